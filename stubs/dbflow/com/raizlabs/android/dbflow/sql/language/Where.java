// Stand-in for the DBFlow class Where, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Arrays;
import java.util.List;

/** Adds conditions and clauses to a query, in any order; the SQL keeps SQL's clause order. */
public class Where<T> extends BaseModelQueriable<T> {

    Where(BaseModelQueriable<T> query) {
        super(query);
    }

    Where(Kind kind, Class<T> table, List<SQLOperator> sets, SQLOperator... conditions) {
        super(kind, table, null, sets);
        and(conditions);
    }

    public Where<T> and(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        where.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        groupBy.addAll(Arrays.asList(properties));
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }
}

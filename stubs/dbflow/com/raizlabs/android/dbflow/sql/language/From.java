// Stand-in for the DBFlow class From, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** "... FROM table"; each clause method returns a Where carrying a copy of this query. */
public class From<T> extends BaseModelQueriable<T> {

    From(Kind kind, Class<T> table, IProperty[] columns) {
        super(kind, table, columns, null);
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).and(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    public Where<T> groupBy(IProperty... properties) {
        return new Where<>(this).groupBy(properties);
    }

    public Where<T> limit(int count) {
        return new Where<>(this).limit(count);
    }
}

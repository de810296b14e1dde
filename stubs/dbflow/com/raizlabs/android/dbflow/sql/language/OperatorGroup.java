// Stand-in for the DBFlow class OperatorGroup, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable.SqlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined in call order by AND / OR (SQL precedence applies: a AND b OR c is
 * (a AND b) OR c). Nested in another group or query it is written in parentheses.
 */
public class OperatorGroup extends SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> joins = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    OperatorGroup add(String join, SQLOperator condition) {
        joins.add(join);
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    OperatorGroup copy() {
        OperatorGroup copy = new OperatorGroup();
        copy.conditions.addAll(conditions);
        copy.joins.addAll(joins);
        return copy;
    }

    /** The conditions without surrounding parentheses (a WHERE clause's body). */
    void appendConditions(SqlBuilder builder) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                builder.append(joins.get(i));
            }
            conditions.get(i).appendTo(builder);
        }
    }

    @Override
    void appendTo(SqlBuilder builder) {
        if (isEmpty()) {
            builder.append("1");
            return;
        }
        builder.append("(");
        appendConditions(builder);
        builder.append(")");
    }
}

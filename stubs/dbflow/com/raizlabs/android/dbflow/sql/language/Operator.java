// Stand-in for the DBFlow class Operator, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable.SqlBuilder;

/**
 * One condition on a column: "`col`=?" (the value is bound, already in its stored form),
 * "`col`=(SELECT ...)" for a subquery value, or "`col` IS NULL" style tests without a value;
 * "<"/">" against a number read the column as a number ("CAST(`col` AS NUMERIC)<?").
 * Made by the Property methods; also used as "`col`=?" in an UPDATE's SET list.
 */
public class Operator<T> extends SQLOperator {
    private final String column;
    private final String operation;
    private final Object value;
    private final boolean hasValue;

    private Operator(String column, String operation, Object value, boolean hasValue) {
        this.column = column;
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
    }

    /** column operation value, e.g. ("`taskID`", "=", 5L); a BaseModelQueriable value is a subquery. */
    public static <T> Operator<T> compare(String column, String operation, Object value) {
        return new Operator<>(column, operation, value, true);
    }

    /** column followed by a test without a value, e.g. ("`path`", " IS NULL"). */
    public static <T> Operator<T> test(String column, String test) {
        return new Operator<>(column, test, null, false);
    }

    @Override
    void appendTo(SqlBuilder builder) {
        // Several number columns (DateTime millis) are declared TEXT; an order comparison with a
        // number compares the stored value as a number, not as text.
        boolean numericOrder = (operation.equals("<") || operation.equals(">")) && value instanceof Number;
        builder.append(numericOrder ? "CAST(" + column + " AS NUMERIC)" : column).append(operation);
        if (!hasValue) {
            return;
        }
        if (value instanceof BaseModelQueriable) {
            builder.append("(");
            ((BaseModelQueriable<?>) value).appendSql(builder);
            builder.append(")");
        } else {
            builder.bind(value);
        }
    }
}

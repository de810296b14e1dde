// Stand-in for the DBFlow class Property, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A column whose comparisons become conditions with a bound value: eq/is "=", notEq/isNot "!=",
 * lessThan "<", greaterThan ">", isNull/isNotNull. Booleans are bound as 1/0 and enums by name().
 */
public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    /** The value as stored in the column; TypeConvertedProperty converts a model value here. */
    protected Object toDatabaseValue(T value) {
        return value;
    }

    private Operator<T> compare(String operation, T value) {
        return Operator.compare(getQuery(), operation, toDatabaseValue(value));
    }

    public Operator<T> eq(T value) {
        return compare("=", value);
    }

    /** Compares with the single value of a subquery: "`col`=(SELECT ...)". */
    public Operator<T> eq(BaseModelQueriable<?> subquery) {
        return Operator.compare(getQuery(), "=", subquery);
    }

    public Operator<T> is(T value) {
        return compare("=", value);
    }

    public Operator<T> notEq(T value) {
        return compare("!=", value);
    }

    public Operator<T> isNot(T value) {
        return compare("!=", value);
    }

    public Operator<T> lessThan(T value) {
        return compare("<", value);
    }

    public Operator<T> greaterThan(T value) {
        return compare(">", value);
    }

    public Operator<T> isNull() {
        return Operator.test(getQuery(), " IS NULL");
    }

    public Operator<T> isNotNull() {
        return Operator.test(getQuery(), " IS NOT NULL");
    }

    @Override
    public String toString() {
        return getQuery();
    }
}

// Stand-in for the DBFlow class WrapperProperty, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column holding V (an enum) stored as T (its name()); eq(enum) binds name(). */
public class WrapperProperty<T, V> extends Property<V> {
    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}

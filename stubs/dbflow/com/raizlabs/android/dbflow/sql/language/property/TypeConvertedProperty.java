// Stand-in for the DBFlow class TypeConvertedProperty, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * A column stored through a converter: comparisons take MODEL values (V) and bind what the
 * converter stores (T). The converter is fetched from the getter when a comparison is made, so the
 * registered adapter must exist by then (FlowManager.init).
 */
public class TypeConvertedProperty<T, V> extends Property<V> {
    private final TypeConverterGetter getter;

    /** Finds the converter, normally on the table's registered adapter instance. */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object toDatabaseValue(V value) {
        return value == null ? null : getter.getTypeConverter(getTable()).getDBValue(value);
    }

    /** The same column compared with values already in their stored form (T). */
    public Property<T> invertProperty() {
        return new Property<>(getTable(), getQuery());
    }
}

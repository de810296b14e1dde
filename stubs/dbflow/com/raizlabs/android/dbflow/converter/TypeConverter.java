// Stand-in for the DBFlow class TypeConverter, written from the app's calls.
package com.raizlabs.android.dbflow.converter;

/** Converts a model value (M) to the value stored in the database (D) and back. */
public abstract class TypeConverter<D, M> {
    public abstract D getDBValue(M model);

    public abstract M getModelValue(D data);
}

// Stand-in for the DBFlow class BooleanConverter, written from the app's calls.
package com.raizlabs.android.dbflow.converter;

/** Boolean stored as INTEGER 1/0; null stays null. */
public class BooleanConverter extends TypeConverter<Integer, Boolean> {
    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : (model ? 1 : 0);
    }

    @Override
    public Boolean getModelValue(Integer data) {
        return data == null ? null : data != 0;
    }
}

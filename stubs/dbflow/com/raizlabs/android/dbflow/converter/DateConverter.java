// Stand-in for the DBFlow class DateConverter, written from the app's calls.
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

/** java.util.Date stored as epoch milliseconds; null stays null. */
public class DateConverter extends TypeConverter<Long, Date> {
    @Override
    public Long getDBValue(Date model) {
        return model == null ? null : model.getTime();
    }

    @Override
    public Date getModelValue(Long data) {
        return data == null ? null : new Date(data);
    }
}

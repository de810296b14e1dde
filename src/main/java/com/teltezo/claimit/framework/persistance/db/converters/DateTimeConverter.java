package com.teltezo.claimit.framework.persistance.db.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import org.joda.time.DateTime;

/**
 * Stores a DateTime as epoch milliseconds. It reads back in the default time zone, so a value
 * written in the default zone reads back equal.
 */
public class DateTimeConverter extends TypeConverter<Long, DateTime> {

    @Override
    public Long getDBValue(DateTime model) {
        return model == null ? null : model.getMillis();
    }

    @Override
    public DateTime getModelValue(Long data) {
        return data == null ? null : new DateTime(data.longValue());
    }
}

package com.teltezo.claimit.framework.persistance.db.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Stores a DateTime as ISO-8601 text in UTC, e.g. "2020-03-01T08:30:00.000Z", so stored values
 * sort as text in time order. It reads back in the default time zone.
 */
public class DateTimeStringConverter extends TypeConverter<String, DateTime> {
    private static final DateTimeFormatter WRITE = ISODateTimeFormat.dateTime().withZoneUTC();
    private static final DateTimeFormatter READ = ISODateTimeFormat.dateTimeParser();

    @Override
    public String getDBValue(DateTime model) {
        return model == null ? null : WRITE.print(model);
    }

    @Override
    public DateTime getModelValue(String data) {
        return data == null ? null : READ.withZone(DateTimeZone.getDefault()).parseDateTime(data);
    }
}

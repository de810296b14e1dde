package com.teltezo.claimit.framework.persistance.db.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.teltezo.claimit.framework.persistance.db.Task;

/**
 * Stores a Task.STATUS by its enum name. A stored name that is no longer a constant reads back as
 * null.
 */
public class TaskTypeConverter extends TypeConverter<String, Task.STATUS> {

    @Override
    public String getDBValue(Task.STATUS model) {
        return model == null ? null : model.name();
    }

    @Override
    public Task.STATUS getModelValue(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Task.STATUS.valueOf(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

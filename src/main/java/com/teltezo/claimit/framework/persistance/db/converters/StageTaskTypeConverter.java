package com.teltezo.claimit.framework.persistance.db.converters;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.teltezo.claimit.framework.persistance.db.StageTask;

/**
 * Stores a StageTask.TaskType by its enum name. A stored name that is no longer a constant reads
 * back as null.
 */
public class StageTaskTypeConverter extends TypeConverter<String, StageTask.TaskType> {

    @Override
    public String getDBValue(StageTask.TaskType model) {
        return model == null ? null : model.name();
    }

    @Override
    public StageTask.TaskType getModelValue(String data) {
        if (data == null) {
            return null;
        }
        try {
            return StageTask.TaskType.valueOf(data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

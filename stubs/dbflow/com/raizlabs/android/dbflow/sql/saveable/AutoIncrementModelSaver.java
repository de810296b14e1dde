// Stand-in for the DBFlow class AutoIncrementModelSaver, written from the app's calls.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Saver of autoincrement tables: a model whose id is unset (null or 0) is inserted without the id
 * column, so SQLite assigns one, which is written back into the model; a model with an id is
 * inserted with it.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        Number id = getModelAdapter().getAutoIncrementingId(model);
        boolean hasId = id != null && id.longValue() > 0;
        return runInsert(model, wrapper, hasId);
    }
}

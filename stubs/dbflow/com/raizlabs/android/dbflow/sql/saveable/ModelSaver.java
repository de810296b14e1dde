// Stand-in for the DBFlow class ModelSaver, written from the app's calls.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Writes one model through its adapter's statements. */
public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return runInsert(model, wrapper, false);
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            // DBFlow's ModelSaver also saves foreign keys first and notifies change listeners when
            // a row changed; this stub only binds and executes.
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    /**
     * withKey: use getCompiledStatementQuery()/bindToStatement (the key is written), else
     * getInsertStatementQuery()/bindToInsertStatement. A new row id goes back into the model.
     */
    protected long runInsert(T model, DatabaseWrapper wrapper, boolean withKey) {
        String sql = withKey ? modelAdapter.getCompiledStatementQuery() : modelAdapter.getInsertStatementQuery();
        DatabaseStatement statement = wrapper.compileStatement(sql);
        try {
            if (withKey) {
                modelAdapter.bindToStatement(statement, model);
            } else {
                modelAdapter.bindToInsertStatement(statement, model, 0);
            }
            long id = statement.executeInsert();
            if (id > -1) {
                // No insert change notification follows here, unlike DBFlow's ModelSaver.
                modelAdapter.updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }
}

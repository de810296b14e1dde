// Stand-in for the DBFlow class BaseRXModel, written from the app's calls.
package com.raizlabs.android.dbflow.rx2.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import io.reactivex.Single;

/**
 * Base of the app's models: insert/update through the model's registered adapter. The work runs
 * when the Single is subscribed to (blockingGet, subscribe, toObservable()...). The class holds no
 * fields, so Gson and Parcelable code of the models see only their own fields.
 */
public class BaseRXModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<Object> adapter() {
        Class<Object> modelClass = (Class<Object>) (Class<?>) getClass();
        return FlowManager.getModelAdapter(modelClass);
    }

    /** The new row id (also written into an autoincrement model), or -1 when the insert was ignored. */
    public Single<Long> insert() {
        return Single.fromCallable(() -> adapter().insert(this, adapter().getDatabaseDefinition().getWritableDatabase()));
    }

    /** True when the row with the model's key was changed. */
    public Single<Boolean> update() {
        return Single.fromCallable(() -> adapter().update(this, adapter().getDatabaseDefinition().getWritableDatabase()));
    }

    public Single<Boolean> update(final DatabaseWrapper wrapper) {
        return Single.fromCallable(() -> adapter().update(this, wrapper));
    }
}

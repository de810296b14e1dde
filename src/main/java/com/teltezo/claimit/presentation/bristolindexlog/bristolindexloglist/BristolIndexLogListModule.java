/*
 * Binds the held activity as the contract View and also passes that same activity to each new
 * BristolIndexLogListPresenterImpl, so within one subcomponent the presenter and the view are the
 * same object.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class BristolIndexLogListModule {

    private BristolIndexLogListActivity activity;

    public BristolIndexLogListModule(BristolIndexLogListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public BristolIndexLogListContract.View providesView() {
        return activity;
    }

    @Provides
    public BristolIndexLogListContract.Presenter providesPresenterImpl(BristolIndexLogListInteractor interactor) {
        return new BristolIndexLogListPresenterImpl(activity, interactor);
    }
}

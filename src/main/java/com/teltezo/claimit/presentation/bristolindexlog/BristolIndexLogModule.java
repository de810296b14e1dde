/*
 * Binds the one activity passed in both as the contract View and as the view given to each new
 * presenter, so presenter callbacks reach the screen that asked for injection.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class BristolIndexLogModule {

    private BristolIndexLogActivity activity;

    public BristolIndexLogModule(BristolIndexLogActivity activity) {
        this.activity = activity;
    }

    @Provides
    public BristolIndexLogContract.View providesView() {
        return activity;
    }

    @Provides
    public BristolIndexLogContract.Presenter providesPresenter(BristolIndexLogInteractor interactor) {
        return new BristolIndexLogPresenterImpl(activity, interactor);
    }
}

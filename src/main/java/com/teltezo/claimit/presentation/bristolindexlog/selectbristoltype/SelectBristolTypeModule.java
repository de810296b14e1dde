/*
 * Binds the held SelectBristolTypeActivity as the contract View. On each providesPresenter call it
 * wraps that activity, together with the injected interactor, in a new
 * SelectBristolTypePresenterImpl.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class SelectBristolTypeModule {

    /**
     * Set once in the constructor, so every presenter from this module points at this same
     * activity.
     */
    private SelectBristolTypeActivity activity;

    public SelectBristolTypeModule(SelectBristolTypeActivity activity) {
        this.activity = activity;
    }

    @Provides
    public SelectBristolTypeContract.View providesView() {
        return activity;
    }

    @Provides
    public SelectBristolTypeContract.Presenter providesPresenter(SelectBristolTypeInteractor interactor) {
        return new SelectBristolTypePresenterImpl(activity, interactor);
    }
}

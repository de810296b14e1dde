/*
 * Keeps the activity it was built with and hands out that one object both as the View and as the
 * presenter's view.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class FormulaLogModule {

    private FormulaLogActivity activity;

    public FormulaLogModule(FormulaLogActivity activity) {
        this.activity = activity;
    }

    @Provides
    public FormulaLogContract.View providesView() {
        return activity;
    }

    @Provides
    public FormulaLogContract.Presenter providesPresenter(FormulaLogInteractor interactor) {
        // Builds a new presenter on each call, each one bound to this module's activity.
        return new FormulaLogPresenterImpl(activity, interactor);
    }
}

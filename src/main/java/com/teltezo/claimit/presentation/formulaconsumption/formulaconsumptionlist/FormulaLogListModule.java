/*
 * Holds the list activity it was built with and hands it out as the View. Each presenter it
 * provides is a new one, built with that activity and an injected interactor.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class FormulaLogListModule {

    private FormulaLogListActivity activity;

    public FormulaLogListModule(FormulaLogListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public FormulaLogListContract.View providesView() {
        return activity;
    }

    @Provides
    public FormulaLogListContract.Presenter providesPresenterImpl(FormulaLogListInteractor interactor) {
        // The activity field goes straight into the presenter as its View, not through
        // providesView.
        return new FormulaLogListPresenterImpl(activity, interactor);
    }
}

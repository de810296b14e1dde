/*
 * Dagger module that keeps the AllergiesListActivity it was built with and combines it with an
 * injected AllergiesListInteractor to build a new AllergiesListPresenterImpl on each call.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import dagger.Module;
import dagger.Provides;

@Module
public class AllergiesListModule {

    private AllergiesListActivity activity;

    public AllergiesListModule(AllergiesListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AllergiesListContract.Presenter providesPresenter(AllergiesListInteractor interactor) {
        return new AllergiesListPresenterImpl(activity, interactor);
    }
}

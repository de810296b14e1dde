/*
 * Dagger module that keeps the AllergiesActivity it was built with and combines it with an
 * injected AllergiesInteractor to build a new AllergiesPresenterImpl on each call.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import dagger.Module;
import dagger.Provides;

@Module
public class AllergiesModule {

    private AllergiesActivity activity;

    public AllergiesModule(AllergiesActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AllergiesContract.Presenter providesPresenter(AllergiesInteractor interactor) {
        return new AllergiesPresenterImpl(activity, interactor);
    }
}

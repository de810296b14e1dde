/*
 * Dagger module for the list screen that builds the presenter with this activity as its View and
 * an injected HospitalizationFormListInteractor.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import dagger.Module;
import dagger.Provides;

@Module
public class HospitalizationFormListModule {

    private HospitalizationFormListActivity activity;

    public HospitalizationFormListModule(HospitalizationFormListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public HospitalizationFormListContract.Presenter providesPresenterImpl(HospitalizationFormListInteractor interactor) {
        return new HospitalizationFormListPresenterImpl(activity, interactor);
    }
}

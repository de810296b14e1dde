/*
 * Supplies the form screen's view and presenter from the activity passed in: the activity itself
 * serves as the view, and each presenter request builds a new presenter on that activity and the
 * given interactor.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import dagger.Module;
import dagger.Provides;

@Module
public class HospitalizationFormModule {
    private HospitalizationFormActivity activity;

    public HospitalizationFormModule(HospitalizationFormActivity hospitalizationFormActivity) {
        activity = hospitalizationFormActivity;
    }

    @Provides
    public HospitalizationFormContract.View providesView() {
        return activity;
    }

    @Provides
    public HospitalizationFormContract.Presenter providesPresenter(HospitalizationFormInteractor interactor) {
        return new HospitalizationFormPresenterImpl(activity, interactor);
    }
}

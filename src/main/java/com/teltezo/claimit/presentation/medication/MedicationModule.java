/*
 * Dagger module that keeps the MedicationActivity it was built with and combines it with an
 * injected MedicationInteractor to build a new MedicationPresenterImpl on each call.
 */
package com.teltezo.claimit.presentation.medication;

import dagger.Module;
import dagger.Provides;

@Module
public class MedicationModule {

    private MedicationActivity activity;

    public MedicationModule(MedicationActivity activity) {
        this.activity = activity;
    }

    @Provides
    public MedicationContract.Presenter providesPresenter(MedicationInteractor interactor) {
        return new MedicationPresenterImpl(activity, interactor);
    }
}

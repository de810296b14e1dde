/*
 * Dagger module that keeps the MedicationListActivity it was built with and combines it with an
 * injected MedicationListInteractor to build a new MedicationListPresenterImpl on each call.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import dagger.Module;
import dagger.Provides;

@Module
public class MedicationListModule {

    private MedicationListActivity activity;

    public MedicationListModule(MedicationListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public MedicationListContract.Presenter providesPresenter(MedicationListInteractor interactor) {
        return new MedicationListPresenterImpl(activity, interactor);
    }
}

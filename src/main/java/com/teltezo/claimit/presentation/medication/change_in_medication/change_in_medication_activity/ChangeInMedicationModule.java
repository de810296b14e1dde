/*
 * Supplies the screen's presenter and view from the activity passed in: the presenter is built
 * around that activity and an injected interactor.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeInMedicationModule {

    private ChangeInMedicationActivity activity;

    public ChangeInMedicationModule(ChangeInMedicationActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ChangeInMedicationContract.Presenter providesPresenter(ChangeInMedicationInteractor interactor) {
        // Builds a new presenter on every call.
        return new ChangeInMedicationPresenterImpl(activity, interactor);
    }

    @Provides
    public ChangeInMedicationContract.View providesView() {
        // The view is the activity itself.
        return activity;
    }
}

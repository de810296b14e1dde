/*
 * Supplies the list screen's presenter and view, both tied to the activity passed to the
 * constructor.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeInMedicationListModule {
    private ChangeInMedicationListActivity activity;

    public ChangeInMedicationListModule(ChangeInMedicationListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ChangeInMedicationListContract.Presenter providesPresenter(ChangeInMedicationListInteractor interactor) {
        // A new presenter is created for each request and wired to the activity and the interactor
        // that Dagger supplies.
        return new ChangeInMedicationListPresenterImp(activity, interactor);
    }

    @Provides
    public ChangeInMedicationListContract.View providesView() {
        return activity;
    }

}

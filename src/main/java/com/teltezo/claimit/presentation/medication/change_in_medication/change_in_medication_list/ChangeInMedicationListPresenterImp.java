/*
 * Presenter for the change-in-medication list. On onCreate it pushes the task title to the view,
 * then asks the interactor for that task's change log entries. A listener forwards either the list
 * or the error message to the view.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;

import java.util.List;

public class ChangeInMedicationListPresenterImp implements ChangeInMedicationListContract.Presenter {

    private final ChangeInMedicationListContract.View view;
    private final ChangeInMedicationListContract.Interactor interactor;

    /**
     * The constructor takes the concrete interactor class but stores it through the contract type.
     */
    public ChangeInMedicationListPresenterImp(ChangeInMedicationListContract.View view,
                                              ChangeInMedicationListInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskId) {
        // The title comes from a value returned directly, so it is set before the list request
        // starts.
        view.setUpTitle(interactor.getTaskDetails(taskId).getTaskTitle());

        interactor.getChangeInMedicationList(taskId, new Listener<List<ChangeInMedicationLog>>() {
            @Override
            public void onError(Throwable e) {
                // The base listener handling runs first, then the view shows the error text.
                super.onError(e);
                view.showError(e.getMessage());

            }

            @Override
            public void onNext(List<ChangeInMedicationLog> list) {
                super.onNext(list);
                view.showList(list);
            }
        });
    }
}

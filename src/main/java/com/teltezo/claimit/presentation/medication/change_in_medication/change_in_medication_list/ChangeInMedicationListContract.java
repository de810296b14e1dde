/*
 * Defines the three roles of the change-in-medication list screen. The view receives a title, an
 * error message or the full list of logs. The presenter is told to load for a task ID. The
 * interactor delivers a task's logs to a listener and returns its stage details.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface ChangeInMedicationListContract {
    interface View extends IBaseView {
        void setUpTitle(String title);

        void showError(String s);

        void showList(List<ChangeInMedicationLog> changeInMedicationLogList);
    }

    interface Presenter extends IBasePresenter {
        void onCreate(long taskID);
    }

    interface Interactor extends IBaseInteractor {
        void getChangeInMedicationList(long taskID, Listener<List<ChangeInMedicationLog>> listener);

        StageTask getTaskDetails(long taskID);
    }
}

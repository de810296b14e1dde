/*
 * Defines the three roles of the medication list screen. The View renders state, the Presenter
 * reacts to screen events and drives the View, and the Interactor reads and writes task and
 * medication data, reporting results through Listener callbacks.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.joda.time.DateTime;

public interface MedicationListContract {
  interface Interactor extends IBaseInteractor {

    /**
     * Results arrive through the listener. With the shown implementation, a task whose details
     * carry linkedDataTaskID also pulls in that linked task's medications.
     */
    void getMedicationList(long taskId, Listener<List<Medication>> list);

    void onRemoveMedication(Medication medication, Listener<Boolean> complete);

    StageTask getTaskDetails(long taskId);

    /**
     * The listener gets false when the task details set questionnaireUpdate, and true otherwise.
     * The presenter maps these to callUpdateAPI and taskCompleted.
     */
    void onComplete(long taskId, DateTime dateTime, Listener<Boolean> listener);

    /**
     * The shown implementation returns -1 when no token is stored.
     */
    int getTrialID();

    void needToSync(boolean yes);

    void cancelNextUpdateAPICall(boolean cancel);
  }

  interface Presenter extends IBasePresenter {

    void onCreate(long taskId);

    void onTapReason(Medication medication);

    void onEdit(Medication medication);

    void onRemove(Medication medication);

    void onComplete(long taskId, DateTime dateTime);

    void showSubmitAlert();

    void onDelete(Medication medication);

    void needToSync(boolean yes);

    void checkIntroScreen(long taskId);
  }

  interface View extends IBaseView {

    void showProgress();

    void hideProgress();

    void showList(List<Medication> medications);

    void showError(String message);

    void onError(String message);

    /**
     * The presenter passes confirmCheckboxText as confirmMessage and confirmCheckboxTitle as
     * reviewCheckBoxTitle.
     */
    void setUpMessage(String descriptionTitle, String medicationMessage, String confirmMessage,
        String addMessage, String reviewCheckBoxTitle, String confirmButtonTitle, String descFooterTile);

    void setUpTitle(String title);

    void showDialog(Medication description);

    void onEditMedication(Medication medication);

    void onRemoved(Medication medication);

    void updateList(Medication medication);

    void taskCompleted();

    void callUpdateAPI();

    void setTrialId(int trialId);

    void showSubmitAlert();

    void setContent(String content);

    /**
     * The presenter passes 0 to show the intro content and 1 in every other case.
     */
    void navigateToView(int position);
  }
}

/*
 * Declares the three roles of the allergies list screen: the Presenter receives lifecycle calls
 * and user actions, asks the Interactor for data, and pushes results into the View. Interactor
 * results arrive through Listener callbacks rather than return values, except getTaskDetails,
 * which returns the stored task directly.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface AllergiesListContract {

  interface View extends IBaseView {
    void showList(List<Allergies> allergies);

    void updateList(Allergies allergies);

    void showError(String message);

    void showProgress();

    void hideProgress();

    void showDialog(Allergies allergieResponse);

    void onRemoved(Allergies allergies);

    void onEditMedication(Allergies allergies);

    void taskCompleted();

    void callUpdateAPI();

    void setUpTitle(String title);

    /**
     * Receives the screen texts read from the task's JSON details; with the shown presenter any of
     * them may be null when its key is absent.
     */
    void setUpMessage(String descriptionTitle, String descriptionText, String confirmCheckboxText, String addButtonTitle,
        String checkboxTitle, String confirmButtonTitle, String mFooterDescription);

    void showSubmitAlert();
  }

  interface Interactor extends IBaseInteractor {
    void getAllergiesList(long taskId, Listener<List<Allergies>> listener);

    void onRemove(Allergies allergies, Listener<Boolean> listener);

    StageTask getTaskDetails(long taskId);

    /**
     * The Boolean is true when the task is fully done and false when the questionnaire still needs
     * an update call.
     */
    void onComplete(long taskId, Listener<Boolean> listener);

    void needToSync(boolean needToSync);
  }

  interface Presenter extends IBasePresenter {

    void onTapComment(Allergies allergieResponse);

    void onEdit(Allergies allergieResponse);

    /**
     * onRemove only hands the record to the View; onDelete is the call that changes stored data.
     */
    void onRemove(Allergies allergies);

    void onCreate(long taskId);

    void onDelete(Allergies allergies);

    void onCompleted(long taskId);

    void showSubmitAlert();

    void needToSync(boolean needToSync);
  }
}

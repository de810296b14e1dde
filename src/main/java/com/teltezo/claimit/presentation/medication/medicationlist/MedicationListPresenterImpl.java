/*
 * Drives the medication list screen. On creation it sets the title, trial id and texts taken from
 * the task's JSON details, then loads medications behind a progress indicator. Tap, edit and
 * remove events go straight to the View, while deletion, completion and the intro-screen check go
 * through the Interactor first and then update the View.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicationListPresenterImpl implements MedicationListContract.Presenter {
  private final MedicationListContract.View mView;
  private final MedicationListContract.Interactor minteractor;
  private String addButtonTitle;
  private String checkboxTitle;
  private String confirmButtonTitle;
  private String confirmCheckboxText;
  /**
   * Each text stays null when its key is absent. It keeps an earlier value if onCreate runs again
   * with details that lack the key.
   */
  private String descriptionText,descriptionTitle, footerDescription;

  public MedicationListPresenterImpl(MedicationListContract.View view,
                                       MedicationListContract.Interactor interactor) {
    this.mView = view;
    this.minteractor = interactor;
  }

  @Override
  public void onCreate(long taskId) {
    mView.setUpTitle(minteractor.getTaskDetails(taskId).getTaskTitle());
    mView.setTrialId(minteractor.getTrialID());
    try {
      // The task is fetched a second time here. Details that are not valid JSON skip setUpMessage,
      // but the list still loads below.
      JSONObject object = new JSONObject(minteractor.getTaskDetails(taskId).getTaskDetails());

      if(object.has("descriptionText")) {
        descriptionText = object.optString("descriptionText");
      }
      if(object.has("confirmCheckboxText")) {
        confirmCheckboxText = object.optString("confirmCheckboxText");
      }
      if(object.has("addButtonTitle")) {
        addButtonTitle = object.optString("addButtonTitle");
      }
      if(object.has("confirmCheckboxTitle")) {
        checkboxTitle = object.optString("confirmCheckboxTitle");
      }
      if(object.has("confirmButtonTitle")) {
        confirmButtonTitle = object.optString("confirmButtonTitle");
      }

      if(object.has("descriptionTitle")) {
        descriptionTitle = object.optString("descriptionTitle");
      }

      if(object.has("footerDescription")) {
        footerDescription = object.optString("footerDescription");
      }
      mView.setUpMessage(descriptionTitle,descriptionText,confirmCheckboxText,addButtonTitle,checkboxTitle,confirmButtonTitle,footerDescription);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Both the success and error callbacks hide the progress indicator, so every load ends with
    // hideProgress.
    mView.showProgress();
    minteractor.getMedicationList(taskId, new Listener<List<Medication>>() {
      @Override
      public void onNext(List<Medication> medications) {
        super.onNext(medications);
        mView.hideProgress();
        mView.showList(medications);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        mView.hideProgress();
        mView.showError(e.getMessage());
      }
    });
  }

  @Override
  public void onTapReason(Medication medication) {
    mView.showDialog(medication);
  }

  @Override
  public void onEdit(Medication medication) {
    mView.onEditMedication(medication);
  }

  @Override
  public void onRemove(Medication medication) {
    // This only asks the View to handle the removal. The database change happens in onDelete,
    // which then calls updateList.
    mView.onRemoved(medication);
  }

  @Override
  public void onComplete(long taskId, DateTime dateTime) {
    minteractor.onComplete(taskId, dateTime, new Listener<Boolean>() {
      @Override
      public void onNext(Boolean aBoolean) {
        super.onNext(aBoolean);
        // true means no questionnaire update is pending and the task is finished. false makes the
        // View call the update API instead.
        if (aBoolean.equals(true)) {
          mView.taskCompleted();
        } else {
          mView.callUpdateAPI();
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        mView.showError(e.getMessage());
      }
    });

  }

  @Override
  public void showSubmitAlert() {
    mView.showSubmitAlert();
  }

  @Override
  public void onDelete(Medication medication) {
    // Soft-deletes the row through the interactor, then asks the View to drop that same
    // medication. Failures go to mView.onError, not showError.
    minteractor.onRemoveMedication(medication, new Listener<Boolean>() {
      @Override
      public void onNext(Boolean aBoolean) {
        super.onNext(aBoolean);
        mView.updateList(medication);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        mView.onError(e.getMessage());
      }
    });
  }

  @Override
  public void needToSync(boolean yes) {
    minteractor.needToSync(yes);
  }

  @Override
  public void checkIntroScreen(long taskId) {
    StageTask stageTask = minteractor.getTaskDetails(taskId);
    if (stageTask.isTimeDependent()) {
      // Time-dependent tasks suppress the next update API call, and onRemoveMedication re-enables
      // it.
      minteractor.cancelNextUpdateAPICall(true);
    }
    String taskDetails = stageTask.getTaskDetails();
    try {
      JSONObject object = new JSONObject(taskDetails);
      // Example: details with introScreenContent and linkedDataTaskID 42 load task 42's
      // medications and show page 0 with the intro text only if that list is non-empty. If either
      // key is missing or the JSON is invalid, the view goes to page 1.
      if (object.has("introScreenContent") && object.has("linkedDataTaskID")) {
        minteractor.getMedicationList(object.optLong("linkedDataTaskID"), new Listener<List<Medication>>() {
          @Override
          public void onNext(List<Medication> list) {
            super.onNext(list);
            manageView(!list.isEmpty(), object.optString("introScreenContent"));
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // On a load error the message is shown, but the view is not navigated to either page.
            mView.showError(e.getMessage());
          }
        });

      } else {
        mView.navigateToView(1);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      mView.navigateToView(1);
    }
  }

  private void manageView(boolean hasItems, String introScreenContent) {
    if (hasItems) {
      mView.navigateToView(0);
      mView.setContent(introScreenContent);
    } else {
      mView.navigateToView(1);
    }
  }
}

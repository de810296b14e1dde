/*
 * Drives the allergies list screen. onCreate sets the title and the configurable texts from the
 * task's JSON details, then loads the non-deleted allergy records behind a progress indicator.
 * onDelete soft-deletes a record and tells the view to drop it, and onCompleted finishes the task
 * and chooses between the completed path and a further update call. The remaining methods forward
 * straight to the view or interactor.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Allergies;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllergiesListPresenterImpl implements AllergiesListContract.Presenter {

  private final AllergiesListContract.View view;
  private final AllergiesListContract.Interactor interactor;
  /**
   * Screen texts read from the task details; a key missing from the JSON leaves its field
   * unchanged, which is null on the first onCreate.
   */
  private String descriptionText, confirmCheckboxText, addButtonTitle, checkboxTitle, descriptionTitle;
  private String confirmButtonTitle;
  private String footerDescription;

  public AllergiesListPresenterImpl(AllergiesListContract.View view, AllergiesListContract.Interactor interactor) {
    this.view = view;
    this.interactor = interactor;
  }

  @Override
  public void onTapComment(Allergies allergieResponse) {
    view.showDialog(allergieResponse);
  }

  @Override
  public void onEdit(Allergies allergies) {
    view.onEditMedication(allergies);
  }

  @Override
  public void onRemove(Allergies allergies) {
    view.onRemoved(allergies);
  }

  @Override
  public void onCreate(long taskId) {

    // The stored task is read here for its title and read again below for its JSON details.
    view.setUpTitle(interactor.getTaskDetails(taskId).getTaskTitle());
    try {
      JSONObject jsonObject = new JSONObject(interactor.getTaskDetails(taskId).getTaskDetails());
      if (jsonObject.has("descriptionText")) {
        descriptionText = jsonObject.optString("descriptionText");
      }
      if (jsonObject.has("confirmCheckboxText")) {
        confirmCheckboxText = jsonObject.optString("confirmCheckboxText");
      }
      if (jsonObject.has("addButtonTitle")) {
        addButtonTitle = jsonObject.optString("addButtonTitle");
      }
      if (jsonObject.has("confirmCheckboxTitle")) {
        // The JSON key confirmCheckboxTitle feeds the checkboxTitle field, which is passed as the
        // checkbox title argument.
        checkboxTitle = jsonObject.optString("confirmCheckboxTitle");
      }
      if (jsonObject.has("confirmButtonTitle")) {
        confirmButtonTitle = jsonObject.optString("confirmButtonTitle");
      }

      if (jsonObject.has("descriptionTitle")) {
        descriptionTitle = jsonObject.optString("descriptionTitle");
      }
      if (jsonObject.has("footerDescription")) {
        footerDescription = jsonObject.optString("footerDescription");
      }

      view.setUpMessage(descriptionTitle, descriptionText, confirmCheckboxText, addButtonTitle, checkboxTitle, confirmButtonTitle,
          footerDescription);
    } catch (JSONException e) {
      // Malformed details skip setUpMessage entirely, but the list below still loads.
      e.printStackTrace();
    }

    // The interactor runs synchronously, so hideProgress may already have run when
    // getAllergiesList returns; both callbacks hide the progress, so it is hidden after either a
    // result or an error.
    view.showProgress();
    interactor.getAllergiesList(taskId, new Listener<List<Allergies>>() {
      @Override
      public void onNext(List<Allergies> response) {
        super.onNext(response);
        view.hideProgress();
        view.showList(response);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        view.hideProgress();
        view.showError(e.getMessage());
      }
    });
  }

  @Override
  public void onDelete(Allergies allergies) {
    interactor.onRemove(allergies, new Listener<Boolean>() {
      @Override
      public void onNext(Boolean response) {
        super.onNext(response);
        // The record passed in is the one dropped from the view; the Boolean from the update is
        // not checked.
        view.updateList(allergies);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        view.showError(e.getMessage());
      }
    });
  }

  @Override
  public void onCompleted(long taskId) {
    interactor.onComplete(taskId, new Listener<Boolean>() {
      @Override
      public void onNext(Boolean response) {
        super.onNext(response);
        // True means no questionnaire update is pending, so the task ends; false makes the view
        // make its update API call.
        if (response.equals(true)) {
          view.taskCompleted();
        } else {
          view.callUpdateAPI();
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        view.showError(e.getMessage());
      }
    });
  }

  @Override
  public void showSubmitAlert() {
    view.showSubmitAlert();
  }

  @Override
  public void needToSync(boolean needToSync) {
    interactor.needToSync(needToSync);
  }
}

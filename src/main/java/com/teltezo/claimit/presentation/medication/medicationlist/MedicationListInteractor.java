/*
 * Reads a task's JSON details and medication rows from the local database and reports them to
 * Listener callbacks through single-item Observables. It also records soft deletes and task
 * completion. Several operations block on database results, and only the linked-task branch of
 * getMedicationList moves work to an IO thread and back to the main thread; the rest run on the
 * caller's thread. Flags for syncing and for the next update API call are written through the
 * settings repository.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicationListInteractor extends BaseInteractor
    implements MedicationListContract.Interactor {

  /**
   * This is field-injected, unlike the constructor arguments, so it stays null until injection
   * runs. getTrialID, onComplete and the two flag setters depend on it.
   */
  @Inject ISettingsRepository iSettingsRepository;

  @Inject
  public MedicationListInteractor(ILogger logger, IClaimITApi ITApi,
                                     SubscriptionBag subscriptionBag) {
    super(logger, ITApi, subscriptionBag);
  }

  @Override
  public int getTrialID() {
    Token token = iSettingsRepository.getToken();
    if (token != null) {
      // The token's trial id string must be numeric, or parseInt throws.
      return Integer.parseInt(token.getTrialID());
    }
    return -1;
  }

  @Override
  public void getMedicationList(long taskId, Listener<List<Medication>> observer) {
    StageTask stageTask = getTaskDetails(taskId);
    String taskDetails = stageTask.getTaskDetails();
    JSONObject object = null;
    try {
      object = new JSONObject(taskDetails);
      // Example: for task 7 with details {"linkedDataTaskID": 42}, this calls
      // getMedicationListWithCombineTaskIDs(7, 42) off the main thread. Without the key, only
      // getMedicationListWithNonDeletedRecords(7) runs, synchronously.
      if (object.has("linkedDataTaskID")) {
      Observable.just(object)
          .subscribeOn(Schedulers.io())
          .map(json -> {
            return DatabaseHelper.getMedicationListWithCombineTaskIDs(taskId, json.optLong("linkedDataTaskID"));
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
      } else {
        Observable.just(taskId)
                .map(DatabaseHelper::getMedicationListWithNonDeletedRecords)
            .subscribe(observer);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // Malformed details JSON is still delivered to the listener, as an error.
      Observable.<List<Medication>>error(e).subscribe(observer);
    }
  }

  @Override
  public void onRemoveMedication(Medication medication, Listener<Boolean> complete) {
    Observable.just(medication)
        .map(medication1 -> {
          // Removal is a soft delete: the row keeps existing with deleteAt set to now, and the
          // update is awaited before the listener gets its result.
          medication1.setDeleteAt(new DateTime());
          // Re-enables the next update API call, which checkIntroScreen cancels for time-dependent
          // tasks.
          cancelNextUpdateAPICall(false);
          return medication1.update().blockingGet();
        })
        .subscribe(complete);
  }

  @Override
  public StageTask getTaskDetails(long taskId) {
    // Blocks the calling thread until the task row is read.
    return DatabaseHelper.getStageTask(taskId).blockingGet();
  }

  @Override
  public void onComplete(long taskId, DateTime dateTime, Listener<Boolean> listener) {
    Observable.just(taskId)
        .map(taskId1 -> {
          DatabaseHelper.updateTask(taskId, dateTime);
          DatabaseHelper.storeTaskCompletionLog(taskId, dateTime, iSettingsRepository);
          // The task is re-read after it is updated and logged. The result is false only when its
          // details set questionnaireUpdate to true, and a missing task yields true. A
          // JSONException thrown inside map reaches the listener's onError.
          StageTask task = DatabaseHelper.getStageTask(taskId).blockingGet();
          if (task != null) {
            String taskDetails = task.getTaskDetails();
            return !new JSONObject(taskDetails).optBoolean("questionnaireUpdate", false);
          }
          return true;
        })
        .subscribe(listener);
  }

  @Override
  public void needToSync(boolean yes) {
    iSettingsRepository.setNeedToSync(yes);
  }

  @Override
  public void cancelNextUpdateAPICall(boolean cancel) {
    iSettingsRepository.cancelNextUpdateAPICall(cancel);
  }

}

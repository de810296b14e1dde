/*
 * Reads and updates the local database for one task's allergy records through DatabaseHelper and
 * the settings repository. Each listener-based method wraps its work in
 * Observable.just(...).map(...) with no scheduler, so it runs on the calling thread and the
 * listener is called before the method returns. Exceptions thrown inside map reach the listener's
 * onError. The repository is field-injected, so it is only usable after injection has completed.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class AllergiesListInteractor extends BaseInteractor implements AllergiesListContract.Interactor {

  @Inject ISettingsRepository repository;

  @Inject
  public AllergiesListInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    super(logger, claimITApi, subscriptionBag);
  }

  @Override
  public void getAllergiesList(long taskId, Listener<List<Allergies>> listener) {
    // Returns only records without a deletion time, which is how records removed by onRemove drop
    // out of the list.
    Observable.just(taskId).map(DatabaseHelper::getAllergiesListWithNonDeletedRecords).subscribe(listener);
  }

  @Override
  public void onRemove(Allergies allergies, Listener<Boolean> listener) {
    // Soft delete: the record stays in the database with deletedAt set to now, and the listener
    // receives the update's Boolean result.
    Observable.just(allergies).map(records -> {
      records.setDeletedAt(new DateTime());
      return records.update().blockingGet();
    }).subscribe(listener);
  }

  @Override
  public void onComplete(long taskId, Listener<Boolean> listener) {
    Observable.just(taskId).map(records -> {
      // Marks the task updated and logs its completion before its details are inspected, so both
      // writes happen whatever the result.
      DatabaseHelper.updateTask(taskId, null);
      DatabaseHelper.storeTaskCompletionLog(taskId, null, repository);
      StageTask stageTask = DatabaseHelper.getStageTask(taskId).blockingGet();
      if (stageTask != null) {
        String taskDetails = stageTask.getTaskDetails();
        JSONObject bundle = new JSONObject(taskDetails);
        // The result is false only when the details contain questionnaireUpdate set to true; for
        // example {"questionnaireUpdate":true} gives false, while a missing key or a missing task
        // gives true. Details that are not valid JSON throw inside map and go to onError.
        boolean questionnaireUpdate = bundle.optBoolean("questionnaireUpdate", false);
        return !(questionnaireUpdate);
      } else {
        return true;
      }
    }).subscribe(listener);
  }

  @Override
  public StageTask getTaskDetails(long taskId) {
    // Blocks the caller until the database read completes.
    return DatabaseHelper.getStageTask(taskId).blockingGet();
  }

  @Override
  public void needToSync(boolean needToSync) {
    repository.setNeedToSync(needToSync);
  }
}

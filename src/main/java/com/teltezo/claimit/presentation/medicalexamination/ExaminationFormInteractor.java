/*
 * Reads and writes examination form records and a stage task's question list through
 * DatabaseHelper and the model's insert and update calls. The save and update methods run their
 * blocking database work on the caller's thread, because no scheduler is given. getQuestionList
 * moves its database read and JSON parsing to a new thread and delivers the result on the main
 * thread. The settings repository arrives by field injection after construction, so it is null
 * until injection has finished.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class ExaminationFormInteractor extends BaseInteractor implements ExaminationFormContract.Interactor {

  /**
   * Filled in after the constructor by the members injector that the factory calls.
   */
  @Inject
  ISettingsRepository repository;

  @Inject
  public ExaminationFormInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag)
  {
    super(logger,claimITApi, subscriptionBag);
  }

  @Override
  public void saveExaminationForm(final ExaminationFormModel examinationFormModel, Listener<Long> listener) {
    Observable.just(examinationFormModel).map(new Function<ExaminationFormModel, Long>() {
      @Override
      public Long apply(ExaminationFormModel formModel) throws Exception {
        // Because the chain sets no scheduler, this blocking insert runs on whichever thread
        // called saveExaminationForm.
        Long formId = formModel.insert().blockingGet();
        // The task update and the repository flag reset happen only after a successful insert; an
        // exception from any of the three steps reaches listener.onError instead of onNext.
        DatabaseHelper.updateTask(formModel.getTaskID(),null);
        repository.cancelNextUpdateAPICall(false);
        return formId;
      }
    }).subscribe(listener);
  }

  @Override
  public void getExaminationForm(long formID, Listener<ExaminationFormModel> listener) {
    // Synchronous: the listener gets onNext or onError directly, before this method returns.
    ExaminationFormModel examinationFormModel = DatabaseHelper.getExaminationForm(formID);
    if(examinationFormModel != null) {
      listener.onNext(examinationFormModel);
    } else {
      listener.onError(new Throwable("Couldn't find the Examination data."));
    }
  }

  @Override
  public void updateExaminationForm(ExaminationFormModel examinationFormModel, Listener<Boolean> listener) {
    // Here the flag is reset before the update runs, so it happens even when the update later
    // fails.
    repository.cancelNextUpdateAPICall(false);
    Observable.just(examinationFormModel).map(new Function<ExaminationFormModel, Boolean>() {
      @Override
      public Boolean apply(ExaminationFormModel formModel) throws Exception {
        Boolean isUpdated = formModel.update().blockingGet();
        return isUpdated;
      }
    }).subscribe(listener);
  }

  @Override
  public void getQuestionList(long taskID, Listener<List<Question>> listener) {
    // subscribeOn puts the stage task read and the Gson parsing on a new thread, and observeOn
    // hands onNext or onError back to the main thread so the listener can touch views.
    Observable.just(taskID).subscribeOn(Schedulers.newThread())
        .map(new Function<Long, List<Question>>() {
          @Override
          public List<Question> apply(@androidx.annotation.NonNull Long taskId) throws Exception {
            Maybe<StageTask> task = DatabaseHelper.getStageTask(taskId);
            // blockingGet returns null for an empty Maybe; the getTaskFields call below would then
            // throw, and the exception would surface through listener.onError.
            StageTask stageTask = task.blockingGet();
            Gson gson = new Gson();
            String tasksJson = stageTask.getTaskFields();
            // The anonymous TypeToken subclass keeps the generic type List<Question>, so Gson
            // builds Question objects instead of generic maps.
            Type stageType = new TypeToken<List<Question>>() {
            }.getType();
            return gson.fromJson(tasksJson, stageType);
          }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
  }

  @Override
  public StageTask getStageTask(long taskID) {
    // Blocks the calling thread until the read completes, and yields null when no task matches the
    // id.
    return DatabaseHelper.getStageTask(taskID).blockingGet();
  }
}

/*
 * Reads and writes hospitalization form data for a task through DatabaseHelper and the model's own
 * insert and update calls, reporting results to the caller's Listener. Saving and updating run on
 * the calling thread because no scheduler is set, while the question list is parsed on a new
 * thread and delivered on the Android main thread. The settings repository is injected after
 * construction, so these methods rely on that field being filled first.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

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
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class HospitalizationFormInteractor extends BaseInteractor implements HospitalizationFormContract.Interactor {
    /**
     * Filled by field injection after the constructor returns; saving and updating both call it.
     */
    @Inject
    ISettingsRepository repository;

    @Inject
    public HospitalizationFormInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
        super(logger, api, subscriptionBag);
    }

    @Override
    public void saveHospitalizationForm(HospitalizationFormModel hospitalizationFormModel, Listener<Long> listener) {
        Observable.just(hospitalizationFormModel)
                .map(hospitalizationForm -> {
                    // Inserts, then marks the task, then tells the repository, in that order; an
                    // exception from any step reaches the listener's onError and skips the later
                    // steps.
                    Long aLong = hospitalizationForm.insert().blockingGet();
                    DatabaseHelper.updateTask(hospitalizationForm.getTaskID(), null);
                    repository.cancelNextUpdateAPICall(false);
                    return aLong;
                })
                .subscribe(listener);
    }

    @Override
    public void getHospitalizationForm(long taskId, Listener<HospitalizationFormModel> listener) {
        // Runs synchronously; a missing form is reported through onError with a fixed message
        // rather than an empty onNext.
        HospitalizationFormModel hospitalizationForm = DatabaseHelper.getHospitalizationForm(taskId);
        if (hospitalizationForm != null) {
            listener.onNext(hospitalizationForm);
        } else listener.onError(new Throwable("Couldn't find the hospitalization data."));
    }

    @Override
    public void updateHospitalizationForm(HospitalizationFormModel hospitalizationFormModel, Listener<Boolean> listener) {
        // Called before the update runs, so it takes effect even when the update then fails.
        repository.cancelNextUpdateAPICall(false);
        Observable.just(hospitalizationFormModel)
                .map(hospitalizationForm -> hospitalizationForm.update().blockingGet())
                .subscribe(listener);
    }


    @Override
    public void getQuestionList(long taskId, Listener<List<Question>> listener) {
        Observable.just(taskId)
                .subscribeOn(Schedulers.newThread())
                .map(aLong -> {
                    // The task's fields hold JSON for the question list; a null parse result makes
                    // the stream signal an error rather than deliver null.
                    StageTask stageTask = DatabaseHelper.getStageTask(aLong).blockingGet();
                    return new Gson().<List<Question>>fromJson(stageTask.getTaskFields(), new TypeToken<List<Question>>() {
                    }.getType());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }

    @Override
    public StageTask getStageTask(long taskId) {
        return DatabaseHelper.getStageTask(taskId).blockingGet();
    }
}

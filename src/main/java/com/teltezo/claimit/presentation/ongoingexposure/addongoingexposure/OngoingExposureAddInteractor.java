/*
 * Loads a stage task and the questions stored as JSON in it, and saves, reads and updates ongoing
 * exposure records through DatabaseHelper and the model's own insert and update calls. Question
 * parsing runs on a new thread and delivers on the main thread. Saving and updating run on
 * whichever thread subscribes, and reading calls the listener before it returns. Saving and
 * updating also call the settings repository, so its field must be injected before either one
 * runs.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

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
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class OngoingExposureAddInteractor extends BaseInteractor implements OngoingExposureAddContract.Interactor {
    /**
     * Set by field injection after construction, so it stays null until the member injector fills
     * it.
     */
    @Inject
    ISettingsRepository repository;
    @Inject
    public OngoingExposureAddInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag bag) {
        super(logger, claimITApi, bag);
    }
    @Override
    public StageTask getStageTask(long taskID) {
        // Blocks the calling thread until the task has been read.
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }
    @Override
    public void getQuestionList(long taskID, Listener<List<Question>> listener) {
        // The task id is mapped on a new thread, and observeOn hands the parsed list, or any
        // failure, to the listener on the main thread.
        Observable.just(taskID).subscribeOn(Schedulers.newThread()).map(new Function<Long, List<Question>>() {
            @Override
            public List<Question> apply(Long taskID) throws Exception {
                StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
                String taskFields = stageTask.getTaskFields();
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the List<Question> element type, which
                // Gson needs to build Question objects instead of generic maps.
                Type listType = new TypeToken<List<Question>>(){}.getType();
                // If taskFields is null, Gson returns null, and RxJava 2 turns a null from map
                // into an error, so the listener receives onError.
                return gson.fromJson(taskFields, listType);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }
    @Override
    public void saveOngoingExposure(OngoingExposureModel ongoingExposureModel, Listener<Long> listener) {
        Observable.just(ongoingExposureModel).map(new Function<OngoingExposureModel, Long>() {
            @Override
            public Long apply(OngoingExposureModel ongoingExposureModel) throws Exception {
                // The insert, the task update and the repository call run in this order inside
                // map, on the subscribing thread. An exception in any of them reaches the listener
                // as onError and skips the steps after it.
                Long id = ongoingExposureModel.insert().blockingGet();
                DatabaseHelper.updateTask(ongoingExposureModel.getTaskID(),null);
                repository.cancelNextUpdateAPICall(false);
                return id;
            }
        }).subscribe(listener);
    }
    @Override
    public void getOnGoingExposure(long ongoingID, Listener<OngoingExposureModel> listener) {
        OngoingExposureModel ongoingExposureModel = DatabaseHelper.getOngoingExposure(ongoingID);
        if (ongoingExposureModel != null) {
            listener.onNext(ongoingExposureModel);
        } else {
            listener.onError(new Throwable("Couldn't find the ongoing exposure data."));
        }
    }
    @Override
    public void updateOngoingExposure(OngoingExposureModel model, Listener<Boolean> listener) {
        // Runs before the update and outside the stream, so it takes effect even if the update
        // then fails.
        repository.cancelNextUpdateAPICall(false);
        Observable.just(model).map(new Function<OngoingExposureModel, Boolean>() {
            @Override
            public Boolean apply(OngoingExposureModel ongoingExposureModel) throws Exception {
                return ongoingExposureModel.update().blockingGet();
            }
        }).subscribe(listener);
    }
}

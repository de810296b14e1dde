/*
 * Backs the screen with local data. getQuestions reads a stage task's details JSON, takes its
 * "questions" array and turns it into StoolQuestionnaireModel objects with Gson, delivering them
 * to the listener on the main thread. saveData stores an ImageSelection, updates its task and
 * reports whether the task's questionnaireUpdate flag is unset. needToSync writes the flag to the
 * settings repository, which is field-injected after construction.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ImageSelection;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageSelectionLogInteractor extends BaseInteractor implements ImageSelectionLogContract.Interactor {

    /**
     * Set only after the constructor returns, so it is null inside the constructor.
     */
    @Inject
    ISettingsRepository repository;
    private IClaimITApi iClaimITApi;


    @Inject
    public ImageSelectionLogInteractor(ILogger iLogger, IClaimITApi iClaimITApi, SubscriptionBag subscriptionBag) {
        super(iLogger, iClaimITApi, subscriptionBag);
        this.iClaimITApi = iClaimITApi;
    }


    @Override
    public void getQuestions(long taskID, final Listener<List<StoolQuestionnaireModel>> listener) {

        // The task read and its blockingGet run on the calling thread while the argument to
        // Observable.just is built; only the map step runs on the new thread.
        Observable.just(DatabaseHelper.getStageTask(taskID).blockingGet().getTaskDetails())
                .subscribeOn(Schedulers.newThread())
                .map(taskDetails -> {
                    JSONObject jsonObject = new JSONObject(taskDetails);
                    JSONArray questionsArray = jsonObject.getJSONArray("questions");
                    // The anonymous TypeToken keeps the element type, so Gson builds
                    // StoolQuestionnaireModel objects rather than generic maps.
                    Type retType = new TypeToken<List<StoolQuestionnaireModel>>() {
                    }.getType();
                    return (List<StoolQuestionnaireModel>) new Gson().fromJson(questionsArray.toString(), retType);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }

    @Override
    public void saveData(Map<StoolQuestionnaireModel, String> map, ImageSelection imageSelection, Listener<Boolean> listener) {

        // With no scheduler, the insert and lookups run on whichever thread calls saveData.
        Observable.just(imageSelection).map(imageSelection1 -> {

            imageSelection1.insert().blockingGet();
            DatabaseHelper.updateTask(imageSelection1.getTaskID(), null);
            StageTask task = DatabaseHelper.getStageTask(imageSelection1.getTaskID()).blockingGet();
            // Example: details with "questionnaireUpdate": true give false; a missing or false
            // flag, or no task at all, gives true.
            if (task != null) {
                JSONObject jsonObject = new JSONObject(task.getTaskDetails());
                return !jsonObject.optBoolean("questionnaireUpdate", false);
            }
            return true;
        })
                .subscribe(listener);
    }

    @Override
    public void needToSync(boolean need) {
        repository.setNeedToSync(need);
    }
}

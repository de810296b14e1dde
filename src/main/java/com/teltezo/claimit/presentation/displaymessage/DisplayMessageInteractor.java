/*
 * Persists task and tag changes for the message screen and fills placeholders in completion
 * messages. saveTask does its work inside a Single map on the subscribing thread and blocks on
 * each database call. That way the task update finishes before the private saveTask reloads the
 * same row to check whether the stage should close. Both branches then clear the
 * cancel-next-update flag, set the first-stage-task flag to true and log the completion.
 * setCompletionMessage merges the task's details JSON with the repository's variable data before
 * passing the text to the listener.
 */
package com.teltezo.claimit.presentation.displaymessage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.sql.Timestamp;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayMessageInteractor extends BaseInteractor implements DisplayMessageContract.Interactor {

    /**
     * Settings store used by every method here; the other dependencies go to BaseInteractor.
     */
    private ISettingsRepository iSettingsRepository;

    @Inject
    public DisplayMessageInteractor(ILogger iLog, IClaimITApi api, SubscriptionBag bag, ISettingsRepository iSettingsRepository) {
        super(iLog, api, bag);
        this.iSettingsRepository = iSettingsRepository;
    }

    @Override
    public void saveTask(long id, DateTime dateTime, Listener<Boolean> listener) {
        // The listener gets true once every step finishes; an exception thrown inside map, for
        // example from a database call, reaches the listener as an error instead.
        Single.just(id)
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long s) {
                        StageTask task = DatabaseHelper.getStageTask(s).blockingGet();
                        // Time-dependent tasks go to DatabaseHelper.updateTask with the given
                        // time; other tasks are closed here and may close their whole stage.
                        if (task.isTimeDependent()) {
                            DatabaseHelper.updateTask(id, dateTime);
                        } else {
                            task.setActive(false);
                            task.setCompleted(true);
                            task.setStageCompleted(true);
                            task.setTimestamp(new Timestamp(System.currentTimeMillis()).getTime());
                            // Blocking makes the completed state reach the database before
                            // saveTask(id) reloads the row and scans the stage.
                            task.update().blockingGet();
                            saveTask(id);
                        }
                        iSettingsRepository.cancelNextUpdateAPICall(false);
                        iSettingsRepository.setFirstStageTask(true);

                        // Runs for both branches after the flags are set, and uses the caller's
                        // dateTime rather than the timestamp set above.
                        DatabaseHelper.storeTaskCompletionLog(id, dateTime, iSettingsRepository);

                        return true;
                    }
                }).toObservable()
                .subscribe(listener);
    }

    /**
     * Method to save dynamicTag to DB
     *
     * @param dynamicTags DynamicTags object
     */
    @Override
    public void saveDynamicTag(DynamicTags dynamicTags, Listener<Long> listener) {
        // Emits the row id returned by insert to the listener; a failed insert arrives through
        // onError.
        Observable.just(dynamicTags)
                .map(new Function<DynamicTags, Long>() {
                    @Override
                    public Long apply(DynamicTags dynamicTags) {
                        return dynamicTags.insert().blockingGet();
                    }
                }).subscribe(listener);
    }

    @Override
    public void needToSync(boolean status) {
        iSettingsRepository.setNeedToSync(status);
    }

    @Override
    public void needToCallUpdateAPI(boolean status) {
        iSettingsRepository.setNeedToCallUpdateAPI(status);
    }

    @Override
    public boolean isStudyCoordinatorVisible() {
        // Shows the coordinator option when the token has no chat section or its chat section
        // marks a study coordinator; getToken must not return null here.
        return iSettingsRepository.getToken().getChat() == null || iSettingsRepository.getToken().getChat().isStudyCoordinator();
    }

    @Override
    public void setCompletionMessage(String message, long id, Listener<String> listener) {
        // Blocks the calling thread on the lookup; when no task is found the listener is never
        // called, so it gets neither a value nor an error.
        StageTask task = DatabaseHelper.getStageTask(id).blockingGet();
        if (task != null) {
            setMessage(task, listener, message);
        }
    }

    /**
     * Replaces each {{name}} placeholder named in the task's dynamicFields with the matching entry
     * from the stored variable data. For example, dynamicFields [{"name":"site"}], variable data
     * {"site":"North"} and "Visit {{site}}" give "Visit North". Names missing from the variable
     * data or mapped to empty strings keep their placeholder, and the text passes through
     * unchanged when dynamicFields is absent.
     */
    private void setMessage(StageTask stageTask, final Listener<String> listener, String titleText) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(stageTask.getTaskDetails());
            if (jsonObject.has("dynamicFields")) {
                JSONObject jsonObject1 = new JSONObject(iSettingsRepository.getVariableData());
                JSONArray dynamicField = jsonObject.getJSONArray("dynamicFields");
                for (int i = 0; i < dynamicField.length(); i++) {
                    String name = dynamicField.getJSONObject(i).getString("name");
                    if (jsonObject1.has(name)) {
                        String value = jsonObject1.getString(name);
                        if (!TextUtils.isEmpty(value)) {
                            titleText = titleText.replace("{{" + name + "}}", value);
                        }
                    }
                }
            }
            listener.onNext(titleText);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError(e);
        }
    }

    /**
     * Closes the whole stage when the just-completed task is the stage's completion task, as read
     * from the stageDetails JSON.
     */
    private void saveTask(long id) {
        StageTask task = DatabaseHelper.getStageTask(id).blockingGet();
        if (!TextUtils.isEmpty(task.getStageDetails())) {

            StageDetails stageDetails = new Gson().fromJson(task.getStageDetails(), StageDetails.class);
            // A stageCompletionTask of 0 means none is set and becomes -1, so a task whose ID is 0
            // never matches; with 0 and taskID 0, -1 != 0 and nothing changes.
            long taskId = stageDetails.getStageCompletionTask() == 0 ? -1 : stageDetails.getStageCompletionTask();

            if (taskId == task.getTaskID()) {
                List<StageTask> taskList = DatabaseHelper.getStageTaskList(task.getStageID()).blockingGet();
                // Each sibling not yet stage-completed is deactivated, stamped with the current
                // time and marked stage-completed but not completed. The completing task was saved
                // with stageCompleted true beforehand, so the loop skips it.
                for (StageTask stageTask : taskList) {
                    if (!stageTask.isStageCompleted()) {
                        stageTask.setActive(false);
                        stageTask.setTimestamp(new Timestamp(System.currentTimeMillis()).getTime());
                        stageTask.setStageCompleted(true);
                        stageTask.update().blockingGet();
                    }
                }
            }
        }
    }
}

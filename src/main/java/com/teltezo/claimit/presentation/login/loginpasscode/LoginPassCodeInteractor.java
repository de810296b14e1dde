/*
 * Backs the passcode login screen: it verifies a participant PIN, sets the password and saves the
 * token and timezone data, then downloads the trial configuration and turns its JSON into local
 * stage-task rows. pinValidation and loginUser write to the settings repository in doOnNext, so
 * the stored data is in place before the listener sees a successful response. The settings
 * repository is the shared state. pinValidation stores the User that loginUser reads back and
 * updates, and loginUser stores the Token that getTrialData sends, so these calls must run in that
 * order. Trial parsing waits on database reads and inserts, and getTrialData runs it on the io
 * scheduler.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.LoginRequest;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.persistance.db.ConfigModel;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interactor class performs interaction with Api calls to perform business logic and invoke presenter callbacks to return data.
 */
public class LoginPassCodeInteractor extends BaseInteractor implements LoginPassCodeContract.Interactor {

    /**
     * Holds the user, PIN, token, timezone flags and login state that the methods below read and
     * write between calls.
     */
    private ISettingsRepository repository;
    /**
     * Read only by getJSONFileFromAssets, which loads a bundled set-password response.
     */
    private IAssetsRepository assetsRepository;

    /**
     * When using Dependency Injection.
     * We provide proper constructor annotation and triggering injection constructor.
     *
     * @param logger TeltezoLogger
     * @param db     ClaimITApi
     */
    @Inject
    public LoginPassCodeInteractor(ILogger logger, IClaimITApi db, SubscriptionBag subscriptionBag
            , ISettingsRepository repository, IAssetsRepository assetsRepository) {
        // The claimITApi field used by the network calls below comes from the superclass, not from
        // this class.
        super(logger, db, subscriptionBag);
        this.repository = repository;
        this.assetsRepository = assetsRepository;
    }

    @Override
    public void pinValidation(String pin, Listener<Response<User>> listener) {

        // The side effects run only when the response status is true; a false status passes
        // straight to the listener and nothing is stored.
        Observable<Response<User>> observable = claimITApi.verifyParticipantID(pin)
                .doOnNext(response -> {
                    if (response.isStatus()) {
                        final User user = response.getData();
                        user.setParticipantID(pin);
                        // An empty or null subdomain leaves the current global Retrofit domain as
                        // it is; otherwise every later Retrofit call is sent to the user's
                        // subdomain.
                        if (!TextUtils.isEmpty(user.getSubDomain()))
                            RetrofitUrlManager.getInstance().setGlobalDomain(user.getSubDomain());
                        repository.setUser(user);
                        repository.saveParticipatePin(pin);
                        // A null trial name or id is saved as an empty string.
                        repository.saveTrialName((user.getTrialName() != null) ? user.getTrialName() : "");
                        repository.saveTrialId((user.getTrialId() != null) ? user.getTrialId() : "");
                        DatabaseHelper.storeConfig(user);
                    }
                });
        applyFiltersAndSubscribe(observable, listener);
    }

    @Override
    public void loginUser(String pin, String password, Listener<Response<Token>> listener) {
        // The timezone is saved before the request is sent, so it is stored even if the call
        // fails.
        String deviceToken = repository.getDeviceToken();
        String timeZone = Utils.getTimezone();
        repository.saveTimezone(timeZone);
        // The pattern gives local time to the second on a 24-hour clock, with no zone offset; the
        // zone goes in its own field.
        String timeStamp = new DateTime().toString("yyyy-MM-dd HH:mm:ss");


        // The request carries the platform name, the device token, the timezone, the timestamp and
        // the diagnostics from Utils.
        Observable<Response<Token>> observable = claimITApi.setPassword(new LoginRequest(pin, password, deviceToken, "Android", timeZone, timeStamp, Utils.getDiagnostics(App.getAppContext(), this.repository)))
                .doOnNext(response -> {
                    if (response.isStatus()) {
                        // Changes the User that pinValidation stored, then writes it back at the
                        // end of this block.
                        final User user = repository.getUser();
                        user.setPassword(password);
                        repository.saveParticipatePin(pin);
                        repository.saveToken(response.getData());
                        repository.saveLocation(response.getData().getmLocations());
                        repository.setDrugAPI(response.getData().getDrugAPI());

                        // Md5 hash of participant id + password
                        user.setHash(Utils.md5(repository.getParticipantIDNoFormat() + password));
                        // The old timezone is always stored, and the API change flag is cleared on
                        // each successful login.
                        String previousTimezone = response.getData().getPreviousTimezone();
                        repository.setOldTimeZone(previousTimezone);
                        repository.setAPITimezoneChange(false);
                        // Both flags are set only when the server sent a previous timezone and no
                        // change is already pending. For example, a previous zone "Asia/Tokyo"
                        // with current "Europe/Paris" sets both to true, and the same name in
                        // another letter case sets both to false. If a change is already pending,
                        // the first flag stays true and the API flag stays false.
                        if (!TextUtils.isEmpty(previousTimezone) && !repository.isTimezoneChange()) {
                            repository.setTimezoneChange(!previousTimezone.equalsIgnoreCase(timeZone));
                            repository.setAPITimezoneChange(!previousTimezone.equalsIgnoreCase(timeZone));
                        }
                        // Writes back the user after its password and hash have been set.
                        repository.setUser(user);
                    }
                });


        applyFiltersAndSubscribe(observable, listener);
    }


    /**
     * Does what loginUser does, but with the response parsed from an asset file instead of the
     * API. It does not store a drug API value, and it takes the timezone from the caller.
     */
    private void getJSONFileFromAssets(String password, String pin, String timeZone, Listener<Response<Token>> listener) {

        Observable<Response<Token>> observable = assetsRepository.getFileAsString("setpassword.json")
                .map(json -> (Response<Token>) new Gson().fromJson(json, new TypeToken<Response<Token>>() {}.getType()))
                .doOnNext(response -> {
                    if (response.isStatus()) {
                        final User user = repository.getUser();
                        user.setPassword(password);
                        repository.saveParticipatePin(pin);
                        repository.saveToken(response.getData());
                        repository.saveLocation(response.getData().getmLocations());

                        // Md5 hash of participant id + password
                        user.setHash(Utils.md5(repository.getParticipantIDNoFormat() + password));
                        String previousTimezone = response.getData().getPreviousTimezone();
                        repository.setOldTimeZone(previousTimezone);
                        repository.setAPITimezoneChange(false);
                        if (!TextUtils.isEmpty(previousTimezone) && !repository.isTimezoneChange()) {
                            repository.setTimezoneChange(!previousTimezone.equalsIgnoreCase(timeZone));
                            repository.setAPITimezoneChange(!previousTimezone.equalsIgnoreCase(timeZone));
                        }
                        repository.setUser(user);
                    }
                });


        applyFiltersAndSubscribe(observable, listener);
    }

    @Override
    public void saveTimeout() {
        // Stores the current time in epoch milliseconds.
        repository.saveTimeout(System.currentTimeMillis());
    }

    @Override
    public void saveFingerPrint(boolean isSaveFingerPrint) {
        repository.saveFingerPrintLogin(isSaveFingerPrint);
    }

    /**
     * Returns true only when the JSON parses completely. An empty string or any exception returns
     * false and leaves the logged-in flag unset.
     */
    private Boolean parseTrialData(String trailJson) {
        if (!TextUtils.isEmpty(trailJson)) {
            try {
                parseJson(trailJson);
                repository.setLoggedIn(true);
                return true;

            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
        return false;
    }

    @Override
    public void getTrialData(Listener<Boolean> listener) {
        // Uses the token saved by loginUser, so this call needs a login that has already
        // succeeded.
        final Token token = repository.getToken();
        claimITApi.getTrialData(token.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getBoolean("status")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // The trial definition comes as a JSON string inside data.json, so it
                            // is parsed a second time.
                            this.parseJson(dataObject.getString("json"));
                            repository.setLoggedIn(true);
                            return true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void saveUserFirstTime(boolean isFirstTime) {
        repository.setUserFirstTime(isFirstTime);
    }


    @Override
    public void setNeedToSync(boolean param) {
        repository.setNeedToSync(param);
    }

    @Override
    public void storeLocation(Location location) {
        // Stored as "latitude,longitude" by plain double concatenation; for example, 48.85 and
        // 2.35 become "48.85,2.35".
        repository.setLocation(location.getLatitude() + "," + location.getLongitude());
    }

    @Override
    public void saveAddress(String address) {
        repository.saveAddress(address);
    }

    @Override
    public void checkForHotFlashTask(boolean param) {
        repository.setCheckForHotFlashOnFirstSync(param);
    }

    @Override
    public void onEULAContent(Listener<String> listener) {
        // Runs on the io scheduler and delivers the raw response string on the main thread, where
        // the presenter parses it.
        claimITApi.onEULAContent("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * trialCompletionMessage and helpDesk are optional. trial_data, its stages array and each
     * stage's tasks array are required, and getJSONObject or getJSONArray throws JSONException
     * when one is missing, which ends the parse.
     */
    private void parseJson(String jsonReceived) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonReceived);
        if (jsonObject.has("trialCompletionMessage")) {
            repository.saveTrialCompletionMessage(jsonObject.getString("trialCompletionMessage"));
        }
        JSONArray helpDeskArray = jsonObject.optJSONArray("helpDesk");
        JSONObject jsonObjet = jsonObject.getJSONObject("trial_data");

        // blockingGet waits for the config row; getTrialData calls this on the io scheduler, off
        // the main thread.
        ConfigModel configModel = DatabaseHelper.getConfigModel().blockingGet();
        if (helpDeskArray != null) {
            configModel.setHelp(helpDeskArray.toString());
            // The config row is updated only when a helpDesk array is present; otherwise the
            // stored help stays as it was.
            configModel.update().blockingGet();
        }

        JSONArray stages = jsonObjet.getJSONArray("stages");
        for (int i = 0; i < stages.length(); i++) {
            JSONObject jsonObject1 = stages.getJSONObject(i);
            JSONArray tasks = jsonObject1.getJSONArray("tasks");
            for (int j = 0; j < tasks.length(); j++) {
                // Passes the root object, so the trial_id can be read, along with the current
                // stage and the task's index.
                addStageTask(tasks, jsonObject, jsonObject1, j);
            }
        }

    }


    /**
     * Builds and inserts one StageTask for each task entry. A JSONException skips only this task,
     * and the loop goes on to the next one.
     */
    private void addStageTask(JSONArray tasks, JSONObject jsonObject, JSONObject jsonObject1, int i) {
        StageTask stageTask = new StageTask();
        try {
            JSONObject taskSection = tasks.getJSONObject(i);
            stageTask.setTrialID(jsonObject.getInt("trial_id"));
            // A trial id of 3 gives the task a separate trial type; other ids keep the default.
            if (jsonObject.getInt("trial_id") == 3) {
                stageTask.setTrialType(StageTask.TrialType.DANONE_TRIAL);
            }
            stageTask.setStage(jsonObject1.optString("stage"));
            stageTask.setStageID(jsonObject1.optInt("stageID"));
            stageTask.setStartNextDay(jsonObject1.optBoolean("startNextDay"));
            JSONObject stageDetails = jsonObject1.optJSONObject("stageDetails");
            if (stageDetails != null)
                stageTask.setStageDetails(stageDetails.toString());
            stageTask.setDocumentContent(Utils.replaceFontSize(taskSection.optString("document_content")));
            stageTask.setTaskID(taskSection.optLong("taskID"));
            // Enum valueOf throws IllegalArgumentException for an unknown or missing taskType
            // (optString gives ""). The catch below does not handle it, so it leaves parseJson.
            stageTask.setTaskType(StageTask.TaskType.valueOf(taskSection.optString("taskType")));
            stageTask.setTaskTitle(taskSection.optString("taskTitle"));
            stageTask.setMustComplete(taskSection.optBoolean("mustComplete"));
            stageTask.setTimeDependent(taskSection.optBoolean("timeDependent"));
            stageTask.setStageCompletion(taskSection.optBoolean("stageCompletion"));
            // Hyphens become underscores, for example "check-list" becomes "check_list".
            stageTask.setIcon(taskSection.optString("taskIcon").replace("-", "_"));
            stageTask.setColor(taskSection.optString("color"));
            // Group ids are set only when the key exists, so tasks without them keep the StageTask
            // defaults.
            if (taskSection.has("groupID")) {
                stageTask.setGroupID(taskSection.optInt("groupID"));
            }
            if (taskSection.has("dependencyGroupID")) {
                stageTask.setDependencyGroupID(taskSection.optInt("dependencyGroupID"));
            }
            // Only display_message tasks get the font-size rewrite on their completion message.
            if (stageTask.getTaskType().equals(StageTask.TaskType.display_message))
                stageTask.setCompletionMessage(Utils.replaceFontSize(taskSection.optString("completionMessage")));
            else
                stageTask.setCompletionMessage(taskSection.optString("completionMessage"));
            stageTask.setCompletionButton(taskSection.optString("completeButton"));
            JSONArray popups = taskSection.optJSONArray("popups");
            if (popups != null)
                stageTask.setPopups(popups.toString());
            // Every inserted task starts with the CURRENT status.
            stageTask.setSTATUS(Task.STATUS.CURRENT);
            JSONObject taskDetails = taskSection.optJSONObject("taskDetails");
            String taskDetailsString = taskDetails != null ? taskDetails.toString() : null;
            // A missing taskDetails object is stored as null. When it is present, it is enriched
            // with the task's icon, its color without "#" (for example "#1A2B3C" becomes "1A2B3C")
            // and any non-empty document content.
            if (!TextUtils.isEmpty(taskDetailsString)) {
                taskDetailsString = Utils.replaceFontSize(taskDetailsString);
                JSONObject taskDetailObject = new JSONObject(taskDetailsString);
                taskDetailObject.put("taskIcon", stageTask.getIcon());
                taskDetailObject.put("color", stageTask.getColor().replace("#", ""));
                if (!TextUtils.isEmpty(stageTask.getDocumentContent())) {
                    taskDetailObject.put("documentContent", stageTask.getDocumentContent());
                }
                taskDetailsString = taskDetailObject.toString();
                // Approval is required when the requireBackendInput key is present, whatever its
                // value.
                stageTask.setRequireApproval(taskDetailObject.has("requireBackendInput"));
            }
            stageTask.setTaskDetails(taskDetailsString);
            JSONArray fields = taskSection.optJSONArray("fields");
            if (fields != null)
                stageTask.setTaskFields(fields.toString());
            // A missing dependencyTask gives 0.
            stageTask.setDependencyTaskID(taskSection.optLong("dependencyTask"));
            // Inserts and waits, so the row is written before the next task is parsed.
            stageTask.insert().blockingGet();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

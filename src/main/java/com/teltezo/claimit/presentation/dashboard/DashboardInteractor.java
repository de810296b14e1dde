/*
 * Implements the dashboard's data operations, mostly thin reads and writes on the settings
 * repository plus queries through DatabaseHelper. getDays builds calendar dates on a new thread,
 * and onSync zips the sync call with an optional lab-appointment call on the IO scheduler; both
 * deliver to the caller's Listener on the Android main thread. downloadPDF, getSectionModel and
 * setQuestionnaireData block the calling thread. Timezone state is shared through repository flags
 * that timezoneChanged sets and removeOldTimezone clears.
 */
package com.teltezo.claimit.presentation.dashboard;

import android.annotation.SuppressLint;
import android.net.Uri;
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
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.ResponseManager;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.request.DynamicTagModel;
import com.teltezo.claimit.framework.api.entity.stagetask.SectionModel;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.notifications.TimeZoneUtils;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardInteractor extends BaseInteractor implements DashboardContract.Interactor {

    private final ISettingsRepository repository;
    private final IAssetsRepository assetsRepository;

    /**
     * Field-injected; it is read only by isNetworkAvailable.
     */
    @Inject
    NetworkUtil mNetworkUtil;

    @Inject
    public DashboardInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag bag,
                               ISettingsRepository repository, IAssetsRepository assetsRepository) {
        super(logger, claimITApi, bag);
        this.repository = repository;
        this.assetsRepository = assetsRepository;
    }

    /**
     * For an unfinished trial whose current task is time dependent, returns one Date per day,
     * starting at the task's start time. The count comes from Utils.getDayCeiling on the end time;
     * a count of 3 yields start, start plus one day and start plus two days. In every other case
     * the empty list is delivered synchronously on the calling thread.
     */
    @Override
    public void getDays(Listener<List<Date>> listener) {
        List<Date> dates = new ArrayList<>();
        if (!isCompleteAllStage()) {
            CurrentTaskModel taskModel = repository.getCurrentTaskModel();
            if (taskModel != null && taskModel.isTimeDependent()) {
                final long SPAN = taskModel.getStartTime();
                int endTime = Utils.getDayCeiling(taskModel.getEndTime());
                // The list is filled on a new thread and handed to the listener on the main
                // thread.
                Observable.just(endTime)
                        .subscribeOn(Schedulers.newThread())
                        .map(num -> {
                            DateTime start = new DateTime(SPAN);
                            for (int i = 0; i < num; i++) {
                                dates.add(start.plusDays(i).toDate());
                            }
                            return dates;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listener);
            } else {
                listener.onNext(dates);
            }
        } else {
            listener.onNext(dates);
        }
    }

    /**
     * Syncs with the server and, for trial 6, also stores the lab appointment details.
     *
     * @param listener listener
     */
    @SuppressLint("CheckResult")
    @Override
    public void onSync(final Listener<String> listener) {
        Token token = repository.getToken();
        int syncVersion = repository.getSyncVersion();

        // The current local device time is sent in this text format along with the token and
        // stored sync version.
        String sdf = new DateTime().toString("yyyy-MM-dd HH:mm:ss");

        Observable<String> syncApi = claimITApi.onSync(token.getAccessToken(), syncVersion, sdf);
        // Request body for the appointment lookup, holding the participant pin as uuid and the
        // access token. A JSONException is only printed, leaving a partly filled body.
        JSONObject jsonObject = new JSONObject();
        try {
            Token token1 = repository.getToken();
            jsonObject.put("uuid", repository.getParticipatePin());
            jsonObject.put("access_token", token1.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<String> labResponseApi;
        if (getTrialID() == 6) {
            labResponseApi = claimITApi.getAppointmentDetailsByUuid(jsonObject.toString());
        } else {
            // A single empty string stands in for the lab call on other trials, so zip below still
            // gets one item from each source and emits once.
            labResponseApi = Observable.just("");
        }

        // zip pairs the first sync result with the first lab result into a ResponseManager. Only a
        // non-empty lab response is stored through DatabaseHelper, and a JSONException there is
        // printed so that the sync string still reaches the listener.
        Observable.zip(syncApi, labResponseApi, ResponseManager::new)
                .subscribeOn(Schedulers.io()).map(responseManager1 -> {
                    try {
                        if (!TextUtils.isEmpty(responseManager1.getLabResponse())) {
                            DatabaseHelper.fetchAppointment(responseManager1.getLabResponse());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return responseManager1.getSync();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void setFirstTaskCompleted() {
        repository.setFirstStageTask(true);
    }

    /**
     * Saves the file under App.filePath() as the task title plus ".pdf". Returns a file URI string
     * on success, and an empty string when the name resolves outside that directory or when any
     * step throws.
     */
    @Override
    public String downloadPDF(String downloadPath, StageTask stageTask) {
        String savePath = "";
        String workingPath = App.filePath();
        String fileName = stageTask.getTaskTitle() + ".pdf";
        File file = new File(workingPath + File.separator + fileName);
        // A title containing path parts such as "../x" canonicalises outside the working directory
        // and is rejected before any file is opened.
        if (!isInsideDirectory(new File(workingPath + File.separator), file)) {
            return savePath;
        }
        HttpURLConnection connection = null;
        // The output file is created before the connection opens, so a failed download can leave
        // an empty or partial file even though the empty string is returned.
        try (FileOutputStream fou = new FileOutputStream(file)) {
            URL url = new URL(downloadPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            try (InputStream inputStream = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                // Copies the stream in 1024-byte chunks until read returns no more bytes.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    fou.write(buffer, 0, bytesRead);
                }
            }
            Uri selectedPdfUri = Uri.fromFile(file);
            savePath = selectedPdfUri.toString();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return savePath;
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symlinks are resolved first. The
     * trailing separator stops a sibling with a longer name matching: "/data/app/" is not a prefix
     * of "/data/apple/x". Any IOException while resolving counts as outside.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String directoryPath = directory.getCanonicalPath();
            if (!directoryPath.endsWith(File.separator)) {
                directoryPath += File.separator;
            }
            return file.getCanonicalPath().startsWith(directoryPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void storeVersion(int version) {
        repository.setSyncVersion(version);
    }

    @Override
    public int getVersion() {
        return repository.getSyncVersion();
    }

    @Override
    public boolean isNetworkAvailable() {
        return mNetworkUtil.isNetworkConnected();
    }

    @Override
    public void setUnreadChatCount(int count) {
        repository.setUnreadChatCount(count);
    }

    @Override
    public void setUnreadItHelpChatCount(int count) {
        repository.setUnreadITHelpDeskCount(count);
    }

    @Override
    public void setUnreadTaskCount(int count) {
        repository.setUnreadTaskUnreadCount(count);
    }

    /**
     * Takes the stage named by the current task, or the last completed stage when there is no
     * current task, and parses its stageDetails JSON with Gson. Returns the first section, or null
     * when the stage, its details or its section list is missing or empty.
     */
    @Override
    public SectionModel getSectionModel() {
        SectionModel sectionModel;
        StageTask stageTask;

        CurrentTaskModel taskModel = repository.getCurrentTaskModel();

        if (taskModel != null) {
            stageTask = DatabaseHelper.getStageTaskHasStageDetails(taskModel.getStageID());
        } else {
            // blockingGet holds the calling thread until the database query finishes.
            stageTask = DatabaseHelper.getLastStageCompletedName().querySingle().blockingGet();
        }

        if (stageTask != null) {
            if (!TextUtils.isEmpty(stageTask.getStageDetails())) {
                StageDetails details = new Gson().fromJson(stageTask.getStageDetails(), StageDetails.class);
                if (details != null && details.getSectionModel() != null && !details.getSectionModel().isEmpty()) {
                    sectionModel = details.getSectionModel().get(0);
                    return sectionModel;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isAllTaskCompleted() {
        return DatabaseHelper.isTrialCompleted();
    }

    @Override
    public boolean isNeedToSync() {
        return repository.isNeedToSync();
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        repository.setNeedToSync(needToSync);
    }

    @Override
    public boolean isInHalt() {
        return repository.isInHalt();
    }

    /**
     * Sets the halt-out time to the start of the next day in the default zone, in epoch
     * milliseconds, so a call at any hour today yields the next midnight. It also clears the
     * stored max date and the current task.
     */
    @Override
    public void initHalt() {
        LocalDate localDate = LocalDate.now();
        localDate = localDate.plusDays(1);
        repository.removeMaxDate();
        repository.setHaltOutTime(localDate.toDateTimeAtStartOfDay().getMillis());
        repository.removeCurrentTaskModel();
    }

    @Override
    public CurrentTaskModel getCurrentTaskModel() {
        return repository.getCurrentTaskModel();
    }

    @Override
    public void saveCurrentTaskModel(CurrentTaskModel currentTaskModel) {
        repository.storeCurrentTask(currentTaskModel);
    }

    @Override
    public void setTrialOnHold(boolean trialOnHold, String message) {
        repository.setTrialOnHold(trialOnHold);
        repository.setTrialOnHoldMessage(message);
    }

    @Override
    public void setNeedToCallUpdateAPI(boolean setNeedToCallUpdate) {
        repository.setNeedToCallUpdateAPI(setNeedToCallUpdate);
    }

    @Override
    public void setIsDocumentRedirect(boolean isDocumentRedirect) {
        repository.setIsDocumentRedirect(isDocumentRedirect);
    }

    @Override
    public void setEICDocumentMessage(String message) {
        repository.setEICDocumentMessage(message);
    }

    @Override
    public boolean isDocumentRedirect() {
        return repository.isDocumentRedirect();
    }

    /**
     * Parses the trial ID stored with the token and returns -1 when there is no token. A
     * non-numeric ID throws NumberFormatException.
     */
    @Override
    public int getTrialID() {
        Token token = repository.getToken();
        if (token != null) {
            return Integer.parseInt(token.getTrialID());
        }
        return -1;
    }

    private boolean isCompleteAllStage() {
        return DatabaseHelper.isTrialCompleted();
    }

    @Override
    public boolean isAutoRefreshEnable() {
        return repository.isAutoRefreshEnable();
    }


    /**
     * Runs only for text that is non-empty, not "null", "[]" or "{}", starts with "[" and contains
     * "dynamicTag". Each parsed entry becomes a DynamicTags row stamped with the current time, and
     * blockingFirst waits for every insert in turn.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setQuestionnaireData(final String questionnaireMainData) {
        if (!TextUtils.isEmpty(questionnaireMainData) && !questionnaireMainData.equalsIgnoreCase("null") &&
                !questionnaireMainData.equalsIgnoreCase("[]") &&
                !questionnaireMainData.equalsIgnoreCase("{}") &&
                questionnaireMainData.startsWith("[") && questionnaireMainData.contains("dynamicTag")) {

            List<DynamicTagModel> list = new Gson().fromJson(
                    questionnaireMainData, new TypeToken<List<DynamicTagModel>>() {
                    }.getType());

            for (DynamicTagModel dynamicTagModel : list) {
                DateTime dateTime = new DateTime();

                DynamicTags dynamicTags = new DynamicTags();
                dynamicTags.setDynamicVariable(dynamicTagModel.getDynamicTag());
                dynamicTags.setQuestionID(dynamicTagModel.getQuestionID());
                dynamicTags.setTaskID(dynamicTagModel.getTaskID());
                dynamicTags.setValue(dynamicTagModel.getValue());
                dynamicTags.setTimestamp(dateTime);
                dynamicTags.insert().toObservable().blockingFirst();
            }
        }
    }

    @Override
    public void storeVariableData(String data) {
        repository.setVariableData(data);
    }

    @Override
    public void showRetryError(boolean enable) {
        repository.showRetryError(enable);
    }

    @Override
    public boolean isTimezoneChanged() {
        return repository.isTimezoneChange();
    }

    @Override
    public void updateData(Listener<Boolean> onNext) {
        TimeZoneUtils.updateDateTime(repository, onNext);
    }

    /**
     * Clears the stored old zone and both timezone-change flags, so the next timezoneChanged check
     * starts fresh.
     */
    @Override
    public void removeOldTimezone() {
        repository.setOldTimeZone("");
        repository.setTimezoneChange(false);
        repository.setAPITimezoneChange(false);
    }

    /**
     * Returns the result of timezoneChanged, which also updates the stored timezone-change flag as
     * a side effect.
     */
    @Override
    public boolean isSessionTimeout() {
        return timezoneChanged();
    }

    @Override
    public void storeMaxDate(String maxDate) {
        repository.storeMaxDate(maxDate);
    }

    @Override
    public void unsubscribe() {

    }

    /**
     * Compares the stored zone ID with the device's default, ignoring case, and records the
     * result, but only when a zone is stored and the flag is not already set. With "Europe/London"
     * stored and the device on "Asia/Kolkata", the first call returns true and sets the flag.
     * Later calls return false until removeOldTimezone resets it.
     */
    private boolean timezoneChanged() {
        String oldTimezone = repository.getTimeZone();
        String currentTimeZone = DateTimeZone.getDefault().getID();
        boolean changed = false;
        if (!TextUtils.isEmpty(oldTimezone)) {
            if (!repository.isTimezoneChange()) {
                changed = !oldTimezone.equalsIgnoreCase(currentTimeZone);
                repository.setTimezoneChange(changed);
            }
        }
        return changed;
    }
}

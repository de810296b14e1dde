/*
 * Drives the timeline screen by turning stage tasks into view updates and handling taps on them.
 * loadItemsForDate gets all stage tasks from the interactor on an IO thread. On the main thread it
 * then either shows the trial-on-hold state or calls handleTaskList. handleTaskList groups the
 * tasks under section headers read from the first task's stage details JSON, then picks one status
 * message from interactor flags and database reads. stageTaskItemClick sends a tapped task to a
 * screen chosen by its type. The hot flash and stool methods read stored logs, extend or start a
 * log, or show a popup for a missed previous-day entry.
 */
package com.teltezo.claimit.presentation.timeline;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.api.entity.stagetask.SectionModel;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.notifications.NotificationHelper;
import com.teltezo.claimit.framework.notifications.NotificationSync;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.HotFlashLog;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogEntry;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the view and the interactor and keeps no other state between calls; everything else
 * is read fresh from the interactor or DatabaseHelper on each call.
 */
class TimelinePresenterImpl implements TimelineContract.Presenter {
    /**
     * Key in a task's details JSON that names the section the task belongs to.
     */
    private static final String SECTION_TAG = "sectionTag";
    /**
     * Section tag compared ignoring case; besides its own tagged tasks, this section also collects
     * every task whose details have no sectionTag key.
     */
    private static final String SECTION_TO_DO_TAG = "to-do";
    /**
     * Header type values set only on the synthetic rows that sectionHandleList builds; real tasks
     * keep whatever header type they already carry.
     */
    private static final int TASK_HEADER = 1;
    private static final int TASK_EMPTY_ITEM = 2;

    private final TimelineContract.View view;
    private final TimelineContract.Interactor interactor;

    /**
     * Takes the concrete view and interactor types but stores them only through the contract
     * interfaces.
     */
    TimelinePresenterImpl(TimelineView homeScreen,
                          TimelineInteractor interactor) {
        view = homeScreen;
        this.interactor = interactor;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void stageTaskItemClick(final StageTask stageTask) {
        StageTask.TaskType taskType = stageTask.getTaskType();
        // Each case passes the task id and its date time to one view navigation method; task types
        // not listed here do nothing, and medication_change and health_change share one screen.
        switch (taskType) {
            case e_diary:
                view.navigateToEDiaryScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case document_sign:
                view.navigateToDocumentSignScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case out_of_service:
                view.navigateToOutOfServiceScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case daily_questionnaire:
                view.navigateToQuestionnaireScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case image_upload:
                // The interactor's image details decide between two screens by their showTimeLine
                // flag; when it returns null, the tap does nothing.
                TimeTaskImageDetails imageDetails =
                        interactor.getImageDetails(stageTask);
                if (imageDetails != null) {
                    if (imageDetails.isShowTimeLine()) {
                        view.navigateToImageUploadScreen(stageTask.getTaskID(),
                                stageTask.getDateTime());
                    } else {
                        view.navigateToDiaperImages(stageTask.getTaskID(), stageTask.getDateTime());
                    }
                }
                break;
            case device_task:
                view.navigateToDeviceTaskScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case display_message:
                // Unlike the other cases, this one packs the task into a Bundle instead of passing
                // only id and date.
                startDisplayMessage(stageTask);
                break;
            case photo_scan:
                view.navigateToPhotoScanScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case medicine_list:
                view.navigateToMedicineScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case allergy_list:
                view.navigateToAllergyScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case webview:
                view.navigateToChatBotScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case appointment:
                view.navigateToChatScreen(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case
                    stool_index_log:
                view.navigateToStoolIndex(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case
                    schedule_appointment:
                view.navigateToLabAppointment(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case hot_flash:
                // Passes false as the third argument, while updateTaskDetailsAndSync opens the
                // same screen with a null date and true.
                view.navigateToHotFlashLog(stageTask.getTaskID(), stageTask.getDateTime(), false);
                break;
            case stool_characteristics_log:
                // Date and initials are null here; onConfirmLog fills them from a popup when
                // logging a missed past day.
                view.navigateToStoolCharacteristicsLog(stageTask.getTaskID(), stageTask.getDateTime(), null, null);
                break;
            case feed_image_upload:
                view.navigateToFeedStoolImage(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case formula_consumption_log:
                view.navigateToFormula(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case crying_diary:
                view.navigateToCryingDiary(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case test_result_form:
                view.navigateToTestResultForm(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case ongoing_exposure_form:
                view.navigateToOngoingExposureForm(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case image_selection_log:
                view.navigateToImageSelectionLog(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case medication_change:
            case health_change:
                view.navigateToChangeInMedication(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case hospitalization_form:
                view.navigateToHospitalization(stageTask.getTaskID(), stageTask.getDateTime());
                break;
            case medical_examination:
                view.navigateToMedicalExamination(stageTask.getTaskID(), stageTask.getDateTime());
                break;
        }
    }

    @Override
    public void loadItemsForDate(LocalDate selectedDate) {
        // Fetching happens on an IO thread and rendering on the main thread, so the view is only
        // touched from onNext and onError below.
        Observable.just(selectedDate)
                .subscribeOn(Schedulers.io())
                .map(date -> {
                    ArrayList<StageTask> taskList = new ArrayList<>();
                    // A one-element array lets the anonymous listener hand its error back out,
                    // because locals captured by it must be effectively final; only items and
                    // errors delivered before getStageTasks returns are seen, since the list is
                    // returned right after.
                    final Throwable[] error = new Throwable[1];
                    interactor.getStageTasks(new Listener<List<StageTask>>() {
                        @Override
                        public void onNext(List<StageTask> stageTasks) {
                            super.onNext(stageTasks);
                            taskList.addAll(stageTasks);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            Log.getStackTraceString(throwable);
                            error[0] = throwable;
                        }
                    });
                    // Rethrowing turns a listener error into an Rx error so the subscriber's
                    // onError shows it; exceptions pass through as they are and other throwables
                    // are wrapped.
                    if (error[0] instanceof Exception) throw (Exception) error[0];
                    if (error[0] != null) throw new RuntimeException(error[0]);
                    return taskList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<StageTask>>() {
                    @Override
                    public void onNext(List<StageTask> stageTasks) {
                        // While the trial is on hold the list is replaced by an empty adapter and
                        // the hold message, and the fetched tasks are not shown.
                        if (interactor.isTrialOnHold()) {
                            view.initStageAdapter(new ArrayList<>());
                            view.showTrialOnHold(interactor.getTrialOnHoldMsg());
                        } else {
                            handleTaskList(stageTasks);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e.getMessage());
                        Log.getStackTraceString(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a sectioned list from the first task's StageDetails. For each section model it adds a
     * header row, then every task whose sectionTag matches ignoring case, or that has no tag when
     * the section is to-do. Example: sections [to-do, done], task A untagged and task B tagged
     * done give [to-do header, A, done header, B]. The input list comes back unchanged when it is
     * empty, when the details parse to null, or when nothing was built, for example when there are
     * no section models. A JSONException from any task's details reaches handleTaskList.
     */
    private List<StageTask> sectionHandleList(List<StageTask> stageTaskList) throws JSONException {
        if (stageTaskList.isEmpty()) return stageTaskList;
        List<StageTask> newList = new ArrayList<>();
        StageTask task = stageTaskList.get(0);
        Gson gson = new Gson();
        // Only the first task's stage details are read, so every task is grouped by that task's
        // section list.
        StageDetails stageDetails = gson.fromJson(task.getStageDetails(), StageDetails.class);
        if (stageDetails == null) { return stageTaskList; }
        if (stageDetails.getSectionModel() != null) {
            for (SectionModel model : stageDetails.getSectionModel()) {
                StageTask stageTask = new StageTask();
                stageTask.setSectionModel(model);
                stageTask.setHeaderType(TASK_HEADER);
                newList.add(stageTask);
                // Counts the tasks placed under this section so that an empty section can be
                // handled after the scan.
                int count = 0;
                for (StageTask t : stageTaskList) {
                    String jsonString = t.getTaskDetails();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if ((jsonObject.has(SECTION_TAG) && jsonObject.optString(SECTION_TAG).equalsIgnoreCase(model.getSectionTag())) || (!jsonObject.has(SECTION_TAG) && model.getSectionTag().equalsIgnoreCase(SECTION_TO_DO_TAG))) {
                        count++;
                        newList.add(t);
                    }
                }
                // An empty to-do section keeps its header and gains a placeholder row, which
                // carries the stage completion message only when that message is not empty.
                if (count == 0 && model.getSectionTag().equalsIgnoreCase(SECTION_TO_DO_TAG)) {
                    StageTask newTask = new StageTask();
                    if (!TextUtils.isEmpty(stageDetails.getCompletionMessage())) {
                        newTask.setEmptyMessage(stageDetails.getCompletionMessage());
                    }
                    newTask.setHeaderType(TASK_EMPTY_ITEM);
                    newList.add(newTask);
                } else if (count == 0 && !model.getSectionTag().equalsIgnoreCase(SECTION_TO_DO_TAG)) {
                    // Drops the header added at the start of this loop, so sections other than
                    // to-do with no tasks are not shown at all.
                    newList.remove(stageTask);
                }
            }
        }
        if (newList.isEmpty()) {
            return stageTaskList;
        } else {
            return newList;
        }
    }

    /**
     * Shows the list, then at most one status message, chosen in this priority: all stages
     * complete, then halted, then a task available for the stage. If any task's details are not
     * valid JSON, the ungrouped list is shown instead.
     */
    private void handleTaskList(List<StageTask> stageTasks) {
        try {
            view.initStageAdapter(sectionHandleList(stageTasks));
        } catch (JSONException e) {
            view.initStageAdapter(stageTasks);
            e.printStackTrace();
        }
        if (interactor.isCompleteAllStage()) {
            view.showEndTrialMsg(interactor.getTrialCompletionMessage());
        } else if (interactor.isOnHalt()) {
            // blockingGet waits for the query on the thread that delivered onNext, which is the
            // main thread. The halt message is the completed stage's completion message, or an
            // empty string when there is no such stage or message.
            StageTask task = DatabaseHelper.getCompletedStageName().blockingGet();
            if (task != null) {
                StageDetails details = getStageDetails(task);
                if (details != null && !TextUtils.isEmpty(details.getCompletionMessage())) {
                    view.showNextTaskMsg(true, details.getCompletionMessage());
                } else {
                    view.showNextTaskMsg(true, "");
                }
            } else {
                view.showNextTaskMsg(true, "");
            }
        } else if (interactor.isTaskAvailableForStage()) {
            handleTasksAndMsg();
        }
    }

    /**
     * Gathers the first task and the parsed details of the active and the completed stage; the
     * same local is reused for both stage queries.
     */
    private void handleTasksAndMsg() {
        Task task = DatabaseHelper.getFirstTask().blockingGet();
        StageDetails activeStageDetails = null;
        StageDetails completedStageDetails = null;
        StageTask stageTask = DatabaseHelper.getActiveStageName().blockingGet();
        if (stageTask != null) {
            activeStageDetails = getStageDetails(stageTask);
        }
        stageTask = DatabaseHelper.getCompletedStageName().blockingGet();
        if (stageTask != null) {
            completedStageDetails = getStageDetails(stageTask);
        }
        handleNonActiveDayMsg(activeStageDetails, task, completedStageDetails);
    }

    /**
     * The active stage's completion message wins when it is not empty and the last completed task
     * is missing, has group id 0, or has group id 3; any other group id gives an empty message.
     * Example: an active message with a last completed task in group 5 shows an empty string.
     * Otherwise the completed stage's message is shown only while now is before the first task's
     * active start time.
     */
    private void handleNonActiveDayMsg(StageDetails activeStageDetails, Task task, StageDetails completedStageDetails) {
        DateTime currentDay = new DateTime();
        Task lastCompletedTask = DatabaseHelper.getLatestCompletedTask();
        if (activeStageDetails != null &&
                !TextUtils.isEmpty(activeStageDetails.getCompletionMessage())) {
            if (lastCompletedTask != null && lastCompletedTask.getGroupID() != 0) {
                if (lastCompletedTask.getGroupID() == 3) {
                    view.showNonActiveDayMsg(activeStageDetails.getCompletionMessage());
                } else {
                    view.showNonActiveDayMsg("");
                }
            } else {
                view.showNonActiveDayMsg(activeStageDetails.getCompletionMessage());
            }
        } else if (currentDay.isBefore(task.getActiveStartTime())
                && completedStageDetails != null
                && !TextUtils.isEmpty(completedStageDetails.getCompletionMessage())) {
            view.showNonActiveDayMsg(completedStageDetails.getCompletionMessage());
        } else {
            view.showNonActiveDayMsg("");
        }
    }

    /**
     * Parses the task's stage details JSON, returning null for an empty string or a literal empty
     * object so that callers only need a null check.
     */
    public StageDetails getStageDetails(StageTask stageTask) {
        if (!TextUtils.isEmpty(stageTask.getStageDetails())
                && !stageTask.getStageDetails().equalsIgnoreCase("{}")) {
            Gson gson = new Gson();
            return gson.fromJson(stageTask.getStageDetails(), StageDetails.class);
        }
        return null;
    }

    @Override
    public void startDisplayMessage(StageTask stageTask) {
        // Builds the arguments for the display screen. The millis key is left out when the task
        // has no date. show_help_bar is set to true whenever the showInBackend key exists,
        // whatever its value.
        Bundle bundle = new Bundle();
        bundle.putLong("id", stageTask.getTaskID());
        if (stageTask.getDateTime() != null) {
            bundle.putLong("millis", stageTask.getDateTime().getMillis());
        }
        bundle.putBoolean("admin_action", stageTask.isRequireApproval());
        bundle.putBoolean("admin_action_approve", stageTask.isApprove());
        // If the details are not valid JSON, show_button, show_help_bar and POPUP_JSON are all
        // skipped, but title, message and button text are still added after the catch.
        try {
            JSONObject jsonObject = new JSONObject(stageTask.getTaskDetails());
            if (jsonObject.has("showButton")) {
                bundle.putBoolean("show_button", jsonObject.optBoolean("showButton"));
            }
            if (jsonObject.has("showInBackend")) {
                bundle.putBoolean("show_help_bar", true);
            }
            if (!TextUtils.isEmpty(stageTask.getPopups())) {
                bundle.putString("POPUP_JSON", stageTask.getPopups());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("title", stageTask.getTaskTitle());
        bundle.putString("msg", stageTask.getCompletionMessage());
        bundle.putString("text", stageTask.getCompletionButton());
        view.navigateToDisplayScreen(bundle);
    }

    @Override
    public boolean isNeedToSync() {
        return interactor.isNeedToSync();
    }

    @Override
    public void setNeedToSync(boolean isNeedToSync) {
        interactor.setNeedToSync(isNeedToSync);
    }

    @Override
    public StageDetails getStageDetails() {
        // Same parsing as getStageDetails(StageTask), but for the active stage read from the
        // database; returns null when no active stage exists.
        StageTask stageTask = DatabaseHelper.getActiveStageName().blockingGet();
        if (stageTask != null) {
            if (!TextUtils.isEmpty(stageTask.getStageDetails())
                    && !stageTask.getStageDetails().equalsIgnoreCase("{}")) {
                Gson gson = new Gson();
                return gson.fromJson(stageTask.getStageDetails(), StageDetails.class);
            }
        }
        return null;
    }

    @Override
    public void initNotification(final Context context) {
        // Sets up notification alert times and schedules the sync job on a new thread; subscribe()
        // without an observer discards the true result.
        Observable.just(context)
                .subscribeOn(Schedulers.newThread())
                .map(s -> {
                    NotificationHelper.init(s).initAlertTime();
                    NotificationSync.scheduleJob();
                    return true;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void enableTheUpdateAPIFlag(boolean flag) {
        interactor.enableTheUpdateAPIFlag(flag);
    }

    @Override
    public boolean isUpdateAPICancelled() {
        return interactor.isUpdateAPCancelled();
    }

    @Override
    public boolean isAutoRefreshEnable() {
        return interactor.isAutoRefreshEnable();
    }

    @Override
    public boolean isFirstTimeOnDashboard(StageTask stageTask) {
        // With the stored first-time flag false and the first-sync hot flash check on, the first
        // stored log decides the result. If its date is before today's midnight, the
        // check-for-hot-flash flag is set and true is returned; otherwise false. Example: a log
        // from yesterday at 22:00 gives true. With no logs, or either flag different, the stored
        // flag is returned.
        if (!interactor.isFirstTimeOnDashboard() && interactor.isCheckForHotFlashOnFirstSync()) {
            List<HotFlashLog> hflashList = DatabaseHelper.getHotFlashList(
                    stageTask.getTaskID());
            if (hflashList != null && !hflashList.isEmpty()) {
                String dateTime = hflashList.get(0).getLogDate();
                DateTimeFormatter formatter =
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                // Joda's parseDateTime throws IllegalArgumentException when the stored date does
                // not match this pattern.
                DateTime logDate = formatter.parseDateTime(dateTime);
                boolean checkForToday = new DateTime().withTimeAtStartOfDay().isAfter(logDate);
                if (checkForToday) interactor.setCheckForHotFlash(true);
                return checkForToday;
            }
        }
        return interactor.isFirstTimeOnDashboard();
    }

    @Override
    public boolean isHotFlashListAvailable(StageTask stageTask) {
        List<HotFlashLog> hflashList = DatabaseHelper.getHotFlashList(
                stageTask.getTaskID());
        return !(hflashList == null || hflashList.isEmpty());
    }

    @Override
    public void updateHotFlashLog(StageTask stageTask) {
        // Records one hot flash tap. When the last log is completed, expired or discarded, a new
        // log starts with id equal to size plus one; three stored logs give id 4. Its label is 2
        // if any completed log exists, else 1, and its times come from Utils.checkForDiscardLog.
        // Otherwise the model is filled from the last log. With no stored logs nothing happens.
        long taskId = stageTask.getTaskID();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        HotFlashLogModel logModel = new HotFlashLogModel();
        List<HotFlashLog> hflashList = DatabaseHelper.getHotFlashList(
                stageTask.getTaskID());
        if (hflashList != null && !hflashList.isEmpty()) {
            int last = hflashList.size() - 1;
            boolean isAddNewLog = hflashList.get(last).isCompleted() ||
                    hflashList.get(last).isExpired() ||
                    hflashList.get(last).isDiscarded();
            if (isAddNewLog) {
                int logId = hflashList.size() + 1;
                DateTime currentTime = Utils.checkForDiscardLog(taskId, formatter);
                logModel.setLastLogTime(currentTime.toString("yyyy-MM-dd HH:mm:ss"));
                logModel.setLogDate(currentTime.toString("yyyy-MM-dd HH:mm:ss"));
                logModel.setLabel(DatabaseHelper.getCompletedLogCount(taskId).size() != 0 ? 2 : 1);
                logModel.setCompleted(false);
                logModel.setLogEntries(new ArrayList<>());
                logModel.setTaskID(taskId);
                logModel.setCompleted(false);
                logModel.setLogEntries(new ArrayList<>());
                logModel.setLogID(logId);
                logModel.setTaskID(taskId);
            } else {
                // A discarded log is stored as such and updateHotFlashLog runs again, which
                // re-reads the list. Returning here stops this call from also saving the old
                // model.
                if (updateExistingLog(stageTask, logModel, hflashList.get(last)))
                    return;
            }
            updateTaskDetailsAndSync(stageTask, taskId, logModel, formatter);
        }
    }

    /**
     * Copies the stored log into the model before the discard check, so on a false return the
     * caller goes on with a copy of that log and its parsed entries.
     */
    private boolean updateExistingLog(StageTask stageTask, HotFlashLogModel logModel,
                                      HotFlashLog flashLog) {
        logModel.setCompleted(flashLog.isCompleted());
        logModel.setLastLogTime(flashLog.getLastLogTime());
        logModel.setLogDate(flashLog.getLogDate());
        logModel.setLogEntries(new Gson().fromJson(flashLog.getEntries(),
                new TypeToken<List<HotFlashLogEntry>>() {
                }.getType()));
        logModel.setLogID(flashLog.getLogID());
        logModel.setLabel(flashLog.getLabel());
        logModel.setTaskID(flashLog.getTaskID());
        if (Utils.isCurrentLogDiscarded(flashLog)) {
            flashLog.setDiscarded(true);
            flashLog.update().blockingGet();
            updateHotFlashLog(stageTask);
            return true;
        }
        return false;
    }

    /**
     * Appends one entry running from the log's last time to now; its entry time pattern includes
     * the zone offset. If today's date is after the log's date, the hot flash log screen opens
     * with a null date and true, and nothing is saved. Example: a log dated yesterday with now at
     * 08:00 today opens the screen. Otherwise the log is saved, the completion check gets
     * maxLogCount, and the view syncs.
     */
    private void updateTaskDetailsAndSync(StageTask stageTask, long taskId, HotFlashLogModel logModel, DateTimeFormatter formatter) {
        DateTime currentTime = new DateTime();
        DateTime logDate = formatter.parseDateTime(logModel.getLogDate());
        HotFlashLogEntry logEntry = new HotFlashLogEntry();
        logEntry.setFromTime(logModel.getLastLogTime());
        logEntry.setToTime(currentTime.toString("yyyy-MM-dd HH:mm:ss"));
        logEntry.setLogEntryTime(currentTime.toString("yyyy-MM-dd HH:mm:ss Z"));
        List<HotFlashLogEntry> list = logModel.getLogEntries();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(logEntry);
        logModel.setLogEntries(list);
        // withTimeAtStartOfDay leaves the date unchanged, so this compares calendar dates only,
        // not times.
        if (currentTime.withTimeAtStartOfDay().toLocalDate().isAfter(
                logDate.toLocalDate())) {
            view.navigateToHotFlashLog(taskId, null, true);
        } else {
            logModel.setLastLogTime(currentTime.toString("yyyy-MM-dd HH:mm:ss"));
            String taskDetails = stageTask.getTaskDetails();
            // A missing hotFlashDetails or maxLogCount throws before saveLog, so the entry is not
            // stored, but syncAgain still runs after the catch.
            try {
                JSONObject jsonObject = new JSONObject(taskDetails);
                JSONObject details = jsonObject.getJSONObject("hotFlashDetails");
                int count = details.getInt("maxLogCount");
                DatabaseHelper.saveLog(taskId, logModel);
                DatabaseHelper.isFlashLogCompleted(count, taskId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.syncAgain();
        }
    }

    /**
     * Also turns off the first-sync hot flash check, so isFirstTimeOnDashboard then returns the
     * stored flag directly.
     */
    @Override
    public void setFirstTimeOnDashboard(boolean isFirstTime) {
        interactor.setFirstTimeOnDashboard(isFirstTime);
        interactor.setCheckForHotFlashOnFirstSync(false);
    }

    /**
     * Shows a popup when no stool entry exists for the previous day. Now is capped at
     * Utils.manageMaxDate once that date is at least a whole day past. daysBetween counts whole
     * days: a start on Monday at 09:00 and a date on Tuesday at 08:00 give 0, so nothing is
     * checked. A start on Monday at 09:00 and now on Wednesday at 10:00 give 2, step back to
     * Tuesday, and check day number 2.
     */
    @Override
    public void checkYesterdayEntry(StageTask task) {
        Task parentTask = DatabaseHelper.getTask(task.getTaskID()).blockingGet();
        if (parentTask != null) {
            DateTime startDate = parentTask.getActiveStartTime();
            DateTime currentDate = new DateTime();
            DateTime maxDue = Utils.manageMaxDate(parentTask);
            if (maxDue != null && Days.daysBetween(maxDue, currentDate).getDays() > 0) {
                currentDate = maxDue;
            }
            int difference = Days.daysBetween(startDate, currentDate).getDays();
            if (difference > 0) {
                // Between midnight and 06:00, step back two days instead of one
                int minus = currentDate.isAfter(currentDate.withTimeAtStartOfDay())
                        && currentDate.isBefore(currentDate.withTimeAtStartOfDay().plusHours(6))
                        ? 2 : 1;
                currentDate = currentDate.minusDays(minus);
                difference = Days.daysBetween(startDate, currentDate).getDays();
                // Converts days since start into a one-based day number, so the start day itself
                // is day 1.
                int attendedDays = difference + 1;
                List<?> logList =
                        DatabaseHelper.checkEntryByDay(parentTask.getTaskID(), attendedDays);
                if (logList.isEmpty()) {
                    String p = task.getPopups();
                    List<PopupModel> list = new Gson().fromJson(p, new TypeToken<List<PopupModel>>() {
                    }.getType());
                    // Only the first popup is used; its body gains the weekday and date in the
                    // device locale.
                    String s = list.get(0).getBody() + " \n " + currentDate.toString("EEEE (MMM dd, yyyy)");
                    list.get(0).setBody(s);
                    // Locale.ENGLISH fixes the month name in the stored date whatever the device
                    // language is, unlike the body text above.
                    String date = currentDate.toString("MMM dd, yyyy", Locale.ENGLISH);
                    list.get(0).setDate(date);
                    view.showStoolPopup(task, list.get(0));
                }
            }
        }
    }

    @Override
    public void onConfirmLog(boolean isConfirmed,
                             StageTask task,
                             PopupModel popupModel) {
        // Confirming opens the stool log screen with the popup's date and initials so the missed
        // day can be filled in. Declining saves that choice through the interactor, then syncs on
        // success or shows the error message.
        if (isConfirmed) {
            view.navigateToStoolCharacteristicsLog(task.getTaskID(), task.getDateTime(), popupModel.getDate(), popupModel.getInitials());
        } else {
            interactor.saveConfirmLog(task, popupModel, new Listener<Boolean>() {
                @Override
                public void onNext(Boolean s) {
                    super.onNext(s);
                    view.syncAgain();
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    view.showError(throwable.getMessage());
                }
            });
        }
    }
}

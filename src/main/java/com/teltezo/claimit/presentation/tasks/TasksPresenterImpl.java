/*
 * Drives the task-list screen. init checks connectivity and the trial-hold setting, loads the
 * current stage's tasks through the interactor, caches them, and shows the pending subset with its
 * count. showCompletedTasks reuses that cache to switch between pending and finished views without
 * reloading, so it shows nothing until init has delivered tasks. processTasks merges cached stage
 * tasks that have no time window with today's time-windowed task rows read from the database, and
 * adds dates, day offsets or appointment wording to their titles. onStart maps a tapped task's
 * type to a single View navigation call.
 */
package com.teltezo.claimit.presentation.tasks;

import android.os.Bundle;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

class TasksPresenterImpl implements TasksContract.Presenter {

    private final TasksContract.View view;
    private final TasksContract.Interactor interactor;
    /**
     * Holds the latest stage tasks from the interactor and is replaced on each successful load. It
     * starts empty, so showCompletedTasks does nothing before the first load completes.
     */
    private List<StageTask> tasks = new ArrayList<>();

    public TasksPresenterImpl(TasksView view, TasksInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void init() {
        // Connectivity is checked first. With no network, neither the hold check nor the load
        // runs, and only the retry view is shown.
        if (interactor.isNetworkAvailable()) {
            if (!interactor.isTrialOnHold()) {
                interactor.getTasks(LocalDate.now(), new Listener<List<StageTask>>() {
                    @Override
                    public void onNext(List<StageTask> stageTasks) {
                        super.onNext(stageTasks);
                        // The cache must be set before processTasks runs, because processTasks
                        // reads this field rather than a parameter.
                        tasks = stageTasks;
                        // false selects pending tasks. The badge count is the size of this same
                        // merged list; for example, 3 pending untimed tasks plus 2 active timed
                        // rows shows 5.
                        List<StageTask> pendingTasks = processTasks(false);
                        view.displayTasks(pendingTasks, false);
                        view.showPendingTasks(pendingTasks.size());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showError(throwable.getMessage());
                    }
                });
            } else {
                // While the trial is on hold, no tasks are loaded and the pending badge is reset
                // to 0.
                view.showTrialOnHoldMessage(interactor.getTrialOnHoldMessage());
                view.showPendingTasks(0);
            }
        } else {
            view.showRetryView(new Throwable("Internet connection is not available."));
        }
    }

    @Override
    public void showCompletedTasks(boolean showTodayTasks) {
        if (interactor.isNetworkAvailable()) {
            // With an empty cache this skips the whole rebuild, including the timed rows that
            // processTasks would read straight from the database.
            if (!tasks.isEmpty()) {
                view.displayTasks(processTasks(showTodayTasks), showTodayTasks);
            }
        } else {
            view.showRetryView(new Throwable("Internet connection is not available."));
        }
    }

    @Override
    public void onStart(StageTask selectedTask) {
        // A task type with no case here, such as Dashboard_message, falls through without any
        // navigation.
        switch (selectedTask.getTaskType()) {
            case e_diary: {
                view.navigateToEDiaryScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case document_sign: {
                view.navigateToDocumentSignScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case out_of_service: {
                view.navigateToOutOfServiceScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case daily_questionnaire: {
                view.navigateToQuestionnaireScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case image_upload: {
                // The screen is chosen from the image details: the timeline flag opens the upload
                // screen, otherwise the diaper images screen opens. With no image details, nothing
                // opens.
                TimeTaskImageDetails objImageDetails = interactor.getImageDetails(selectedTask);
                if (objImageDetails != null) {
                    if (objImageDetails.isShowTimeLine()) {
                        view.navigateToImageUploadScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                    } else {
                        view.navigateToDiaperImages(selectedTask.getTaskID(), selectedTask.getDateTime());
                    }
                }
                break;
            }
            case device_task: {
                view.navigateToDeviceTaskScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case display_message: {
                startDisplayMessage(selectedTask);
                break;
            }
            case photo_scan: {
                view.navigateToPhotoScanScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case medicine_list: {
                view.navigateToMedicineScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case allergy_list: {
                view.navigateToAllergyScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case webview: {
                view.navigateToChatBotScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case appointment: {
                view.navigateToChatScreen(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case stool_index_log: {
                view.navigateToStoolIndex(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case schedule_appointment: {
                view.navigateToLabAppointment(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case hot_flash: {
                view.navigateToHotFlashLog(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case ongoing_exposure_form: {
                view.navigateToOngoingExposureForm(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case stool_characteristics_log: {
                view.navigateToStoolCharacteristicsLog(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case feed_image_upload: {
                view.navigateToFeedStoolImage(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case formula_consumption_log: {
                view.navigateToFormula(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case crying_diary: {
                view.navigateToCryingDiary(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case image_selection_log: {
                view.navigateToImageSelectionLog(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case medication_change: {
                view.navigateToChangeInMedication(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case test_result_form: {
                view.navigateToTestForm(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case hospitalization_form: {
                view.navigateToHospitalization(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            case medical_examination: {
                view.navigateToMedicalExamination(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
            // health_change deliberately shares the medication-change screen with
            // medication_change.
            case health_change: {
                view.navigateToChangeInMedication(selectedTask.getTaskID(), selectedTask.getDateTime());
                break;
            }
        }
    }

    @Override
    public boolean isDocumentRedirect() {
        return interactor.isDocumentRedirect();
    }

    @Override
    public void showRetryError(boolean isConnected) {
        interactor.showRetryError(isConnected);
    }


    /**
     * Identify what to show in task list
     * <p>
     * Type :
     * 1. normal task without time which need to keep on pending until user perform task
     * 2. Time dependent task, need to be displayed on every specific day window
     */
    private List<StageTask> processTasks(boolean isShowAllTask) {
        // Calculate stage task
        // Add normal task without time if not completed, or the completed ones when isShowAllTask is set
        List<StageTask> normalTaskList = new ArrayList<>();
        // First pass, over the cached stage tasks. Message-type tasks are excluded from both
        // passes, so they never appear in the list.
        for (StageTask stageTask : tasks) {
            if (!stageTask.taskType.equals(StageTask.TaskType.display_message) &&
                    !(stageTask.taskType.equals(StageTask.TaskType.Dashboard_message))) {
                TaskDetails objTaskDetails = new Gson().fromJson(stageTask.getTaskDetails(), TaskDetails.class);
                // Time-dependent stage tasks are skipped here because their per-day rows are added
                // in the second pass.
                if (!stageTask.isTimeDependent()) {
                    // The finished view takes only completed untimed tasks that are not flagged
                    // backend-only.
                    if (isShowAllTask) {
                        if (stageTask.isCompleted() && !objTaskDetails.getBackendOnly()) {
                            normalTaskList.add(stageTask);
                        }
                    } else {
                        if (!stageTask.isCompleted()) {
                            // Appointment wording is applied before the backend-only check, so a
                            // hidden task's title is still updated on the shared object.
                            if ((objTaskDetails.getDetails() != null)) {
                                addAppointmentTitle(stageTask);
                            }
                            if (!objTaskDetails.getBackendOnly()) {
                                normalTaskList.add(stageTask);
                            }
                        }
                    }
                }
            }
        }

        // Calculate task with day window time, Time dependent task, need to be displayed on every specific day window
        List<Task> allUnCompletedTask = DatabaseHelper.getAllTodayTaskList();
        // Second pass, over today's Task rows. Each row is joined to its StageTask by task ID, and
        // the title and DateTime are set on that fetched object, which is what gets added.
        for (Task task : allUnCompletedTask) {
            StageTask stageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
            TimeTaskDetails objTimeTaskDetails = new Gson().fromJson(task.getTimeTaskDetails(), TimeTaskDetails.class);
            // Message types are skipped here as well, using the type of the joined StageTask.
            if (stageTask.getTaskType() == StageTask.TaskType.display_message || (stageTask.getTaskType() == StageTask.TaskType.Dashboard_message)) {
                continue;
            }
            if (isShowAllTask) {
                // The finished view includes expired as well as completed rows. When both title
                // options are set, the date-in-title option wins over the day-offset option.
                if (task.isCompleted() || task.isExpired()) {
                    if (objTimeTaskDetails.isShowDateInTitle()) {
                        stageTask.setTaskTitleWithDate(Utils.getTaskTitle(task.getDate(), stageTask.getTaskTitle()));
                    } else if (objTimeTaskDetails.isShowPreviousDayOffset()) {
                        stageTask.setTaskTitleWithDate(Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), stageTask));
                    }
                    // The row's timestamp becomes the StageTask's DateTime, which onStart later
                    // passes to the chosen screen.
                    stageTask.setDateTime(task.getTimestamp());
                    if (!objTimeTaskDetails.isBackendOnly()) {
                        normalTaskList.add(stageTask);
                    }
                }
            } else {
                // The pending view keeps only rows flagged active. Appointment wording applies
                // only when neither date option is set, unlike the first pass, where it applies
                // whenever details exist.
                if (task.isActive()) {
                    if (objTimeTaskDetails.isShowDateInTitle()) {
                        stageTask.setTaskTitleWithDate(Utils.getTaskTitle(task.getDate(), stageTask.getTaskTitle()));
                    } else if (objTimeTaskDetails.isShowPreviousDayOffset()) {
                        stageTask.setTaskTitleWithDate(Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), stageTask));
                    } else if (objTimeTaskDetails.getDetails() != null) {
                        stageTask = addAppointmentTitle(stageTask);
                    }
                    stageTask.setDateTime(task.getTimestamp());
                    if (!objTimeTaskDetails.isBackendOnly()) {
                        normalTaskList.add(stageTask);
                    }
                }
            }
        }

        // Untimed tasks come first in cache order, followed by timed rows in the order the
        // database returned them.
        return normalTaskList;
    }

    /**
     * Packs a message task into a Bundle for the display screen. The millis key is omitted when
     * the task has no DateTime.
     */
    private void startDisplayMessage(final StageTask stageTask) {
        Bundle b = new Bundle();
        b.putLong("id", stageTask.getTaskID());
        if (stageTask.getDateTime() != null) {
            b.putLong("millis", stageTask.getDateTime().getMillis());
        }
        b.putBoolean("admin_action", stageTask.isRequireApproval());
        b.putBoolean("admin_action_approve", stageTask.isApprove());
        // show_button copies the JSON value, while show_help_bar is set to true whenever the
        // showInBackend key exists, whatever its value. Invalid JSON skips only these two keys;
        // the rest of the bundle is still built and navigation still happens.
        try {
            JSONObject objJsonObject = new JSONObject(stageTask.getTaskDetails());
            if (objJsonObject.has("showButton")) {
                b.putBoolean("show_button", objJsonObject.optBoolean("showButton"));
            }
            if (objJsonObject.has("showInBackend")) {
                b.putBoolean("show_help_bar", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b.putString("title", stageTask.getTaskTitle());
        b.putString("msg", stageTask.getCompletionMessage());
        b.putString("text", stageTask.getCompletionButton());
        view.navigateToDisplayScreen(b);
    }

    /**
     * Sets appointment wording on the task title and returns the same object it was given, so
     * callers may ignore the return value.
     */
    private StageTask addAppointmentTitle(StageTask normalTask) {
        String taskDetails = normalTask.getTaskDetails();
        JSONObject objJson = null;
        try {
            objJson = new JSONObject(taskDetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only tasks whose details contain appointmentDetails, and whose stored lab appointment
        // has status "created" in any letter case, get new wording. Any other task, or invalid
        // JSON, leaves the task unchanged.
        if (objJson != null && objJson.has("appointmentDetails")) {
            LabAppointment record = DatabaseHelper.getLabTask(normalTask.getTaskID());
            if (record != null && record.getStatus().equalsIgnoreCase("created")) {
                String appointmentDateTime = record.getAppointmentDateTime();
                // The stored time must match this pattern. It is re-rendered as month
                // abbreviation, day and 12-hour time; for example, 14:30 becomes 02:30 PM.
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
                DateTime appointmentTime = dateTimeFormatter.parseDateTime(appointmentDateTime);
                String formattedTime = appointmentTime.toString("MMM dd, hh:mm a");
                LocalDate date = appointmentTime.toLocalDate();
                // An appointment today needs confirmation from local hour 9 onward, and any past
                // appointment always does. For example, one today at 15:00 viewed at 10:00 shows
                // the confirm text, while one tomorrow shows View/Change with its time.
                if (date.isEqual(LocalDate.now()) && new DateTime().getHourOfDay() >= 9) {
                    normalTask.setTaskTitleWithAppointment("Confirm/Reschedule Appointment");
                } else if (date.isBefore(LocalDate.now())) {
                    normalTask.setTaskTitleWithAppointment("Confirm/Reschedule Appointment");
                } else {
                    // With a requisition form, the title gains an HTML line break and a colored
                    // font span, so it carries markup rather than plain text.
                    if (record.isRequisitionFormAvailable()) {
                        String appointmentTimeString = "View/Change Appointment " + formattedTime + "<br>";
                        normalTask.setTaskTitleWithAppointment(appointmentTimeString + "<font color='#65bc23'>\"Click Here for Requisition Form\"</font>");
                    } else {
                        normalTask.setTaskTitleWithAppointment("View/Change Appointment " + formattedTime);
                    }
                }
            }
        }
        return normalTask;
    }
}

/*
 * Builds the list of stage tasks the timeline shows, moving a participant through stages stored in
 * the local database while the settings repository holds the current stage model, max date and
 * halt state. getStageTasks is the entry point. It either reads tasks for the stored current
 * stage, or picks a stage, stores a CurrentTaskModel and calls itself again. checkState filters
 * the result, and when nothing is left it closes the stage, queues a stage-completed log, and
 * moves to the next stage or halts until the next day. Many branches change the repository or
 * database and then recurse into getStageTasks, and those changes are what stop the recursion.
 * Database calls use blockingGet, so each step finishes before the next.
 */
package com.teltezo.claimit.presentation.timeline;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.request.StageLogRequest;
import com.teltezo.claimit.framework.api.entity.stagetask.ActiveDays;
import com.teltezo.claimit.framework.api.entity.stagetask.NotificationModel;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.framework.persistance.db.HotFlashLog;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.db.NotificationAlert;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.StageTask_Table;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogEntry;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the timeline interactor contract. Apart from the repository, its state lives in the
 * database rows it reads and rewrites on each pass.
 */
class TimelineInteractor extends BaseInteractor implements TimelineContract.Interactor {

    /**
     * Settings store read and written throughout: halt flag, max date, current stage model, token,
     * dashboard flags and the queue of stage log requests.
     */
    private final ISettingsRepository repository;

    /**
     * Logger, API and subscription bag go to BaseInteractor, and the repository is kept here for
     * the stage logic.
     */
    @Inject
    TimelineInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag, ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    /**
     * Produces the visible tasks through the listener, either with an immediate empty list or with
     * checkState's filtered list, often after one or more recursive passes.
     */
    @Override
    public void getStageTasks(final Listener<List<StageTask>> listener) {
        // While halted, the listener gets an empty list and then completion from Observable.just,
        // and the database is not touched.
        if (repository.isInHalt()) {
            Observable.<List<StageTask>>just(new ArrayList<>()).subscribe(listener);
            return;
        }

        // The max date is stored by checkLastDay as yyyy-MM-dd, which is the format
        // LocalDate.parse expects here.
        if (!TextUtils.isEmpty(repository.getMaxDate())) {
            LocalDate maxDate = LocalDate.parse(repository.getMaxDate());
            // Once the current moment passes the midnight that starts the max date, checkMaxDate
            // closes the stage. For example, with max date D, any call on day D or later takes
            // this path.
            if (LocalDate.now().toDateTimeAtCurrentTime().getMillis() > maxDate.toDateTimeAtStartOfDay().getMillis()) {
                checkMaxDate(listener);
                return;
            }
        }

        // The branch with a stored stage model. Without one, the else branch picks a stage, stores
        // a model and recurses back here.
        if (repository.getCurrentTaskModel() != null) {
            CurrentTaskModel activeCurrentTaskModel = repository.getCurrentTaskModel();
            List<StageTask> stageTasks = new ArrayList<>();
            // In a fixed-time stage, the non-time-dependent tasks go through the tag and
            // dependency rules, and the time-dependent ones come from scheduled Task rows below.
            if (activeCurrentTaskModel.isTimeDependent()) {
                List<StageTask> taskList = DatabaseHelper.getStageTaskNotTimeDependent(activeCurrentTaskModel.getStageID());
                try {
                    if (checkForDynamicTag(taskList)) {
                        // it will check for dynamic stage using tag.
                        getStageTasks(listener);
                        return;
                    }
                    stageTasks.addAll(fetchTasks(taskList));
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                }
                // With no Task rows, or no appointment row for any time-dependent task of the
                // stage, the model is dropped so the next pass re-picks the stage and
                // scheduleTasks creates the rows.
                List<Task> taskList2 = DatabaseHelper.getTasks();
                if (taskList2.isEmpty() || isTaskNeedToScheduled(activeCurrentTaskModel)) {
                    repository.removeCurrentTaskModel();
                    getStageTasks(listener);
                    return;
                }
                // Each Task row is checked against the current moment. Only rows whose active
                // window contains now, and which are neither completed nor expired, can be
                // activated. All others are saved as inactive.
                for (Task task : taskList2) {
                    DateTime activeStartTime = new DateTime(task.getActiveStartTime());
                    DateTime endTime = new DateTime(task.getActiveEndTime());
                    DateTime nowMillis = new DateTime();
                    // The window is open at both ends: a task that starts exactly now is not yet
                    // active.
                    if (activeStartTime.isBefore(nowMillis) && nowMillis.isBefore(endTime) && !task.isCompleted() && !task.isExpired()) {
                        StageTask stageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
                        // Task rows from other stages share the table, so they are skipped here
                        // and their stored active flag is left unchanged.
                        if (stageTask.getStageID() != activeCurrentTaskModel.getStageID()) {
                            continue;
                        }
                        TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(task.getTimeTaskDetails());
                        // Depends on another scheduled task: yesterday's row of that task decides.
                        // This task is shown only when that row exists and its actual occurrence
                        // is 0.
                        if (task.getDependencyScheduledTask() != 0) {

                            LocalDate localDate = LocalDate.now();
                            // Looks up the dependency by date as well as ID, so only the previous
                            // calendar day's instance counts.
                            Task taskDependency = DatabaseHelper.getTask(task.getDependencyScheduledTask(), localDate.minusDays(1)).blockingGet();

                            // The task is cleared first and set again only if the checks pass, so
                            // the update below stores the result either way.
                            task.setActive(false);
                            if (taskDependency != null) {
                                if (taskDependency.getActualOccurrence() == 0) {
                                    DatabaseHelper.activateTask(task.getTaskID());
                                    StageTask activateStageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
                                    if (timeTaskDetails.isShowDateInTitle()) {
                                        activateStageTask.setTaskTitleWithDate(
                                                Utils.getTaskTitle(task.getDate(), activateStageTask.getTaskTitle())
                                        );
                                    } else if (timeTaskDetails.isShowPreviousDayOffset()) {
                                        activateStageTask.setTaskTitleWithDate(
                                                Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), activateStageTask)
                                        );
                                    } else if (timeTaskDetails.getDetails() != null) {
                                        addAppointmentTitle(activateStageTask);
                                    }
                                    task.setActive(true);
                                    activateStageTask.setDateTime(task.getTimestamp());
                                    stageTasks.add(activateStageTask);
                                }
                            }
                            // Saves the active flag decided above so that the stored Task row
                            // matches what is shown.
                            task.update().blockingGet();
                        } else if (task.getDependencyGroupID() != 0) {
                            // Depends on a group: nothing is activated while rows of that group
                            // still exist for this task's date (size is not 0).
                            int groupID = task.getDependencyGroupID();
                            int size = DatabaseHelper.getGroupTasks(groupID, task.getDate()).size();
                            task.setActive(false);
                            if (size == 0) {
                                // To start next day after having complete previous group tasks
                                if (timeTaskDetails.isStartNextDay()) {
                                    // With start-next-day, the task opens only if the latest
                                    // completed task of the group was finished on a day other than
                                    // today. If no group task has been completed, it stays
                                    // inactive.
                                    Task groupTask = DatabaseHelper.getLatestCompletedGroupTask(groupID);
                                    LocalDate currentDay = new LocalDate();
                                    if (groupTask != null) {
                                        DateTime completedDate = new DateTime(groupTask.getUpdateTime());
                                        // For example, a group finished yesterday evening lets
                                        // this task open today, but one finished this morning
                                        // keeps it closed until tomorrow.
                                        if (!completedDate.toLocalDate().isEqual(currentDay)) {
                                            DatabaseHelper.activateTask(task.getTaskID());
                                            StageTask activateStageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
                                            if (timeTaskDetails.isShowDateInTitle()) {
                                                activateStageTask.setTaskTitleWithDate(
                                                        Utils.getTaskTitle(task.getDate(), activateStageTask.getTaskTitle())
                                                );
                                            } else if (timeTaskDetails.isShowPreviousDayOffset()) {
                                                activateStageTask.setTaskTitleWithDate(
                                                        Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), activateStageTask)
                                                );
                                            } else if (timeTaskDetails.getDetails() != null) {
                                                addAppointmentTitle(activateStageTask);
                                            }
                                            task.setActive(true);
                                            activateStageTask.setDateTime(task.getTimestamp());
                                            stageTasks.add(activateStageTask);
                                        }
                                    }
                                } else {
                                    // Without start-next-day, every task carrying the group ID
                                    // must be completed. Equal counts of all and completed group
                                    // tasks mean the group is done.
                                    List<Task> completedStageTasks = DatabaseHelper.getGroupIDTask(groupID);
                                    List<Task> completedTasks = DatabaseHelper.getCompletedGroupTask(groupID);
                                    // This path sets no appointment title, unlike the other
                                    // activation paths.
                                    if (completedTasks.size() == completedStageTasks.size()) {
                                        DatabaseHelper.activateTask(task.getTaskID());
                                        StageTask activateStageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
                                        if (timeTaskDetails.isShowDateInTitle()) {
                                            activateStageTask.setTaskTitleWithDate(
                                                    Utils.getTaskTitle(task.getDate(), activateStageTask.getTaskTitle())
                                            );
                                        } else if (timeTaskDetails.isShowPreviousDayOffset()) {
                                            activateStageTask.setTaskTitleWithDate(
                                                    Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), activateStageTask)
                                            );
                                        }
                                        task.setActive(true);
                                        activateStageTask.setDateTime(task.getTimestamp());
                                        stageTasks.add(activateStageTask);
                                    }
                                }
                            }
                            task.update().blockingGet();
                        } else if (stageTask.getDependencyTaskID() != 0) {
                            // Depends on another stage task. A repeating dependency is judged by
                            // today's Task row, and a one-off dependency by its appointment row.
                            StageTask dependencyStageTask = DatabaseHelper.getStageTask(stageTask.getDependencyTaskID()).blockingGet();
                            Task taskDependency;
                            if (Utils.getTimeTaskDetails(dependencyStageTask.getTaskDetails()).isRepeat()) {
                                taskDependency = DatabaseHelper.getTask(stageTask.getDependencyTaskID(), LocalDate.now()).blockingGet(); // for repeat task
                            } else {
                                taskDependency = DatabaseHelper.getAppointmentTask(stageTask.getDependencyTaskID()).blockingGet(); // for appointment task

                            }

                            // Cleared first so that the following branches decide the final active
                            // flag.
                            task.setActive(false);
                            // The dependency counts only when its row is completed and was
                            // actually done at least once.
                            if (taskDependency != null && taskDependency.isCompleted() && taskDependency.getActualOccurrence() > 0) {
                                // Window relative to when the dependency was completed. For
                                // example, completed at 08:00 with startTime 3600 and endTime 7200
                                // gives a window from 09:00 to 10:00.
                                if (timeTaskDetails.getStartTimeRelativeTo() != 0) {
                                    DateTime updateTime = taskDependency.getUpdateTime();
                                    DateTime startTime = updateTime.plusSeconds((int) timeTaskDetails.getStartTime());
                                    DateTime endDate = updateTime.plusSeconds((int) timeTaskDetails.getEndTime());
                                    DateTime currentDate = new DateTime();
                                    task.setActiveStartTime(startTime);
                                    // The end is stored only when it falls before tomorrow's
                                    // midnight. A later end, such as 01:00 tomorrow, leaves the
                                    // existing end time in place.
                                    if (endDate.isBefore(currentDate.plusDays(1).withTimeAtStartOfDay())) {
                                        task.setActiveEndTime(endDate);
                                    }
                                    // The window is saved even when it has not opened yet, so a
                                    // later pass can activate the task once now falls inside it.
                                    if (startTime.isBeforeNow() && currentDate.isBefore(endDate)) {
                                        DatabaseHelper.activateTask(task.getTaskID());
                                        StageTask activateStageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
                                        if (timeTaskDetails.isShowDateInTitle()) {
                                            activateStageTask.setTaskTitleWithDate(
                                                    Utils.getTaskTitle(task.getDate(), activateStageTask.getTaskTitle())
                                            );
                                        } else if (timeTaskDetails.isShowPreviousDayOffset()) {
                                            activateStageTask.setTaskTitleWithDate(
                                                    Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), activateStageTask)
                                            );
                                        } else if (timeTaskDetails.getDetails() != null) {
                                            addAppointmentTitle(activateStageTask);
                                        }
                                        task.setActive(true);
                                        activateStageTask.setDateTime(task.getTimestamp());
                                        stageTasks.add(activateStageTask);
                                    }
                                    // The row is saved before insertNotificationAlertData, because
                                    // that method reloads the task from the database and needs the
                                    // new active times.
                                    task.update().blockingGet();
                                    insertNotificationAlertData(task);
                                } else if (!TextUtils.isEmpty(timeTaskDetails.getStartTimeRelativeToTag())) {

                                    // Window relative to a dynamic tag whose value is a clock
                                    // time. The time is applied to today's date and then offset by
                                    // startTime and endTime seconds.
                                    DynamicTags tags;
                                    // A repeating task reads a per-day tag stored as
                                    // name;yyyy-MM-dd, so each day's instance follows that day's
                                    // value.
                                    if (timeTaskDetails.isRepeat()) {
                                        tags = DatabaseHelper.getDynamicTags(timeTaskDetails.getStartTimeRelativeToTag() + ";" + task.getDate().toString("yyyy-MM-dd"));
                                    } else {
                                        tags = DatabaseHelper.getDynamicTags(timeTaskDetails.getStartTimeRelativeToTag());
                                    }
                                    if (tags != null && !TextUtils.isEmpty(tags.getValue())) {
                                        DateTime currentDate = new DateTime();
                                        // The tag value must match hh:mm a, such as 07:30 PM.
                                        // Combined with startTime 1800, that gives a start of
                                        // 20:00 today.
                                        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd hh:mm a");
                                        DateTime updateTime = format.parseDateTime(currentDate.toString("yyyy-MM-dd") + " " + tags.getValue());
                                        DateTime startTime = updateTime.plusSeconds((int) timeTaskDetails.getStartTime());
                                        DateTime endDate = updateTime.plusSeconds((int) timeTaskDetails.getEndTime());
                                        DateTime taskCheckDate = new DateTime();
                                        task.setActiveStartTime(startTime);
                                        if (endDate.isBefore(taskCheckDate.plusDays(1).withTimeAtStartOfDay())) {
                                            task.setActiveEndTime(endDate);
                                        }
                                        if (startTime.isBeforeNow() && taskCheckDate.isBefore(endDate)) {
                                            DatabaseHelper.activateTask(task.getTaskID());
                                            StageTask activateStageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
                                            if (timeTaskDetails.isShowDateInTitle()) {
                                                activateStageTask.setTaskTitleWithDate(
                                                        Utils.getTaskTitle(task.getDate(), activateStageTask.getTaskTitle())
                                                );
                                            } else if (timeTaskDetails.isShowPreviousDayOffset()) {
                                                activateStageTask.setTaskTitleWithDate(
                                                        Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), activateStageTask)
                                                );
                                            } else if (timeTaskDetails.getDetails() != null) {
                                                addAppointmentTitle(activateStageTask);
                                            }

                                            task.setActive(true);
                                            activateStageTask.setDateTime(task.getTimestamp());
                                            stageTasks.add(activateStageTask);
                                        }
                                        task.update().blockingGet();
                                        insertNotificationAlertData(task);
                                    }
                                } else {
                                    // With no relative start, a completed dependency opens the
                                    // task at once, without checking a window.
                                    task.setActive(true);
                                    DatabaseHelper.activateTask(task.getTaskID());
                                    StageTask activateStageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
                                    if (timeTaskDetails.isShowDateInTitle()) {
                                        activateStageTask.setTaskTitleWithDate(
                                                Utils.getTaskTitle(task.getDate(), activateStageTask.getTaskTitle())
                                        );
                                    } else if (timeTaskDetails.isShowPreviousDayOffset()) {
                                        activateStageTask.setTaskTitleWithDate(
                                                Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), activateStageTask)
                                        );
                                    } else if (timeTaskDetails.getDetails() != null) {
                                        addAppointmentTitle(activateStageTask);
                                    }
                                    activateStageTask.setDateTime(task.getTimestamp());
                                    stageTasks.add(activateStageTask);
                                    task.update().blockingGet();
                                }
                            } else if (dependencyStageTask.isCompleted() || dependencyStageTask.isStageCompleted() || dependencyStageTask.isExpire()) {
                                // No usable dependency row, but the dependency stage task is
                                // completed, closed with its stage, or expired, so the task opens.
                                setActiveTask(task, timeTaskDetails, stageTasks);
                            }
                        } else {
                            // No dependency of any kind, so the task opens as soon as it is inside
                            // its window.
                            setActiveTask(task, timeTaskDetails, stageTasks);
                        }
                    } else {
                        // Outside its window, or already completed or expired. Saving inactive
                        // keeps the stored flag matching the timeline.
                        task.setActive(false);
                        task.update().blockingGet();
                    }
                }
                // The max date is computed only once per stage, and checkMaxDate and initHalt
                // clear it again.
                if (TextUtils.isEmpty(repository.getMaxDate())) {
                    checkLastDay(activeCurrentTaskModel.getStageID());
                }
                // checkState decides what happens when nothing is active, including moving to the
                // next stage.
                checkState(stageTasks, listener);
            } else {
                // Stage without fixed time: every stage task of the stage goes through the tag
                // check and fetchTasks, and no Task rows are used.
                List<StageTask> tasks = DatabaseHelper.getStageTaskList(activeCurrentTaskModel.getStageID()).blockingGet();
                try {
                    if (checkForDynamicTag(tasks)) {
                        // it will check for dynamic stage using tag.
                        getStageTasks(listener);
                        return;
                    }
                    stageTasks.addAll(fetchTasks(tasks));
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                }
                checkState(stageTasks, listener);
            }
        } else {
            // Without a current model, a set first-stage-task flag means the next stage is picked
            // directly. When no stage remains, the listener gets an empty list.
            if (repository.isFirstStageTaskComplete()) {
                // 1st task complete of the stage.
                StageTask stageTask = DatabaseHelper.getStageTask().blockingGet();
                if (stageTask != null) {
                    moveToNextStage(stageTask, listener);
                } else {
                    ArrayList<StageTask> stageTasks = new ArrayList<>();
                    try {
                        // Only onNext is called here, so the listener is not told the stream has
                        // completed.
                        listener.onNext(stageTasks);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
                return;
            }
            // First pass for a stage: DatabaseHelper picks it using the repository, and its stage
            // details decide fixed time.
            StageTask stageTask = DatabaseHelper.getStageTask(repository).blockingGet();
            StageDetails stageDetails;
            stageDetails = isTimeDependentStage(stageTask);

            long startTime = 0;
            boolean isFixedTimeStage = false;

            if (stageDetails != null && stageDetails.isFixedTime()) {
                isFixedTimeStage = true;
            }
            List<StageTask> stageTasks = DatabaseHelper.getStageTaskListWithID(stageTask.getStageID()).blockingGet();
            // Tasks without a start date get now and are saved. startTime ends up as the last
            // pre-existing start date in list order, or 0 when none existed.
            for (StageTask currentStage : stageTasks) {
                if (currentStage.getStartDate() == null) {
                    currentStage.setStartDate(new DateTime());
                    currentStage.update().toObservable().blockingFirst();
                } else {
                    startTime = currentStage.getStartDate().getMillis();
                }
            }

            // A fixed-time stage with no earlier start date is timed from now, and its Task rows
            // are created before the model is stored.
            if (isFixedTimeStage) {
                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                }
                scheduleTasks(stageTask.getStageID());
            }
            long endTime = 0;
            if (stageDetails != null && stageDetails.isFixedTime()) {
                endTime = Utils.getEndTime(stageDetails.getTimeUnit(), startTime, stageDetails.getEndTime());
            }
            // The stored model sends the recursive call into the current-stage branch, which ends
            // this branch's recursion.
            repository.storeCurrentTask(new CurrentTaskModel(stageTask.getStageID(), isFixedTimeStage, startTime, endTime));
            getStageTasks(listener);
        }
    }


    /**
     * Shared activation step: marks the Task active, activates the stage task in the database,
     * reloads it, sets its title, copies the Task timestamp, adds it to the result and saves the
     * Task.
     */
    private void setActiveTask(Task task, TimeTaskDetails timeTaskDetails, List<StageTask> stageTasks) {
        task.setActive(true);
        DatabaseHelper.activateTask(task.getTaskID());
        StageTask activateStageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
        // Title precedence: the date in the title comes first, then the previous-day offset, then
        // the appointment title when details exist.
        if (timeTaskDetails.isShowDateInTitle()) {
            activateStageTask.setTaskTitleWithDate(
                    Utils.getTaskTitle(task.getDate(), activateStageTask.getTaskTitle())
            );
        } else if (timeTaskDetails.isShowPreviousDayOffset()) {
            activateStageTask.setTaskTitleWithDate(
                    Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), activateStageTask)
            );
        } else if (timeTaskDetails.getDetails() != null) {
            addAppointmentTitle(activateStageTask);
        }
        activateStageTask.setDateTime(task.getTimestamp());
        stageTasks.add(activateStageTask);
        task.update().blockingGet();
    }


    /**
     * Shifts appointmentTime by the whole-hour difference between the zone offsets at the two
     * instants, against the direction of the change. For example, if the offset at baseTime is +1h
     * and at appointmentTime is +2h, result is +1 hour, so appointmentTime moves back one hour.
     * Differences under an hour truncate to 0, and then nothing changes.
     */
    private static DateTime getOffsetDifference(long baseTime, long appointmentTime) {
        long baseOffset = TimeZone.getDefault().getOffset(baseTime);
        long targetOffset = TimeZone.getDefault().getOffset(appointmentTime);
        long result = targetOffset - baseOffset;
        long result2 = TimeUnit.MILLISECONDS.toHours(Math.abs(result));
        if (result < 0) {
            return new DateTime(appointmentTime).plusHours((int) result2);
        } else {
            return new DateTime(appointmentTime).minusHours((int) result2);
        }
    }

    /**
     * True only when the stage has time-dependent stage tasks and none of them has an appointment
     * Task row. An empty list gives false. The loop stops at the first row found.
     */
    private boolean isTaskNeedToScheduled(CurrentTaskModel currentTaskModel) {
        List<StageTask> stageTaskList = DatabaseHelper.getStageTaskListOnlyTimeDependentTasks(currentTaskModel.getStageID()).blockingGet();
        if (stageTaskList.isEmpty()) {
            return false;
        }
        int index = 0;
        for (StageTask stageTask : stageTaskList) {
            Task task = DatabaseHelper.getAppointmentTask(stageTask.getTaskID()).blockingGet();
            if (task != null) {
                index++;
            }
            if (index > 0) {
                break;
            }
        }
        return index == 0;
    }

    @Override
    public String getTrialCompletionMessage() {
        return repository.getTrialCompletionMessage();
    }

    /**
     * Creates Task rows for each time-dependent, non-backend-only task of the stage in one of
     * three modes: relative to an appointment, repeating daily or weekly, or one-off. It then
     * stores the stage's max date.
     */
    private void scheduleTasks(int stageID) {
        List<StageTask> stageTasks = DatabaseHelper.getStageTaskList(stageID).blockingGet();
        Task newStageTask;
        for (StageTask stageTask : stageTasks) {
            if (stageTask.isTimeDependent()) {
                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);
                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(stageTask.getTaskDetails());
                // Backend-only tasks never get a Task row here.
                if (timeTaskDetails.isBackendOnly()) {
                    continue;
                }
                // The window is built around the appointment day's midnight. For example,
                // beforeTime 172800 starts it two days earlier, and afterTime 86400 ends it one
                // day after.
                if (timeTaskDetails.isRelativeToAppointment()) {
                    if (!TextUtils.isEmpty(timeTaskDetails.getAppointmentDate())) {
                        DateTime appointmentDate = format.parseDateTime(timeTaskDetails.getAppointmentDate()).withTimeAtStartOfDay();
                        // appointment time minus beforeTime
                        DateTime startTimeValue = appointmentDate.minusSeconds(
                                (int) timeTaskDetails.getBeforeTime()
                        );
                        // compensate for any time zone or DST differences between appt day & start day
                        DateTime startTime = getOffsetDifference(appointmentDate.getMillis(), startTimeValue.getMillis());
                        // appointment time plus afterTime
                        DateTime endTimeValue = appointmentDate.plusSeconds(
                                (int) timeTaskDetails.getAfterTime()
                        );
                        DateTime endTime = getOffsetDifference(appointmentDate.getMillis(), endTimeValue.getMillis());
                        // A row is inserted only if none exists for the start day. The row is
                        // keyed by the appointment date, while the lookup uses the start date.
                        Task activeTask = DatabaseHelper.getTask(stageTask.getTaskID(),
                                startTime.toLocalDate()).blockingGet();
                        if (activeTask == null) {
                            newStageTask = new Task(
                                    new DateTime(),
                                    appointmentDate.toLocalDate(),
                                    stageTask.getTaskID(),
                                    timeTaskDetails.getMaxTimes(),
                                    0,
                                    false,
                                    timeTaskDetails.getAlertTime(),
                                    timeTaskDetails.getAlertMessage(),
                                    timeTaskDetails.isShowAlert(),
                                    false,
                                    timeTaskDetails.getDependencyScheduledTask(),
                                    timeTaskDetails.isShowOnDependencyComplete(),
                                    startTime,
                                    endTime,
                                    Task.STATUS.CURRENT
                            );
                            newStageTask.setTimeTaskDetails(stageTask.getTaskDetails());
                            newStageTask.setGroupID(stageTask.getGroupID());
                            newStageTask.setDependencyGroupID(stageTask.getDependencyGroupID());
                            newStageTask.insert().toObservable().blockingSingle();
                        }
                    }
                } else if (timeTaskDetails.isRepeat()) {
                    // The number of days passed to insertTasks comes from Utils.getDay applied to
                    // the span between the task's end and start offsets.
                    insertTasks(timeTaskDetails, Utils.getDay(Utils.getEndDate(timeTaskDetails) - timeTaskDetails.getStartDate()), stageTask);
                } else {
                    // One-off task base day: the stage task's start date, otherwise the day after
                    // the previous stage's completion, otherwise now.
                    DateTime currentDate = null;
                    if (stageTask.getStartDate() != null) {
                        currentDate = stageTask.getStartDate();
                    } else {
                        // A stage ID of 1 has no previous stage to take a completion date from.
                        if (stageTask.getStageID() - 1 > 0) {
                            StageTask task2 = DatabaseHelper.getStageTask(stageTask.getStageID() - 1).blockingGet();
                            if (task2 != null) {
                                long time = getStageCompletedDate(task2);
                                if (time != 0) {
                                    currentDate = new DateTime(time).withTimeAtStartOfDay().plusDays(1);
                                }
                            }
                        }
                        if (currentDate == null) {
                            currentDate = new DateTime();
                        }
                    }
                    TimeTaskDetails taskDetails = Utils.getTimeTaskDetails(stageTask.getTaskDetails());
                    long startDate = Utils.getStartDate(taskDetails);
                    // Start is base midnight plus the Utils.getStartDate offset. A non-zero
                    // startTime replaces the time of day. For example, offset 86400 and startTime
                    // 32400 give 09:00 the next day.
                    DateTime startTimeValue = currentDate.withTimeAtStartOfDay().plusSeconds((int) startDate);
                    long startTimeSeconds = taskDetails.getStartTime();
                    if (startTimeSeconds != 0) {
                        startTimeValue = startTimeValue.withTimeAtStartOfDay().plusSeconds((int) startTimeSeconds);
                    }
                    // compensate for any time zone or DST differences between start day & current day
                    DateTime startTime = getOffsetDifference(currentDate.withTimeAtStartOfDay().getMillis(), startTimeValue.getMillis());

                    // End is built the same way, from Utils.getEndDate and endTime, on the same
                    // base day.
                    long endDate = Utils.getEndDate(taskDetails);
                    long endTimeSeconds = taskDetails.getEndTime();
                    DateTime endTimeValue = currentDate.withTimeAtStartOfDay().plusSeconds((int) endDate);
                    if (endTimeSeconds != 0) {
                        endTimeValue = endTimeValue.withTimeAtStartOfDay().plusSeconds((int) endTimeSeconds);
                    }
                    // compensate for any time zone or DST differences between end day & current day
                    DateTime endTime = getOffsetDifference(currentDate.withTimeAtStartOfDay().getMillis(), endTimeValue.getMillis());
                    // Inserted only when no appointment row exists for the task, so rescheduling
                    // keeps an existing window.
                    Task task = DatabaseHelper.getAppointmentTask(stageTask.getTaskID()).blockingGet();
                    if (task == null) {
                        newStageTask = new Task(
                                new DateTime(),
                                startTime.toLocalDate(),
                                stageTask.getTaskID(),
                                taskDetails.getMaxTimes(),
                                0,
                                false,
                                taskDetails.getAlertTime(),
                                taskDetails.getAlertMessage(),
                                taskDetails.isShowAlert(),
                                false,
                                taskDetails.getDependencyScheduledTask(),
                                taskDetails.isShowOnDependencyComplete(),
                                startTime,
                                endTime,
                                Task.STATUS.CURRENT
                        );
                        newStageTask.setTimeTaskDetails(stageTask.getTaskDetails());
                        newStageTask.setGroupID(stageTask.getGroupID());
                        newStageTask.setDependencyGroupID(stageTask.getDependencyGroupID());
                        newStageTask.insert().toObservable().blockingSingle();
                    }
                }
            }
        }
        // Runs after all inserts so the stage's max date is stored once rows exist.
        checkLastDay(stageID);
    }

    /**
     * Reloads the saved task and creates an alert when its stage defines a task-scoped
     * notification and no alert exists for that task and date. The alert time is the active start
     * plus alertTime seconds. For example, a 09:00 start with alertTime 1800 gives 09:30.
     */
    private void insertNotificationAlertData(Task task) {
        Task taskInfo = DatabaseHelper.getTaskSync(task.getTaskID(), task.getDate()).blockingGet();
        NotificationModel notificationModel = needToSetNotification(taskInfo);
        NotificationAlert notificationAlert = DatabaseHelper.getNotificationAlert(taskInfo.getTaskID(), taskInfo.getDate());
        // An existing alert for the same task and date blocks a duplicate on later passes.
        if (notificationModel != null && notificationAlert == null) {
            notificationAlert = new NotificationAlert();
            notificationAlert.setTimestamp(taskInfo.getTimestamp());
            notificationAlert.setTaskDate(taskInfo.getDate());
            notificationAlert.setAlertMessage(notificationModel.getAlertMessage());
            notificationAlert.setStartTime(taskInfo.getActiveStartTime());
            notificationAlert.setEndTime(taskInfo.getActiveEndTime());

            DateTime startTimeValue = new DateTime(taskInfo.getActiveStartTime());
            DateTime alertStartTime = startTimeValue.plusSeconds((int) notificationModel.getAlertTime());
            // An alert time already in the past is not stored.
            if (alertStartTime.isBeforeNow()) {
                return;
            }
            notificationAlert.setAlertTime(alertStartTime);
            notificationAlert.setTaskID(taskInfo.getTaskID());
            notificationAlert.setScope(notificationModel.getScope());
            notificationAlert.setNotificationType(notificationModel.getNotificationType());
            notificationAlert.setTimeRelativeTo(notificationModel.getTimeRelativeTo());
            // The alert is kept only if it fires before the task's active end.
            if (alertStartTime.isBefore(taskInfo.activeEndTime)) {
                notificationAlert.insert().toObservable().blockingSingle();
            }
        }
    }

    /**
     * Parses the stage details JSON and returns the first Android notification whose scope is
     * "task" and whose referenceID matches the task ID written in decimal. Returns null otherwise.
     */
    private NotificationModel needToSetNotification(Task task) {
        StageTask stageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
        if (stageTask != null && !TextUtils.isEmpty(stageTask.getStageDetails())) {
            StageDetails stageDetails = new Gson().fromJson(stageTask.getStageDetails(), StageDetails.class);
            if (stageDetails.getNotificationModelListAndroid() != null
                    && !stageDetails.getNotificationModelListAndroid().isEmpty()) {
                for (NotificationModel notificationModel : stageDetails.getNotificationModelListAndroid()) {
                    // Both comparisons ignore case, and referenceID must be the plain number with
                    // no padding.
                    if (notificationModel.getScope().equalsIgnoreCase("task")
                            && notificationModel.getReferenceID().equalsIgnoreCase(String.valueOf(task.getTaskID()))) {
                        return notificationModel;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Inserts one Task row per day for day days, starting at the base date. Weekly tasks use the
     * active day and span rules below.
     */
    private void insertTasks(TimeTaskDetails timeTaskDetails, int day, StageTask stageTask) {
        for (int dayIndex = 0; dayIndex < day; dayIndex++) {
            Task activeTask;
            DateTime startDate = null;
            // The base date is recomputed on every iteration: the stage task's start date, a
            // forced next-day start, or now.
            if (stageTask.getStartDate() != null) {
                startDate = stageTask.getStartDate();
            } else {
                startDate = isForceStartNextDay(stageTask);
                if (startDate == null) {
                    startDate = new DateTime();
                }
            }
            /* weekly activity task */
            DateTime date;
            boolean isWeekTask = false;
            String weekDay = null;
            // The timePeriod value "weekly", in any case, marks a weekly task.
            if (timeTaskDetails.getTimePeriod().equalsIgnoreCase("weekly")) {
                isWeekTask = true;
            }
            date = startDate.plusDays(dayIndex);
            LocalDate localDate = date.toLocalDate();
            activeTask = DatabaseHelper.getTask(stageTask.getTaskID(), date.toLocalDate()).blockingGet();
            List<ActiveDays> activeDaysList = timeTaskDetails.getActiveDaysList();
            // Weekly tasks with active days use only the first entry's day. Without active days,
            // days that already have a row are skipped.
            if (isWeekTask && activeDaysList != null) {
                weekDay = timeTaskDetails.getActiveDaysList().get(0).getDay();
            } else {
                if (isWeekTask && activeTask != null) {
                    continue;
                }
            }
            // The default span of 604800 seconds is seven days, used for weekly tasks without
            // active days.
            int seconds = 604800;
            if (isWeekTask && weekDay != null) {
                String weekDayAbv = getWeekDay(date);
                // Only the day whose English weekday name matches the entry gets a row, and its
                // span comes from that entry's spanTime.
                if (weekDayAbv.equalsIgnoreCase(weekDay)) {
                    seconds = activeDaysList.get(0).getSpanTime();
                } else {
                    continue;
                }
            } else if (!isWeekTask) {
                // Non-weekly spans come from endTime. Tasks timed relative to another task or a
                // tag get a full 86400-second day, and getStageTasks narrows the window later.
                seconds = (int) timeTaskDetails.getEndTime();
                if (timeTaskDetails.getStartTimeRelativeTo() != 0
                        || !TextUtils.isEmpty(timeTaskDetails.getStartTimeRelativeToTag())) {
                    seconds = 86400;
                }
            }

            // Start is day midnight plus the startDate seconds, corrected for offset changes, and
            // end is start plus the span, corrected again. For example, 28800 and 3600 give 08:00
            // to 09:00.
            long startTime = timeTaskDetails.getStartDate();
            DateTime startTimeValue = date.withTimeAtStartOfDay().plusSeconds((int) startTime);
            DateTime startTimeTag = getOffsetDifference(date.withTimeAtStartOfDay().getMillis(), startTimeValue.getMillis());
            DateTime endTime = startTimeTag.plusSeconds(seconds);
            // compensate for any time zone or DST differences between end day & current day
            DateTime endTimeOffset = getOffsetDifference(startTimeTag.getMillis(), endTime.getMillis());
            // The first argument is this day at the current time of day, not the window start.
            Task newTask = new Task(
                    localDate.toDateTimeAtCurrentTime(),
                    startTimeTag.toLocalDate(),
                    stageTask.getTaskID(),
                    timeTaskDetails.getMaxTimes(),
                    0,
                    false,
                    timeTaskDetails.getAlertTime(),
                    timeTaskDetails.getAlertMessage(),
                    timeTaskDetails.isShowAlert(),
                    false,
                    timeTaskDetails.getDependencyScheduledTask(),
                    timeTaskDetails.isShowOnDependencyComplete(),
                    startTimeTag,
                    endTimeOffset,
                    Task.STATUS.CURRENT);
            newTask.setTimeTaskDetails(stageTask.getTaskDetails());
            newTask.setGroupID(stageTask.getGroupID());
            newTask.setDependencyGroupID(stageTask.getDependencyGroupID());
            newTask.insert().toObservable().blockingSingle();
        }
    }

    /**
     * Full English weekday name, such as Wednesday. The fixed locale keeps the comparison
     * independent of device language.
     */
    private String getWeekDay(DateTime date) {
        DateTimeFormatter format = DateTimeFormat.forPattern("EEEE").withLocale(Locale.ENGLISH);
        return format.print(date);
    }

    /**
     * Opens a stage: gives its tasks start dates, schedules Task rows for a fixed-time stage,
     * stores the new model and recurses. This mirrors the first-pass branch of getStageTasks.
     */
    private void moveToNextStage(StageTask stageTask, Listener<List<StageTask>> listener) {
        StageDetails stageDetails = isTimeDependentStage(stageTask);
        boolean isTimeDependentStage = false;
        if (stageDetails != null && stageDetails.isFixedTime()) {
            isTimeDependentStage = true;
        }
        List<StageTask> stageTasks = DatabaseHelper.getStageTaskListWithID(stageTask.getStageID()).blockingGet();
        long startTime = 0;
        for (StageTask currentStageTask : stageTasks) {
            // Assign a start date where none is set yet
            if (currentStageTask.getStartDate() == null) {
                DateTime startDate = isForceStartNextDay(currentStageTask);
                if (startDate != null) {
                    currentStageTask.setStartDate(startDate);
                }
                if (currentStageTask.getStartDate() == null) {
                    currentStageTask.setStartDate(new DateTime());
                }
                currentStageTask.update().toObservable().blockingFirst();
            }
            // Only a fixed-time stage records a start, and it takes the first task's date, which
            // is set by the time it is read.
            if (isTimeDependentStage && startTime == 0) {
                startTime = currentStageTask.getStartDate().getMillis();
            }
        }
        long endTime = 0;
        if (isTimeDependentStage) {
            endTime = Utils.getEndTime(stageDetails.getTimeUnit(), startTime, stageDetails.getEndTime());
            scheduleTasks(stageTask.getStageID());
        }
        // Storing the model makes the recursive getStageTasks read the new stage.
        repository.storeCurrentTask(new CurrentTaskModel(stageTask.getStageID(), isTimeDependentStage, startTime, endTime));
        getStageTasks(listener);
    }

    /**
     * Returns the start date a stage task should use, or null to let the caller use now. A stored
     * token with a decimal trial ID is required, since parseInt throws otherwise. Trial IDs up to
     * 6 return null at once.
     */
    private DateTime isForceStartNextDay(StageTask stageTask) {
        Token token = repository.getToken();
        int trialId = Integer.parseInt(token.getTrialID());
        if (trialId <= 6) {
            return null;
        }
        String stageDetails = stageTask.getStageDetails();
        // A start date already set wins over any computed one.
        if (stageTask.getStartDate() != null) {
            return stageTask.getStartDate();
        } else if (stageDetails != null && !TextUtils.isEmpty(stageDetails)) {
            StageDetails currentStageDetails = new Gson().fromJson(stageDetails, StageDetails.class);
            if (currentStageDetails != null && currentStageDetails.isForceStartNextDay()) {
                // The previous stage is taken to have the ID one lower. Stage 1 has none, so it
                // gets null.
                int previousID = stageTask.getStageID() - 1;
                if (previousID > 0) {
                    StageTask previousStageTask = DatabaseHelper.getStageTaskHasStageDetails(stageTask.getStageID() - 1);

                    // When the previous stage has no task with stage details, its start is taken
                    // from its last completion.
                    if (previousStageTask == null) {
                        return getStartDateForTimeDependentStage(previousID);
                    }
                    String previousStage = previousStageTask.getStageDetails();
                    if (previousStage != null && !TextUtils.isEmpty(previousStage)) {
                        StageDetails previousStageDetails = new Gson().fromJson(previousStage, StageDetails.class);
                        if (previousStageDetails != null) {
                            // A fixed-time previous stage gives its start plus Utils.getDay of its
                            // end time, keeping the time of day. For example, 14 days moves a
                            // start on day D to D+14.
                            if (previousStageDetails.isFixedTime()) {
                                DateTime startDate = previousStageTask.getStartDate();
                                long endTime = Utils.getEndTime(previousStageDetails.getTimeUnit(), startDate.getMillis(), previousStageDetails.getEndTime());
                                int day = Utils.getDay(endTime);
                                startDate = startDate.plusDays(day);
                                return startDate;
                            } else {
                                return getStartDateForTimeDependentStage(previousID);
                            }

                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Derives a start from a stage's last completed task. getStartDate is used when it has stage
     * details and Task rows exist, and that result can be null. Otherwise it is the midnight after
     * completion, so a task finished at 15:20 on day D gives D+1 00:00.
     */
    private DateTime getStartDateForTimeDependentStage(int stageID) {
        StageTask completedTask = DatabaseHelper.getLastTaskCompletionTime(stageID);
        if (completedTask != null) {
            if (completedTask.getStageDetails() != null) {
                if (!DatabaseHelper.getTasks().isEmpty()) {
                    return getStartDate(completedTask);
                } else {
                    return new DateTime(completedTask.getTimestamp()).withTimeAtStartOfDay().plusDays(1);
                }
            } else {
                return new DateTime(completedTask.getTimestamp()).withTimeAtStartOfDay().plusDays(1);
            }
        }
        return null;
    }

    /**
     * For a fixed-time stage with a non-zero end, returns at midnight the earlier of the scheduled
     * end day and the actual last completion. Returns null in every other case.
     */
    private DateTime getStartDate(StageTask completedTask) {
        StageDetails details = new Gson().fromJson(completedTask.getStageDetails(), StageDetails.class);
        if (details != null && details.getEndTime() != 0 && details.isFixedTime()) {
            StageTask currentCompletedTask = DatabaseHelper.getLastTaskCompletionTimeTimeDependent(completedTask.getStageID());
            if (currentCompletedTask != null && currentCompletedTask.getTimestamp() != 0) {
                DateTime completedStageDate = new DateTime(currentCompletedTask.getTimestamp());
                DateTime currentStageCompletedDate = currentCompletedTask.getStartDate().
                        plusDays(
                                Utils.getDay(
                                        Utils.getEndTime(
                                                details.getTimeUnit(),
                                                completedTask.getStartDate().getMillis(),
                                                details.getEndTime()
                                        )
                                )
                        ).withTimeAtStartOfDay();
                // Finishing early gives the completion day, and running past the scheduled end
                // gives the scheduled end day.
                if (currentStageCompletedDate.isBefore(completedStageDate)) {
                    return new DateTime(currentStageCompletedDate).withTimeAtStartOfDay();
                } else {
                    return new DateTime(completedStageDate).withTimeAtStartOfDay();
                }

            }
        }
        return null;
    }

    /**
     * Returns true after closing the first task whose tag rule fails. The task is set inactive,
     * stamped with now and marked stage-completed, so callers recurse. Task details must be JSON,
     * or JSONException is thrown.
     */
    private boolean checkForDynamicTag(List<StageTask> tasks) throws JSONException {
        for (StageTask currentTask : tasks) {
            String details = currentTask.getTaskDetails();
            JSONObject detailsObj = new JSONObject(details);
            // Single-tag rule: closes the task only when the tag has a non-empty value different
            // from dependencyValue. A missing or empty tag leaves it alone.
            if (detailsObj.has("dependencyTag") && detailsObj.has("dependencyValue")) {
                DynamicTags dynamicTags = DatabaseHelper.getDynamicTags(detailsObj.getString("dependencyTag"));
                if ((dynamicTags != null)
                        && !TextUtils.isEmpty(dynamicTags.getValue())
                        && !dynamicTags.getValue().equalsIgnoreCase(detailsObj.getString("dependencyValue"))) {
                    currentTask.setActive(false);
                    Timestamp ts = new Timestamp(System.currentTimeMillis());
                    long milliseconds = ts.getTime();
                    currentTask.setTimestamp(milliseconds);
                    currentTask.setStageCompleted(true);
                    currentTask.update().blockingGet();
                    return true;
                }
            } else if (detailsObj.has("tagDependency")) {
                // Multi-tag rule: every tag must exist before it can close the task. A referenced
                // task that is still open makes the whole method return false without checking the
                // remaining tasks.
                JSONArray dependency = detailsObj.getJSONArray("tagDependency");
                boolean allTagsFound = true;
                boolean isSatisfied = false;
                for (int i = 0; i < dependency.length(); i++) {
                    JSONObject currentDependency = dependency.getJSONObject(i);
                    DynamicTags dynamicTags = DatabaseHelper.getDynamicTags(currentDependency.getString("dependencyTag"));
                    if (dynamicTags != null) {
                        // A tag linked to a task counts only after that task, or its stage, is
                        // completed.
                        if (dynamicTags.getTaskID() != 0) {
                            StageTask stageTask = DatabaseHelper.getStageTask(dynamicTags.getTaskID()).blockingGet();
                            if ((stageTask != null && !stageTask.isCompleted() && !stageTask.isStageCompleted())) {
                                // stage task is not completed yet
                                return false;
                            }
                        }
                        // The operators apply strictly left to right with no precedence. For
                        // example, A, then OR B, then AND C means (A or B) and C. Any operator
                        // other than OR acts as AND.
                        boolean isMatched = dynamicTags.getValue().equalsIgnoreCase(currentDependency.optString("dependencyValue"));
                        // the first condition sets the result; each later one is combined with the
                        // result so far using its operator
                        if (i == 0) {
                            isSatisfied = isMatched;
                        } else if (currentDependency.optString("operator").equalsIgnoreCase("OR")) {
                            isSatisfied = isSatisfied || isMatched;
                        } else {
                            isSatisfied = isSatisfied && isMatched;
                        }
                    } else {
                        allTagsFound = false;
                    }
                }
                // A rule with any missing tag is skipped, not closed.
                if (allTagsFound && !isSatisfied) {
                    currentTask.setActive(false);
                    Timestamp ts = new Timestamp(System.currentTimeMillis());
                    long milliseconds = ts.getTime();
                    currentTask.setTimestamp(milliseconds);
                    currentTask.setStageCompleted(true);
                    currentTask.update().blockingGet();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the visible tasks of a stage without fixed time and activates each chosen one in the
     * database. A task with a dependency waits for its dependency stage task or its appointment
     * row, and every task must pass checkDependency.
     */
    private List<StageTask> fetchTasks(List<StageTask> taskList) throws JSONException {
        List<StageTask> tasks = new ArrayList<>();
        for (StageTask task : taskList) {
            if (task.getDependencyTaskID() != 0) {
                StageTask dependencyTask = DatabaseHelper.getStageTask(task.getDependencyTaskID()).blockingGet();
                if (dependencyTask != null) {
                    if (dependencyTask.isCompleted() || dependencyTask.isStageCompleted()) {
                        if (checkDependency(task)) {
                            addAppointmentTitle(task);
                            DatabaseHelper.activateTask(task.getTaskID());
                            tasks.add(task);
                        }
                        // Once the dependency stage task is completed, its appointment row is not
                        // consulted.
                        continue;
                    }
                }
                // Tasks shown through the appointment row, once completed or expired, get no
                // appointment title.
                Task appointmentTask = DatabaseHelper.getAppointmentTask(task.getDependencyTaskID()).blockingGet();
                if (appointmentTask != null && (appointmentTask.isCompleted() || appointmentTask.isExpired())) {
                    if (checkDependency(task)) {
                        DatabaseHelper.activateTask(task.getTaskID());
                        tasks.add(task);
                    }
                }
            } else {
                if (checkDependency(task)) {
                    addAppointmentTitle(task);
                    DatabaseHelper.activateTask(task.getTaskID());
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /**
     * Sets an appointment title only for tasks with appointmentDetails whose lab appointment has
     * status "created". The appointment time is read as yyyy-MM-dd HH:mm and shown as MMM dd,
     * hh:mm a, so 14:30 displays as 02:30 PM.
     */
    private void addAppointmentTitle(StageTask stageTask) {
        JSONObject taskObj = null;
        String details = stageTask.getTaskDetails();
        try {
            taskObj = new JSONObject(details);
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
        if (taskObj != null && taskObj.has("appointmentDetails")) {
            LabAppointment labTask = DatabaseHelper.getLabTask(stageTask.getTaskID());
            // The status comparison ignores case, and any other status leaves the title unchanged.
            if (labTask != null && labTask.getStatus().equalsIgnoreCase("created")) {
                String strDateTime = labTask.getAppointmentDateTime();
                DateTimeFormatter format2 = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
                DateTime appointmentDate = format2.parseDateTime(strDateTime);
                String date = appointmentDate.toString("MMM dd, hh:mm a");
                LocalDate appointmentLocalDate = appointmentDate.toLocalDate();
                // From 09:00 on the appointment day, or on any later day, the title asks to
                // confirm or reschedule.
                boolean forceUpdate = (appointmentLocalDate.isEqual(LocalDate.now())
                        && new DateTime().getHourOfDay() >= 9);
                if (forceUpdate) {
                    stageTask.setTaskTitleWithAppointment("Confirm/Reschedule Appointment");
                } else if (appointmentLocalDate.isBefore(LocalDate.now())) {
                    stageTask.setTaskTitleWithAppointment("Confirm/Reschedule Appointment");
                } else if (labTask.isRequisitionFormAvailable()) {
                    // With a requisition form, the title carries an HTML line break and a coloured
                    // link line, so the view showing it has to render HTML.
                    String formattedDate = "View/Change Appointment " + date + "<br>";
                    formattedDate += "<font color='#65bc23'>\"Click Here for Requisition Form\"</font>";
                    stageTask.setTaskTitleWithAppointment(formattedDate);
                } else {
                    stageTask.setTaskTitleWithAppointment("View/Change Appointment " + date);
                }
            }
        }
    }

    /**
     * Decides whether a task may show. Details must be JSON, or JSONException is thrown. With no
     * rule present, the task shows.
     */
    private boolean checkDependency(StageTask currentTask) throws JSONException {
        String details = currentTask.getTaskDetails();
        JSONObject obj = new JSONObject(details);

        // For approval-gated messages, showIfApproved true shows the message only when the backend
        // dependency task is approved, and false shows it only when that task is not approved.
        if (currentTask.getTaskType().equals(StageTask.TaskType.display_message)
                && obj.has("showIfApproved")) {
            Long backendDependencyTask = getBackendDependencyTask(currentTask.getTaskDetails());
            StageTask stageTask = DatabaseHelper.getStageTask(backendDependencyTask.longValue()).blockingGet();
            boolean isApprove = stageTask.isApprove();
            boolean dependentTaskCompleted = obj.optBoolean("showIfApproved");
            if (isApprove) {
                return dependentTaskCompleted;
            } else {
                return !dependentTaskCompleted;
            }
        } else if (obj.has("dependencyTag") && obj.has("dependencyValue")) {
            // Single-tag rule: a match ignoring case shows the task, and a missing tag hides it.
            DynamicTags dynamicTags = DatabaseHelper.getDynamicTags(obj.getString("dependencyTag"));
            if (dynamicTags != null) {
                return dynamicTags.getValue().equalsIgnoreCase(obj.getString("dependencyValue"));
            }
            return false;
        } else if (obj.has("tagDependency")) {
            JSONArray dependency = obj.getJSONArray("tagDependency");
            boolean isSatisfied = false;
            for (int i = 0; i < dependency.length(); i++) {
                JSONObject currentDependency = dependency.getJSONObject(i);
                DynamicTags dynamicTags = DatabaseHelper.getDynamicTags(currentDependency.getString("dependencyTag"));
                // Unlike checkForDynamicTag, any missing tag hides the task here.
                if (dynamicTags == null) {
                    return false;
                }
                boolean isMatched = dynamicTags.getValue().equalsIgnoreCase(currentDependency.optString("dependencyValue"));
                // the first condition sets the result; each later one is combined with the
                // result so far using its operator
                if (i == 0) {
                    isSatisfied = isMatched;
                } else if (currentDependency.optString("operator").equalsIgnoreCase("OR")) {
                    isSatisfied = isSatisfied || isMatched;
                } else {
                    isSatisfied = isSatisfied && isMatched;
                }
            }

            return isSatisfied;
        }
        // A task with none of the three rule forms passes.
        return true;
    }

    /**
     * Gives 0 when the key is absent or the details are not valid JSON.
     */
    private Long getBackendDependencyTask(String details) {
        try {
            JSONObject detailsObj = new JSONObject(details);
            return detailsObj.optLong("backendDependencyTask", 0);
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
        return 0L;
    }

    /**
     * Tells checkState whether an empty list only means waiting. It is true when a Task row after
     * today belongs to the current stage. For time-dependent stages with no such row, trial ID "4"
     * checks now against start plus endTime seconds, and "7" checks whether the first task is
     * still in the future. Otherwise it is false.
     */
    @Override
    public boolean isTaskAvailableForStage() {
        CurrentTaskModel activeCurrentTaskModel = repository.getCurrentTaskModel();
        if (activeCurrentTaskModel != null) {
            List<Task> appointmentTaskList = DatabaseHelper.getTaskListAfterToday();
            if (appointmentTaskList == null || appointmentTaskList.isEmpty()) {
                if (activeCurrentTaskModel.isTimeDependent()) {
                    Token token = repository.getToken();
                    // The trial ID comparisons ignore case and are against the literal strings "4"
                    // and "7".
                    if (token != null && token.getTrialID().equalsIgnoreCase("4")) {
                        if (!DatabaseHelper.getTasks().isEmpty()) {
                            DateTime endTime = new DateTime(activeCurrentTaskModel.getStartTime()).plusSeconds((int) activeCurrentTaskModel.getEndTime());
                            return new DateTime().isBefore(endTime);
                        }
                    } else if (token != null && token.getTrialID().equalsIgnoreCase("7")) {
                        if (!DatabaseHelper.getTasks().isEmpty()) {
                            Task task = DatabaseHelper.getFirstTask().blockingGet();
                            return new DateTime().isBefore(task.getActiveStartTime());
                        }
                    }
                }
            } else {
                // Any future Task row belonging to this stage is enough to keep the stage open.
                List<Long> stageTaskIds = DatabaseHelper.getTaskIDs(activeCurrentTaskModel.getStageID());
                for (Task task : appointmentTaskList) {
                    if (stageTaskIds.contains(task.getTaskID())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The flag is stored inverted: enabling means the next update call is not cancelled.
     */
    @Override
    public void enableTheUpdateAPIFlag(boolean enable) {
        repository.cancelNextUpdateAPICall(!enable);
    }

    @Override
    public boolean isUpdateAPCancelled() {
        return repository.isNextUpdateAPICancelled();
    }

    @Override
    public boolean isAutoRefreshEnable() {
        return repository.isAutoRefreshEnable();
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public boolean isFirstTimeOnDashboard() {
        return repository.isFirstTimeOnDashboard();
    }

    @Override
    public void setFirstTimeOnDashboard(boolean isFirstTime) {
        repository.setFirstTimeOnDashboard(isFirstTime);
    }

    @Override
    public boolean isCheckForHotFlashOnFirstSync() {
        return repository.isCheckForHotFlashOnFirstSync();
    }

    @Override
    public void setCheckForHotFlashOnFirstSync(boolean value) {
        repository.setCheckForHotFlashOnFirstSync(value);
    }

    @Override
    public void setCheckForHotFlash(boolean value) {
        repository.setCheckHotFlashLoginDashboard(value);
    }

    @Override
    public boolean isNeedToSync() {
        return true;
    }

    /**
     * On a new thread, saves a log with no bowel movement for the date picked in the popup, then
     * reports true on the main thread. The popup date must read like MMM dd, yyyy in English, and
     * 06:00 is appended.
     */
    @Override
    public void saveConfirmLog(StageTask item, PopupModel popupModel, Listener<Boolean> listener) {
        Observable.just(item)
                .subscribeOn(Schedulers.newThread())
                .map(stageTask -> {
                    StoolCharacteristicLog log = new StoolCharacteristicLog();
                    DateTime now = new DateTime();
                    log.setAutoID(now.getMillis());
                    log.setTaskID(stageTask.getTaskID());
                    log.setEntryBy(popupModel.getInitials());
                    log.setSubmittedOn(now);
                    Task currentTask = DatabaseHelper.getTask(stageTask.getTaskID()).blockingGet();
                    DateTimeFormatter df = DateTimeFormat.forPattern("MMM dd, yyyy HH:mm:ss").withLocale(Locale.ENGLISH);

                    // A fixed 06:00 time is attached to the chosen day.
                    DateTime selectedDateTime = df.parseDateTime(popupModel.getDate() + " 06:00:00");
                    // The day number counts from the task's active start, plus one. For example, a
                    // start at 00:00 on day D and a pick of D+2 give 2 full days, so day 3.
                    Days day = Days.daysBetween(currentTask.getActiveStartTime(), selectedDateTime);
                    int dayCount = day.getDays() + 1;
                    log.setSubmittedFor(selectedDateTime);
                    log.setDay(dayCount);
                    log.setBowelMovement(false);
                    log.setImageAttached(false);
                    log.setImageURL("");
                    log.setConsistency("");
                    log.setColor("");
                    log.setAmount("");
                    log.insert().blockingGet();
                    // The task is updated after the log insert, passing null as the second
                    // argument.
                    DatabaseHelper.updateTask(stageTask.getTaskID(), null);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * Passes a non-empty list on after filtering. An empty list either waits, or closes the stage
     * and moves on or halts.
     */
    private void checkState(List<StageTask> tasks, Listener<List<StageTask>> listener) {
        if (tasks.isEmpty()) {
            // Tasks are still due later in this stage, so an empty list is shown and the stage
            // stays open.
            if (isTaskAvailableForStage()) {
                try {
                    listener.onNext(tasks);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            } else {
                // Closes the stage: every task not yet marked stage-completed is set inactive,
                // completed and stamped now. The completion log is queued next.
                long startTime = 0;
                long endTime = 0;
                boolean isTimeDependentStage = false;
                CurrentTaskModel currentTaskModel = repository.getCurrentTaskModel();
                if (currentTaskModel != null) {
                    startTime = currentTaskModel.getStartTime();
                    endTime = currentTaskModel.getEndTime();
                    isTimeDependentStage = currentTaskModel.isTimeDependent();
                    List<StageTask> stageTasks = DatabaseHelper.getStageTaskListWithID(currentTaskModel.getStageID()).blockingGet();
                    for (StageTask stageTask : stageTasks) {
                        if (!stageTask.isStageCompleted()) {
                            stageTask.setActive(false);
                            stageTask.setStageCompleted(true);
                            Timestamp ts = new Timestamp(System.currentTimeMillis());
                            long milliseconds = ts.getTime();
                            stageTask.setTimestamp(milliseconds);
                            stageTask.update().blockingGet();
                        }
                    }
                }
                addStageCompleteLog(currentTaskModel);
                // For a fixed-time stage, the end day is the start day plus getDayCeiling of
                // endTime. For example, a start on day D with 7 gives D+7 at midnight.
                if (startTime != 0 && isTimeDependentStage) {
                    DateTime calendarEndTime = new DateTime(startTime).withTimeAtStartOfDay();
                    calendarEndTime = calendarEndTime.plusDays(Utils.getDayCeiling(endTime));
                    if (calendarEndTime.withTimeAtStartOfDay().isBeforeNow()) {
                        // Once the end day has passed, the next stage opens at once, or the app
                        // halts when none is left.
                        StageTask stageTask = DatabaseHelper.getStageTask().blockingGet();
                        if (stageTask != null) {
                            moveToNextStage(stageTask, listener);
                        } else {
                            initHalt(listener);
                        }
                    } else {
                        // Otherwise the next stage opens now unless it must start the next day, in
                        // which case initHalt pauses until tomorrow.
                        StageTask currentTask = DatabaseHelper.getStageTask().blockingGet();
                        if (currentTask != null && !currentTask.isStartNextDay()) {
                            moveToNextStage(currentTask, listener);
                        } else {
                            initHalt(listener);
                        }
                    }
                } else {
                    StageTask currentTask = DatabaseHelper.getStageTask().blockingGet();
                    if (currentTask != null && !currentTask.isStartNextDay()) {
                        moveToNextStage(currentTask, listener);
                    } else {
                        initHalt(listener);
                    }
                }
            }
        } else {
            // Filters the candidates: backend-only tasks are hidden, and hot flash tasks must pass
            // checkHotFlashEntry. A failing hot flash also removes its parallel task.
            try {
                List<StageTask> tempStageTasks = new ArrayList<>();
                long parallelTaskID = 0;
                for (StageTask stageTask : tasks) {
                    String details = stageTask.getTaskDetails();
                    JSONObject taskObj = new JSONObject(details);
                    // For time-dependent tasks, the key's presence only triggers the check. The
                    // backendOnly value stored on the Task row decides.
                    if (stageTask.isTimeDependent() && taskObj.has("backendOnly")) {
                        Task task = DatabaseHelper.getTask(stageTask.getTaskID(), stageTask.getDateTime()).blockingGet();
                        if (task != null) {
                            TimeTaskDetails timeTaskDetails = new Gson().fromJson(task.getTimeTaskDetails(), TimeTaskDetails.class);
                            if (!timeTaskDetails.isBackendOnly()) {
                                tempStageTasks.add(stageTask);
                            }
                        }
                    } else if (taskObj.has("backendOnly") && taskObj.optBoolean("backendOnly")) {
                        // A non-time-dependent task with backendOnly true is saved inactive and
                        // left out.
                        stageTask.setActive(false);
                        stageTask.update().blockingGet();
                    } else {
                        boolean canAdd = true;
                        // A failing hot flash task records its parallelTask ID. If several fail,
                        // only the last ID recorded is removed.
                        if (stageTask.getTaskType() == StageTask.TaskType.hot_flash) {
                            canAdd = checkHotFlashEntry(stageTask);
                            if (!canAdd) {
                                parallelTaskID = taskObj.getLong("parallelTask");
                            }
                        }
                        if (canAdd) {
                            tempStageTasks.add(stageTask);
                        }
                    }
                }
                // The parallel task is removed only after the loop, because it may appear before
                // the hot flash task in the list.
                if (parallelTaskID != 0) {
                    tempStageTasks = checkForParallelTask(parallelTaskID, tempStageTasks);
                }
                // Filtering can empty the list, and then the empty-list logic runs on the filtered
                // list.
                if (tempStageTasks.isEmpty()) {
                    checkState(tempStageTasks, listener);
                } else {
                    listener.onNext(tempStageTasks);
                }
            } catch (Exception e) {
                // Any failure in this block, such as a missing parallelTask key, is reported
                // through onError.
                listener.onError(e);
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Returns a new list without the given task ID, leaving the input list unchanged.
     */
    private List<StageTask> checkForParallelTask(long parallelTaskID, List<StageTask> tempStageTasks) {
        List<StageTask> tasks = new ArrayList<>();
        for (StageTask stageTask : tempStageTasks) {
            if (stageTask.getTaskID() != parallelTaskID) {
                tasks.add(stageTask);
            }
        }
        return tasks;
    }

    /**
     * Decides whether a hot flash task stays visible. It first makes sure a first log exists. From
     * the seventh day after the first log's day, the task stays only while a late open log is
     * still running, and otherwise it and its parallel task are expired.
     */
    private boolean checkHotFlashEntry(StageTask currentTask) {
        List<HotFlashLog> list = DatabaseHelper.getHotFlashList(currentTask.getTaskID());
        // No logs yet: the dashboard check flag is set and log 1 is created, dated today's
        // midnight or the task's active start.
        if (list.isEmpty()) {
            repository.setCheckHotFlashLoginDashboard(true);
            DateTime startDate = new DateTime().withTimeAtStartOfDay();
            if (currentTask.isTimeDependent()) {
                Task task = DatabaseHelper.getTask(currentTask.getTaskID()).blockingGet();
                startDate = new DateTime(task.getActiveStartTime());
            }
            String formattedDate = startDate.toString("yyyy-MM-dd HH:mm:ss");
            HotFlashLog hotFlashLog = new HotFlashLog(list.size() + 1,
                    currentTask.getTaskID(),
                    null, false, false, false, null, formattedDate, formattedDate, 1);
            hotFlashLog.insert().blockingGet();
        }
        // Re-reads the list so that a log just inserted is included.
        list = DatabaseHelper.getHotFlashList(currentTask.getTaskID());
        if (!list.isEmpty()) {
            HotFlashLog stratHotFlashLog = list.get(0);
            HotFlashLog lastHotFlashLog = list.get(list.size() - 1);
            String firstLogDate = stratHotFlashLog.getLogDate();
            String lastLogDate = lastHotFlashLog.getLogDate();
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime startDate = dateTimeFormatter.parseDateTime(firstLogDate).withTimeAtStartOfDay();
            DateTime endDate = dateTimeFormatter.parseDateTime(lastLogDate).withTimeAtStartOfDay();
            DateTime currentDate = new DateTime().withTimeAtStartOfDay();
            // For example, with the first log on day D, this branch applies from D+7 onward.
            Days day = Days.daysBetween(startDate, currentDate);
            if (day.getDays() >= 7) {
                DateTime sevenDay = startDate.plusDays(6).withTimeAtStartOfDay();
                DateTime sixDay = startDate.plusDays(5).withTimeAtStartOfDay();
                DateTime endEightDay = startDate.plusDays(9).withTimeAtStartOfDay();
                DateTime endSevenDay = startDate.plusDays(8).withTimeAtStartOfDay();
                // The task is kept while the last log, opened on D+6, is used before D+9, or one
                // opened on D+5 is used before D+8. In both cases that log must have entries and
                // be open.
                if (sevenDay.isEqual(endDate) && currentDate.isBefore(endEightDay)) {
                    if (!TextUtils.isEmpty(lastHotFlashLog.getEntries()) && !lastHotFlashLog.isCompleted() && !lastHotFlashLog.isDiscarded() && !lastHotFlashLog.isExpired()) {
                        return true;
                    }
                } else if (sixDay.isEqual(endDate) && currentDate.isBefore(endSevenDay)) {
                    if (!TextUtils.isEmpty(lastHotFlashLog.getEntries()) && !lastHotFlashLog.isCompleted() && !lastHotFlashLog.isDiscarded() && !lastHotFlashLog.isExpired()) {
                        return true;
                    }
                }
                // Expiry: time-dependent tasks expire their Task row and the parallel task's row.
                // Others mark both stage tasks expired and stage-completed, using the same
                // timestamp.
                try {
                    if (currentTask.isTimeDependent()) {
                        Task task = DatabaseHelper.getTask(currentTask.getTaskID()).blockingGet();
                        task.setExpired(true);
                        task.setActive(false);
                        task.setUpdateTime(new DateTime());
                        task.update().blockingGet();
                        try {
                            JSONObject jsonObject = new JSONObject(task.getTimeTaskDetails());
                            Task task2 = DatabaseHelper.getTask(jsonObject.getLong("parallelTask")).blockingGet();
                            task2.setExpired(true);
                            task2.setActive(false);
                            task2.setUpdateTime(new DateTime());
                            task2.update().blockingGet();
                        } catch (JSONException e) {
                            Log.getStackTraceString(e);
                        }

                    } else {
                        Timestamp ts = new Timestamp(System.currentTimeMillis());
                        long milliseconds = ts.getTime();
                        currentTask.setTimestamp(milliseconds);
                        currentTask.setStageCompleted(true);
                        currentTask.setActive(false);
                        currentTask.setExpire(true);
                        currentTask.update().blockingGet();
                        String details = currentTask.getTaskDetails();
                        JSONObject jsonObject = new JSONObject(details);
                        StageTask task2 = DatabaseHelper.getStageTask(jsonObject.getLong("parallelTask")).blockingGet();
                        task2.setTimestamp(milliseconds);
                        task2.setStageCompleted(true);
                        task2.setActive(false);
                        task2.setExpire(true);
                        task2.update().blockingGet();
                    }
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                }
                return false;
            } else {
                // Within the first seven days, visibility depends on the current log's state.
                return isLogTaskAdded(currentTask);
            }
        }
        return true;
    }

    /**
     * Builds a model of the open log, or of a new one, adds an empty entry to it only in memory,
     * and asks DatabaseHelper whether that log has expired. If it has, the task stays visible only
     * while fewer than maxLogCount logs are completed.
     */
    private boolean isLogTaskAdded(StageTask currentTask) {
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        long taskID = currentTask.getTaskID();
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        List<HotFlashLog> list = DatabaseHelper.getHotFlashList(taskID);
        String details = stageTask.getTaskDetails();

        // maxLogCount stays 0 when hotFlashDetails or its key is missing.
        int maxLogCount = 0;
        try {
            JSONObject jsonObject = new JSONObject(details);
            JSONObject hotFlashDetails = jsonObject.getJSONObject("hotFlashDetails");
            maxLogCount = hotFlashDetails.getInt("maxLogCount");
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

        // The list must be non-empty here. checkHotFlashEntry inserts the first log before
        // calling.
        int lastLogID = list.size();
        HotFlashLogModel hotFlashLogModel = new HotFlashLogModel();
        // The last log is still open, so it is the one being judged.
        if (!list.get(lastLogID - 1).isCompleted()
                && !list.get(lastLogID - 1).isExpired()
                && !list.get(lastLogID - 1).isDiscarded()) {
            HotFlashLog lastLog = list.get(lastLogID - 1);
            hotFlashLogModel.setCompleted(lastLog.isCompleted());
            hotFlashLogModel.setLastLogTime(lastLog.getLastLogTime());
            hotFlashLogModel.setLogDate(lastLog.getLogDate());
            Gson gson = new Gson();
            Type type = new TypeToken<List<HotFlashLogEntry>>() {
            }.getType();
            List<HotFlashLogEntry> entryList = gson.fromJson(lastLog.getEntries(), type);
            hotFlashLogModel.setLogEntries(entryList);
            hotFlashLogModel.setLogID(lastLog.getLogID());
            hotFlashLogModel.setTaskID(lastLog.getTaskID());
            hotFlashLogModel.setExpiredDate(lastLog.getExpiredDate());
            hotFlashLogModel.setLabel(lastLog.getLabel());
            // A discarded log is saved as discarded, so the recursive call takes the new-log
            // branch.
            if (Utils.isCurrentLogDiscarded(lastLog)) {
                lastLog.setDiscarded(true);
                lastLog.update().blockingGet();
                return isLogTaskAdded(currentTask);
            } else if (DatabaseHelper.isExpired(taskID, details, hotFlashLogModel.getLogDate(), hotFlashLogModel.getLogID())) {
                // An expired open log triggers another evaluation from fresh database state.
                return isLogTaskAdded(currentTask);
            }
        } else {
            // New log: ID is the count plus one. Label is 1 until a log has been completed, then
            // 2. Times come from Utils.checkForDiscardLog.
            int newLogID = lastLogID + 1;
            lastLogID = newLogID;
            int completedLogCount = DatabaseHelper.getCompletedLogCount(taskID).size();
            DateTime time = Utils.checkForDiscardLog(taskID, dateTimeFormatter);
            hotFlashLogModel.setLastLogTime(time.toString("yyyy-MM-dd HH:mm:ss"));
            hotFlashLogModel.setLogDate(time.toString("yyyy-MM-dd HH:mm:ss"));
            hotFlashLogModel.setLabel(completedLogCount == 0 ? 1 : 2);
            hotFlashLogModel.setCompleted(false);
            hotFlashLogModel.setLogEntries(new ArrayList<>());
            hotFlashLogModel.setLogID(lastLogID);
            hotFlashLogModel.setTaskID(taskID);
        }
        HotFlashLogEntry entry = new HotFlashLogEntry();
        List<HotFlashLogEntry> entryList = new ArrayList<>();
        if (hotFlashLogModel.getLogEntries() != null) {
            entryList.addAll(hotFlashLogModel.getLogEntries());
        }
        entryList.add(entry);
        hotFlashLogModel.setLogEntries(entryList);
        // A log that has not expired keeps the task visible.
        if (DatabaseHelper.isExpired(taskID, details, hotFlashLogModel.getLogDate(), hotFlashLogModel.getLogID())) {
            return !DatabaseHelper.isFlashLogCompleted(maxLogCount, stageTask.getTaskID());
        } else {
            return true;
        }
    }

    /**
     * Pauses the timeline until the next local midnight. It clears the max date and the current
     * model so that the first call after the halt starts the stage choice again. For example, a
     * call at 22:00 halts until 00:00.
     */
    private void initHalt(Listener<List<StageTask>> listener) {
        LocalDate date = LocalDate.now().plusDays(1);
        repository.removeMaxDate();
        repository.setHaltOutTime(date.toDateTimeAtStartOfDay().getMillis());
        repository.removeCurrentTaskModel();
        try {
            listener.onNext(new ArrayList<>());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Queues a stage-completed log. The time is the computed completion date, else the last
     * completed task's timestamp, else now. It then starts the service that sends queued logs.
     */
    private void addStageCompleteLog(CurrentTaskModel currentTaskModel) {
        if (currentTaskModel != null) {
            StageTask stageTask = DatabaseHelper.getStageTaskWithLimit(currentTaskModel.getStageID()).blockingGet();
            long completeDate = getStageCompletedDate(stageTask);

            // The fallback applies only when the database reports the stage as completed.
            if (DatabaseHelper.isStageCompleted(stageTask.getStageID()) && completeDate == 0) {
                StageTask lastCompletedTask = DatabaseHelper.getLastTaskCompletionTime(stageTask.getStageID());
                if (lastCompletedTask != null) {
                    completeDate = lastCompletedTask.getTimestamp();
                }
            }
            DateTime dateTime;
            if (completeDate != 0) {
                dateTime = new DateTime(completeDate);
            } else {
                dateTime = new DateTime();
            }
            // The zone suffix Z prints the offset, such as +0530, so the receiver can place the
            // local time.
            String logDescription = repository.getParticipatePin() + " has completed " + stageTask.getStage() + ".";
            Token token = repository.getToken();
            if (token != null) {
                StageLogRequest stageLogRequest = new StageLogRequest(token.getAccessToken(),
                        token.getTrialID(), repository.getParticipatePin(), 0, dateTime.toString("yyyy-MM-dd HH:mm:ss Z"), "Stage Completed", "note", logDescription);
                // The stored queue is read, extended and saved back, so earlier unsent requests
                // are kept.
                List<StageLogRequest> stageLogRequests = repository.getStageLogRequest();
                stageLogRequests.add(stageLogRequest);
                repository.saveStageLogRequest(stageLogRequests);
            }
            // The service is started even without a token, and then nothing new is queued.
            App.startStageLogService();
        }
    }

    /**
     * Parses a stage task's stage details. The result is null for a missing task or empty details,
     * and callers check isFixedTime themselves.
     */
    private StageDetails isTimeDependentStage(StageTask stageTask) {
        StageDetails details = null;
        if (stageTask != null && !TextUtils.isEmpty(stageTask.getStageDetails())) {
            details = new Gson().fromJson(stageTask.getStageDetails(), StageDetails.class);
        }
        return details;
    }

    @Override
    public boolean isOnHalt() {
        return repository.isInHalt();
    }

    /**
     * True when no StageTask row is left with stageCompleted false, which includes an empty table.
     */
    @Override
    public boolean isCompleteAllStage() {
        List<StageTask> stageTasks = RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageCompleted.eq(false))).queryList().blockingGet();
        return stageTasks.isEmpty();
    }

    /**
     * Reads image settings from the task details JSON through the TimeTaskDetails model.
     */
    @Override
    public TimeTaskImageDetails getImageDetails(StageTask item) {
        Gson gson = new Gson();
        TimeTaskDetails model = gson.fromJson(item.getTaskDetails(), TimeTaskDetails.class);
        return model.getImageDetails();
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        repository.setNeedToSync(needToSync);
    }

    @Override
    public boolean isTrialOnHold() {
        return repository.isTrialOnHold();
    }

    @Override
    public String getTrialOnHoldMsg() {
        return repository.getTrialOnHoldMessage();
    }

    /**
     * Closes the current stage once its max date has passed. It marks open tasks completed, queues
     * the log, then clears the max date and model before recursing, so the next pass picks a new
     * stage instead of coming back here.
     */
    private void checkMaxDate(Listener<List<StageTask>> listener) {
        CurrentTaskModel currentTaskModel = repository.getCurrentTaskModel();

        if (currentTaskModel != null) {
            List<StageTask> stageTasks = DatabaseHelper.getStageTaskListWithID(currentTaskModel.getStageID()).blockingGet();
            for (StageTask stageTask : stageTasks) {
                if (!stageTask.isStageCompleted()) {
                    Timestamp ts = new Timestamp(System.currentTimeMillis());
                    long milliseconds = ts.getTime();
                    stageTask.setTimestamp(milliseconds);
                    stageTask.setStageCompleted(true);
                    stageTask.setActive(false);
                    stageTask.update().blockingGet();
                }
            }
        }
        addStageCompleteLog(currentTaskModel);
        // Removing the max date first stops getStageTasks from calling this method again.
        repository.removeMaxDate();
        repository.removeCurrentTaskModel();
        getStageTasks(listener);
    }

    /**
     * Stores the last day of a fixed-time stage as yyyy-MM-dd. The stage task must have a start
     * date, since getMillis is called on it first.
     */
    private void checkLastDay(int stageId) {
        StageTask stageTask = DatabaseHelper.getStageTask(stageId).blockingGet();
        StageDetails stageDetails = isTimeDependentStage(stageTask);
        if (stageDetails != null && stageDetails.isFixedTime()) {
            // Utils.getEndTime turns the stage's time unit and end value into the value that
            // getDayCeiling turns into days.
            long currentStageEndTime = Utils.getEndTime(stageDetails.getTimeUnit(),
                    stageTask.getStartDate().getMillis(),
                    stageDetails.getEndTime());

            DateTime date;
            if (stageTask.getStartDate() != null) {
                date = stageTask.getStartDate();
            } else {
                date = new DateTime();
            }

            // For example, a start on day D with a ceiling of 7 stores D+7, and getStageTasks
            // closes the stage from that midnight on.
            int day = Utils.getDayCeiling(currentStageEndTime);
            date = date.plusDays(day);
            repository.storeMaxDate(date.toString("yyyy-MM-dd"));
        }
    }

    /**
     * For a completed fixed-time stage with a non-zero end, returns the earlier of the scheduled
     * end day's midnight and the last completion. Returns 0 in every other case, and callers treat
     * 0 as unknown.
     */
    private long getStageCompletedDate(StageTask completedTask) {
        long completeDate = 0;
        if (DatabaseHelper.isStageCompleted(completedTask.getStageID()) && completedTask.getStageDetails() != null) {
            StageDetails details = new Gson().fromJson(completedTask.getStageDetails(), StageDetails.class);
            if (details != null && details.getEndTime() != 0 && details.isFixedTime()) {
                StageTask currentCompletedTask = DatabaseHelper.getLastTaskCompletionTimeTimeDependent(completedTask.getStageID());
                if (currentCompletedTask != null && currentCompletedTask.getTimestamp() != 0) {
                    DateTime completedStageDate = new DateTime(currentCompletedTask.getTimestamp());
                    // Unlike getStartDate, this rounds days up with getDayCeiling and bases the
                    // end time on the last completed task's own start date.
                    DateTime currentStageCompletedDate = currentCompletedTask.getStartDate()
                            .plusDays(Utils.getDayCeiling(Utils.getEndTime(details.getTimeUnit(),
                                    currentCompletedTask.getStartDate().getMillis(),
                                    details.getEndTime())))
                            .withTimeAtStartOfDay();
                    // The scheduled end is returned at midnight, while an earlier actual
                    // completion keeps its exact time.
                    if (currentStageCompletedDate.isBefore(completedStageDate)) {
                        return new DateTime(currentStageCompletedDate).withTimeAtStartOfDay().getMillis();
                    } else {
                        return completedStageDate.getMillis();
                    }
                }
            }
        }
        return completeDate;
    }
}

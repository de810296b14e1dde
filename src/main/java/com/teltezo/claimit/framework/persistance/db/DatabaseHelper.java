/*
 * Static helpers read and change the app's SQLite tables through DBFlow's RxJava 2 wrapper
 * (RXSQLite); most call blockingGet and so hold the calling thread until the query ends, while a
 * few hand back a Maybe, Single or unrun queriable for the caller to run. The chief write path
 * starts at updateTask: a Task row found for the id goes to updateStageTask (occurrence counting),
 * otherwise addStageTask counts submissions in the StageTask's JSON details through
 * updateStageActiveStatus, may finish a linked "parallelTask" through completeParallelTask, and
 * may close the whole stage through setStageCompletedStatus. storeTaskCompletionLog builds a
 * stage-log entry through setCompletedDateTime and saveStageLogRequest and appends it to a list
 * kept by ISettingsRepository. fetchAppointment syncs LabAppointment rows from a JSON response,
 * and the hot-flash methods keep per-day HotFlashLog rows, their expiry and the task's end. The
 * only shared state is one lazily built date formatter.
 */
package com.teltezo.claimit.framework.persistance.db;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.rx2.language.RXModelQueriableImpl;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.request.StageLogRequest;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogModel;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members; the private constructor below stops instances from being made, so every
 * call goes through the class name.
 */
public class DatabaseHelper {
    /**
     * Built on first use by getSimpleDateFormat and then reused by every later call, so all
     * callers share one formatter instance.
     */
    private static SimpleDateFormat simpleDateFormat;

    private DatabaseHelper() {

    }

    /**
     * Creates the formatter on the first call only; it has no zone of its own, so it formats and
     * parses in the device's default time zone, and the English locale keeps its digits ASCII
     * whatever the device language.
     */
    private static SimpleDateFormat getSimpleDateFormat() {

        if (simpleDateFormat == null) {

            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
        return simpleDateFormat;
    }

    /**
     * Reads every Task row with no filter or order and blocks until the list is ready; an empty
     * table gives an empty list.
     */
    public static List<Task> getTasks() {

        return RXSQLite.rx(SQLite.select().from(Task.class))
                .queryList().blockingGet();
    }

    /**
     * Returns a list, not a boolean: the tasks whose active window holds this instant, that are
     * not completed and whose showAlertState is still false. Both bounds are strict, so a task
     * whose activeStartTime equals now is left out.
     */
    public static List<Task> isStudyActive() {
        // One DateTime serves both bounds, so the start and end tests are made against the same
        // instant.
        DateTime dateTime = new DateTime();
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.activeStartTime.lessThan(dateTime))
                .and(Task_Table.activeEndTime.greaterThan(dateTime))
                .and(Task_Table.completed.eq(false))
                .and(Task_Table.showAlertState.eq(false)))
                .queryList().blockingGet();

    }

    /**
     * A reboot clears every alarm: marks the tasks and the one-shot alerts still to come as not
     * armed, so initAlertTime arms them again. Alerts whose time has passed stay as they are.
     */
    public static void resetAlertStates() {
        // The where clause limits the write to rows that are currently true; rows already false
        // would end up the same either way.
        RXSQLite.rx(SQLite.update(Task.class).set(Task_Table.showAlertState.eq(false))
                .where(Task_Table.showAlertState.eq(true))).query().blockingGet();
        RXSQLite.rx(SQLite.update(NotificationAlert.class).set(NotificationAlert_Table.showAlertState.eq(false))
                .where(NotificationAlert_Table.alertTime.greaterThan(new DateTime()))).query().blockingGet();
    }

    /**
     * Unlike isStudyActive this needs showAlertState true, and actualOccurrence below 1 keeps only
     * tasks that have had no submission yet, so a task counted once drops out even while its
     * window is open.
     */
    public static List<Task> getActiveTasks() {
        DateTime dateTime = new DateTime();
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.activeStartTime.lessThan(dateTime))
                .and(Task_Table.activeEndTime.greaterThan(dateTime))
                .and(Task_Table.completed.eq(false))
                .and(Task_Table.actualOccurrence.lessThan(1))
                .and(Task_Table.showAlertState.eq(true)))
                .queryList().blockingGet();
    }

    /**
     * Matches on the taskID column; the Maybe completes empty when no row has that id, and
     * blockingGet on an empty Maybe returns null, which is what the blocking callers below check
     * for.
     */
    public static Maybe<StageTask> getStageTask(long taskID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.taskID.eq(taskID)))
                .querySingle();
    }

    /**
     * The where clause already limits rows to one stage, so groupBy yields a single group and
     * limit(1) keeps one row; with no ORDER BY, which of the stage's rows comes back is not fixed
     * by the query.
     */
    public static Maybe<StageTask> getStageTaskWithLimit(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .groupBy(StageTask_Table.stageID).limit(1))
                .querySingle();
    }

    /**
     * Gives the whole first StageTask row whose active flag is true, not just a name; with several
     * active rows the query does not fix which one is first.
     */
    public static Maybe<StageTask> getActiveStageName() {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.active.eq(true)))
                .querySingle();
    }

    /**
     * orderBy with true sorts ascending, so querySingle yields the Task with the smallest
     * Timestamp.
     */
    public static Maybe<Task> getFirstTask() {
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .orderBy(Task_Table.Timestamp, true)
        ).querySingle();
    }

    /**
     * orderBy with false sorts descending, so this is the stage-completed row with the newest
     * timestamp; rows still open are never returned.
     */
    public static Maybe<StageTask> getCompletedStageName() {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageCompleted.eq(true))
                .orderBy(StageTask_Table.timestamp, false))
                .querySingle();
    }

    /**
     * Picks the StageTask to show in three cases. Before the first stage is flagged complete in
     * settings it is just the first row of the table. After that an active row wins; failing that,
     * the open row whose dependencyTaskID names the task of the newest-stamped StageTask, so the
     * task that follows the last one touched comes next.
     */
    public static Maybe<StageTask> getStageTask(ISettingsRepository settingsRepository) {
        Maybe<StageTask> stageTask;

        if (settingsRepository.isFirstStageTaskComplete()) {

            //get active task
            stageTask = RXSQLite.rx(SQLite.select().from(StageTask.class)
                    .where(StageTask_Table.active.eq(true)))
                    .querySingle();
            // blockingGet subscribes here only to test whether an active row exists; the same
            // Maybe object is handed back when one does.
            if (stageTask.blockingGet() != null) {
                return stageTask;
            } else {
                //get the uncompleted task depending on the most recent task
                Where<StageTask> TaskID =
                        new Select(StageTask_Table.taskID).from(StageTask.class)
                                .orderBy(StageTask_Table.timestamp, false)
                                .limit(1);

                // notEq(true) keeps rows whose completed flag is anything but true, so only a
                // successor not yet finished is returned.
                stageTask = RXSQLite.rx(SQLite.select().from(StageTask.class)
                        .where(StageTask_Table.dependencyTaskID.eq(TaskID))
                        .and(StageTask_Table.completed.notEq(true)))
                        .querySingle();

            }

        } else {
            //if Stage 1 not complete
            stageTask = RXSQLite.rx(SQLite.select().from(StageTask.class).limit(1)).querySingle();
        }

        // Every branch leaves stageTask set to an unrun or already-tested Maybe; the caller
        // subscribes to get the row or an empty result.
        return stageTask;

    }


    /**
     * Finds any StageTask that is open both as a task and as a stage; grouping by stageID then
     * limit(1) keeps one row from one such stage, and without ORDER BY the stage chosen depends on
     * SQLite's grouping.
     */
    public static Maybe<StageTask> getStageTask() {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.completed.eq(false))
                .and(StageTask_Table.stageCompleted.eq(false))
                .groupBy(StageTask_Table.stageID).limit(1))
                .querySingle();

    }

    /**
     * An int argument picks this stage-id overload, while a long picks getStageTask(long), which
     * matches taskID; the argument's declared type decides which column is compared.
     */
    public static Maybe<StageTask> getStageTask(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.completed.eq(false))
                .and(StageTask_Table.stageCompleted.eq(false))
                .and(StageTask_Table.stageID.eq(stageID))
                .limit(1))
                .querySingle();
    }

    /**
     * All rows of the stage that are open both as tasks and as a stage; once
     * setStageCompletedStatus has closed the stage this list is empty.
     */
    public static Single<List<StageTask>> getStageTaskList(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.completed.eq(false))
                .and(StageTask_Table.stageCompleted.eq(false))
                .and(StageTask_Table.stageID.eq(stageID)))
                .queryList();

    }

    /**
     * Every row of the stage whatever its flags, unlike getStageTaskList which drops completed
     * rows.
     */
    public static Single<List<StageTask>> getStageTaskListWithID(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID)))
                .queryList();

    }

    /**
     * Only the stage's rows flagged timeDependent, completed or not.
     */
    public static Single<List<StageTask>> getStageTaskListOnlyTimeDependentTasks(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .and(StageTask_Table.timeDependent.eq(true)))
                .queryList();

    }

    /**
     * Rows of the stage whose isUploaded flag is still false, in the order SQLite returns them.
     */
    public static Single<List<StageTask>> getStageTaskListWithIDUnSync(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .and(StageTask_Table.isUploaded.eq(false)))
                .queryList();

    }

    /**
     * Blocks and returns the first row of the stage whose stageDetails column is not NULL, or null
     * when the stage has none.
     */
    public static StageTask getStageTaskHasStageDetails(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .and(StageTask_Table.stageDetails.isNotNull()))
                .querySingle().blockingGet();

    }

    /**
     * Returns the first row of that TaskType across all stages, or null when none exists.
     */
    public static StageTask getStageTaskWithSameTaskType(StageTask.TaskType taskType) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.taskType.eq(taskType)))
                .querySingle().blockingGet();

    }

    /**
     * OperatorGroup.clause() puts the active OR completed test in parentheses, so the stageID
     * filter applies to both; without the group the OR would let completed rows from every stage
     * through.
     */
    public static Single<List<StageTask>> getStageListPendingTask(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .and(OperatorGroup.clause().and(StageTask_Table.active.eq(true))
                        .or(StageTask_Table.completed.eq(true))))
                .queryList();
    }


    /**
     * Throws a NullPointerException when no StageTask has this id, since the row is used without a
     * check. The row is made active and, only if it has no date yet, stamped with the current
     * time.
     */
    public static void activateTask(long taskId) {
        StageTask stageTask = RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.taskID.eq(taskId)))
                .querySingle()
                .blockingGet();

        stageTask.setActive(true);

        if (stageTask.getDate() == null) {
            Date date = new Date();
            // Formatting and then parsing with the same pattern drops the milliseconds: an instant
            // at 10:15:42.857 comes back as 10:15:42.000, so the stored date is whole seconds.
            String dateFormat = getSimpleDateFormat().format(date);
            Date setActiveDate = null;
            try {
                setActiveDate = getSimpleDateFormat().parse(dateFormat);
                stageTask.setDate(setActiveDate);
            } catch (ParseException e) {
                // On a ParseException the date stays unset and the row is still saved with active
                // true.
                Log.getStackTraceString(e);
            }

        }
        stageTask.update()
                .blockingGet();
    }

    /**
     * Hands back the query unrun, so the caller chooses queryList, querySingle or another form;
     * rows are that day's entries, newest Timestamp first.
     */
    public static RXModelQueriableImpl<Diary> getDiaries(LocalDate selectDate) {
        return RXSQLite.rx(
                SQLite.select().from(Diary.class)
                        .where(Diary_Table.Date.is(selectDate))
                        .orderBy(Diary_Table.Timestamp, false));
    }

    /**
     * Same window test as getActiveTasks but with no alert or occurrence filter, so every open
     * task whose window holds now is returned.
     */
    public static List<Task> getTodayTaskList() {
        DateTime dateTime = new DateTime();
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.activeStartTime.lessThan(dateTime))
                        .and(Task_Table.activeEndTime.greaterThan(dateTime))
                        .and(Task_Table.completed.eq(false)))
                .queryList().blockingGet();
    }

    /**
     * Drops the completed filter too, so finished tasks whose window still holds now are included.
     */
    public static List<Task> getAllTodayTaskList() {
        DateTime dateTime = new DateTime();
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.activeStartTime.lessThan(dateTime))
                        .and(Task_Table.activeEndTime.greaterThan(dateTime)))
                .queryList().blockingGet();
    }

    /**
     * A non-null dateTime selects getTask(long, DateTime), which must match the Timestamp column
     * exactly; null selects getTask(long). Either way a row outside its active window counts as
     * absent, and then the StageTask path in addStageTask runs instead of occurrence counting.
     */
    public static void updateTask(long taskID, DateTime dateTime) {
        Task task;
        if (dateTime != null) {
            task = DatabaseHelper.getTask(taskID, dateTime).blockingGet();
        } else {
            task = DatabaseHelper.getTask(taskID).blockingGet();
        }


        if (task != null) {
            updateStageTask(task, taskID);
        } else {
            addStageTask(taskID);
        }

    }

    /**
     * Throws a NullPointerException when no StageTask has this id. The stage's JSON stageDetails
     * name the completion task or tasks; the list is read only when stageCompletionTask is
     * non-zero, so details with stageCompletionTask 0 and a list holding this id never close the
     * stage here.
     */
    private static void addStageTask(long taskID) {
        StageDetails stageDetails;
        // -1 stands for no single completion task, so the equality test below fails unless a
        // completion task was read.
        long currentCompletionTaskID = -1;

        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();


        List<Long> completionTasks = new ArrayList<>();
        if (!TextUtils.isEmpty(stageTask.getStageDetails())) {
            stageDetails = new Gson().fromJson(stageTask.getStageDetails(), StageDetails.class);

            if (stageDetails.getStageCompletionTask() != 0) {
                currentCompletionTaskID = stageDetails.getStageCompletionTask();

                if (stageDetails.getStageCompletionTasks() != null
                        && !stageDetails.getStageCompletionTasks().isEmpty()) {

                    completionTasks.addAll(stageDetails.getStageCompletionTasks());
                }
            }
        }

        // The task's own row is counted and saved first, so its completed flag is already stored
        // before any stage-wide pass reads the stage's rows.
        updateStageActiveStatus(stageTask);

        if (currentCompletionTaskID == stageTask.getTaskID() ||
                completionTasks.contains(stageTask.getTaskID())) {

            // Runs when this task is the single completion task or is in the list; e.g. completion
            // task 42 and list [40, 41] close the stage for task 40, 41 or 42.
            setStageCompletedStatus(stageTask);

        }
    }

    /**
     * getStageTaskList fetches only rows whose completed and stageCompleted are both false, so
     * rows already finished one by one keep their own flags and timestamps; each fetched row gets
     * active false, stageCompleted true and the current time, and its completed flag is left as
     * is.
     */
    private static void setStageCompletedStatus(StageTask stageTask) {

        List<StageTask> stageTasks = getStageTaskList(stageTask.getStageID()).blockingGet();

        for (StageTask task : stageTasks) {
            if (!task.isStageCompleted()) {
                task.setActive(false);
                Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                long time = timestamp.getTime();
                task.setTimestamp(time);
                task.setStageCompleted(true);
                task.update().blockingGet();

            }
        }
    }

    /**
     * Counts one submission in the row's JSON taskDetails. When both maxTimes and minTimes are
     * present, count goes up by one and the task completes once count reaches maxTimes: maxTimes 3
     * and a stored count of 1 gives 2, so the row stays active; the next call gives 3 and
     * completes it. Without those keys one submission completes it. A JSONException leaves
     * completed false, so the row is saved active and its details unchanged.
     */
    private static void updateStageActiveStatus(StageTask stageTask) {

        boolean active;
        boolean completed = false;
        try {

            JSONObject trialDetailsObject =
                    new JSONObject(stageTask.getTaskDetails());
            if (trialDetailsObject.has("maxTimes") && trialDetailsObject.has("minTimes")) {
                int maxTimes = trialDetailsObject.optInt("maxTimes");
                // A missing count is read as 0, so the first submission stores count 1.
                int count = trialDetailsObject.optInt("count", 0);
                count++;

                trialDetailsObject.put("count", count);
                completed = count >= maxTimes;
            } else {
                completed = true;
            }
            // The parallel task is finished on every submission that reaches this line, not only
            // the one that completes this task.
            if (trialDetailsObject.has("parallelTask")) {

                completeParallelTask(trialDetailsObject.getLong("parallelTask"));
            }
            // Written back only when every JSON step above succeeds; if getLong throws, the raised
            // count is not saved.
            stageTask.setTaskDetails(trialDetailsObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        active = !completed;
        stageTask.setCompleted(completed);
        // completed drives both the task and stage flags of this one row; the other rows of the
        // stage are touched only by setStageCompletedStatus.
        stageTask.setStageCompleted(completed);

        // Only a finishing submission moves the timestamp, so getRecentStageID and the
        // newest-first queries see rows in the order they were finished.
        if (completed) {
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            long time = timestamp.getTime();
            stageTask.setTimestamp(time);
        }
        stageTask.setActive(active);

        stageTask.update().blockingGet();
    }
    /**
     * Counts one occurrence of a time-bound Task: actualOccurrence goes up by one and the task
     * completes once it reaches maxOccurrence. With maxOccurrence 2 the first call gives 1 of 2
     * and the task stays active; the second gives 2 and completes it. maxOccurrence 0 completes on
     * the first call. The status becomes SUBMITTED either way.
     */
    private static void updateStageTask(Task task, long taskID){
        StageTask stageTask;
        String timeDetails = task.getTimeTaskDetails();
        Gson gson          = new Gson();
        // Gson gives null for a null details string, and the null check below skips the
        // parallel-task step in that case.
        TimeTaskDetails timeTaskDetails =
                gson.fromJson(timeDetails, TimeTaskDetails.class);

        int maxOccurrence = task.getMaxOccurrence();
        boolean completed = false;
        int actualOccurrence = task.getActualOccurrence();
        actualOccurrence += 1;
        task.setActualOccurrence(actualOccurrence);
        completed = actualOccurrence >= maxOccurrence;

        task.setCompleted(completed);
        task.setActive(!task.isCompleted());
        // One DateTime is used as the Task's update time and as the StageTask timestamp, so both
        // rows carry the same instant.
        DateTime dateTime = new DateTime();
        task.setUpdateTime(dateTime);
        task.setStatus(Task.STATUS.SUBMITTED);
        task.update().blockingGet();

        stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();

        // The linked task is finished only on the submission that completes this task, and only
        // when the details name a non-zero parallelTask.
        if ((timeTaskDetails != null &&
                timeTaskDetails.getParallelTask() != 0) && task.isCompleted()) {
            completeParallelTask(timeTaskDetails.getParallelTask());
        }

        // The StageTask row, when present, is only re-stamped; its completed and active flags are
        // not changed on this path.
        if (stageTask != null) {
            stageTask.setTimestamp(dateTime.getMillis());
            stageTask.update().blockingGet();
        }
    }



    /**
     * Finishes the StageTask with the given task id, which must exist or a NullPointerException
     * follows; an id of 0 does nothing. A time-dependent row whose Task has its window open now
     * has that Task marked completed and SUBMITTED and the StageTask re-stamped; otherwise the
     * StageTask itself is marked completed, inactive and stamped with now.
     */
    public static void completeParallelTask(long parallelTask) {
        if (parallelTask != 0) {
            StageTask stageTaskNext = DatabaseHelper.getStageTask(parallelTask).blockingGet();
            Task taskTimeDependantNext = null;
            // getTask(long) also needs the active window to hold now, so a time-dependent task
            // outside its window gets a null Task and takes the else branch.
            if (stageTaskNext.isTimeDependent()) {
                taskTimeDependantNext =
                        DatabaseHelper.getTask(parallelTask).blockingGet();

            }
            String trialDetails = stageTaskNext.getTaskDetails();
            try {
                boolean active;
                boolean completed;
                JSONObject trialDetailsObject = new JSONObject(trialDetails);
                if (trialDetailsObject.has("maxTimes") && trialDetailsObject.has("minTimes")) {
                    int count = trialDetailsObject.optInt("count", 0);
                    count++;
                    trialDetailsObject.put("count", count);


                }
                if (taskTimeDependantNext != null) {
                    int actualOccurrence = taskTimeDependantNext.getActualOccurrence();
                    actualOccurrence += 1;
                    taskTimeDependantNext.setActualOccurrence(actualOccurrence);

                    taskTimeDependantNext.setCompleted(true);
                    taskTimeDependantNext.setActive(false);
                    DateTime dateTime = new DateTime();
                    taskTimeDependantNext.setUpdateTime(dateTime);
                    taskTimeDependantNext.setStatus(Task.STATUS.SUBMITTED);
                    taskTimeDependantNext.update().blockingGet();
                    // Read again after the Task update so the timestamp is set on the row as
                    // currently stored.
                    stageTaskNext =
                            DatabaseHelper.getStageTask(parallelTask).blockingGet();

                    if (stageTaskNext != null) {
                        stageTaskNext.setTimestamp(dateTime.getMillis());
                        stageTaskNext.update().blockingGet();
                    }
                } else {
                    stageTaskNext.setTaskDetails(trialDetails);
                    completed = true;
                    active = false;
                    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                    long time = timestamp.getTime();
                    stageTaskNext.setCompleted(completed);
                    stageTaskNext.setTimestamp(time);
                    stageTaskNext.setActive(active);
                    stageTaskNext.update().blockingGet();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the id and needs activeStartTime before now and activeEndTime after now, both
     * strict; a Task outside its window gives an empty Maybe.
     */
    public static Maybe<Task> getTask(long taskID) {
        DateTime dateTime = new DateTime();

        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.taskID.eq(taskID))
                .and(Task_Table.activeStartTime.lessThan(dateTime))
                .and(Task_Table.activeEndTime.greaterThan(dateTime)))
                .querySingle();
    }

    /**
     * The day is joined to the current clock time: at 14:30 a selected day becomes that day at
     * 14:30, and the Task's window must hold that instant.
     */
    public static Maybe<Task> getTask(long taskID, LocalDate dateTime) {
        DateTime startDate1 = dateTime.toDateTimeAtCurrentTime();

        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.taskID.eq(taskID))
                .and(Task_Table.activeStartTime.lessThan(startDate1))
                .and(Task_Table.activeEndTime.greaterThan(startDate1)))
                .querySingle();
    }


    /**
     * Needs an exact Timestamp match, yet the window is tested against now, not against the given
     * timestamp.
     */
    public static Maybe<Task> getTask(long taskID, DateTime timestamp) {
        DateTime dateTime = new DateTime();
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.taskID.eq(taskID))
                .and(Task_Table.Timestamp.eq(timestamp))
                .and(Task_Table.activeStartTime.lessThan(dateTime))
                .and(Task_Table.activeEndTime.greaterThan(dateTime)))
                .querySingle();
    }

    /**
     * Same exact Timestamp match with no window test, so past and future rows are found too.
     */
    public static Maybe<Task> getTaskWithTimeStamp(long taskID, DateTime timestamp) {
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.taskID.eq(taskID))
                .and(Task_Table.Timestamp.eq(timestamp)))
                .querySingle();
    }

    /**
     * Matches the id only, with no window or date filter; with several rows the first one returned
     * is taken.
     */
    public static Maybe<Task> getAppointmentTask(long taskID) {
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.taskID.eq(taskID)))
                .querySingle();
    }


    /**
     * Matches the id and the Date column exactly, with no window test.
     */
    public static Maybe<Task> getTaskSync(long taskID, LocalDate selectedDate) {

        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.taskID.eq(taskID))
                .and(Task_Table.Date.eq(selectedDate)))
                .querySingle();
    }


    /**
     * The day's out-of-service rows, newest Timestamp first, as a Single for the caller to
     * subscribe.
     */
    public static Single<List<OutOfService>> getOutOfServiceEntries(LocalDate selectDate) {
        return RXSQLite.rx(SQLite.select().from(OutOfService.class)
                .where(OutOfService_Table.Date.is(selectDate))
                .orderBy(OutOfService_Table.Timestamp, false))
                .queryList();
    }

    /**
     * True only when no StageTask has stageCompleted false, which also holds for an empty table;
     * false when at least one row is still open.
     */
    public static boolean isTrialCompleted() {
        List<StageTask> stageTasks = RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageCompleted.eq(false)))
                .queryList()
                .blockingGet();
        if (stageTasks != null && stageTasks.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Collects the taskID of every row in the stage, in query order; an unknown stage id gives an
     * empty list.
     */
    public static List<Long> getTaskIDs(int stageID) {
        List<StageTask> stageTasks = RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID)))
                .queryList()
                .blockingGet();

        List<Long> taskIDs = new ArrayList<>();

        for (StageTask stagtask : stageTasks) {
            taskIDs.add(stagtask.getTaskID());
        }

        return taskIDs;
    }


    /**
     * The Date becomes a LocalDate in the default time zone, and every Task on that day is
     * returned; the caller tests the list, as this does not return a boolean.
     */
    public static Single<List<Task>> hasTask(Date selectDate) {
        LocalDate date = new LocalDate(selectDate);

        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.Date.is(date)))
                .queryList();
    }

    /**
     * Returns the query unrun, all StageTask rows newest timestamp first, so the caller can take
     * one row or the whole list.
     */
    public static RXModelQueriableImpl<StageTask> getLastStageCompletedName() {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .orderBy(StageTask_Table.timestamp, false));
    }


    public static Single<List<ImageUpload>> getImageUploadList(TimeTaskImageDetails.ImageCategory category) {
        // Stool images are further limited to rows flagged isStoolFresh; every other category
        // returns all of its rows; both lists are newest datetime first.
        if (category.equals(TimeTaskImageDetails.ImageCategory.STOOL_IMAGES)) {
            return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                    .where(ImageUpload_Table.category.eq(category))
                    .and(ImageUpload_Table.isStoolFresh.eq(true))
                    .orderBy(ImageUpload_Table.datetime, false))
                    .queryList();

        } else {
            return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                    .where(ImageUpload_Table.category.eq(category))
                    .orderBy(ImageUpload_Table.datetime, false))
                    .queryList();
        }

    }

    /**
     * limit(1) with no order returns the first ConfigModel row, or an empty Maybe when none is
     * stored.
     */
    public static Maybe<ConfigModel> getConfigModel() {
        return RXSQLite.rx(SQLite.select().from(ConfigModel.class)
                .limit(1))
                .querySingle();
    }

    /**
     * The stage's rows that are open as task and stage and not time-dependent, blocking.
     */
    public static List<StageTask> getStageTaskNotTimeDependent(int stageID) {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.completed.eq(false))
                .and(StageTask_Table.stageCompleted.eq(false))
                .and(StageTask_Table.stageID.eq(stageID))
                .and(StageTask_Table.timeDependent.eq(false)))
                .queryList()
                .blockingGet();
    }

    /**
     * The row with the largest timestamp; rows stamped 0 sort last, so they come back only when
     * every row is 0.
     */
    public static Maybe<StageTask> getRecentStageID() {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .orderBy(StageTask_Table.timestamp, false)
                .limit(1))
                .querySingle();
    }

    /**
     * Each call inserts a new ConfigModel row; getConfigModel reads the first row, with no order
     * fixing which one that is.
     */
    public static void storeConfig(User user) {
        ConfigModel configModel = new ConfigModel(user.getFirstName(),
                user.getLastName(), user.getParticipantID());
        configModel.insert().blockingGet();
    }

    /**
     * Reads every StageTask row; there is no filter on upload state here.
     */
    public static List<StageTask> getUnSyncData() {

        List<StageTask> stageTasks = RXSQLite.rx(SQLite.select().from(StageTask.class))
                .queryList()
                .blockingGet();

        return stageTasks;
    }

    /**
     * Only the task's image rows whose fileURL is still NULL.
     */
    public static List<ImageUpload> getImageUploadListByTaskID(long taskID) {
        return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                .where(ImageUpload_Table.taskID.eq(taskID))
                .and(ImageUpload_Table.fileURL.isNull()))
                .queryList()
                .blockingGet();
    }

    /**
     * All of the task's image rows, with or without a fileURL.
     */
    public static List<ImageUpload> getImageUploadListByTaskIDSync(long taskID) {
        return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                .where(ImageUpload_Table.taskID.eq(taskID)))
                .queryList()
                .blockingGet();
    }

    /**
     * One image row of the task, or null when it has none; no order decides which.
     */
    public static ImageUpload getImageUpload(long taskID) {
        return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                .where(ImageUpload_Table.taskID.eq(taskID)).limit(1))
                .querySingle()
                .blockingGet();
    }

    /**
     * One row per stageID, sorted by stageID ascending, giving a list with one entry per stage.
     */
    public static List<StageTask> getStageList() {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .orderBy(StageTask_Table.stageID,true)
                .groupBy(StageTask_Table.stageID)
        ).queryList().blockingGet();
    }

    /**
     * The questionnaire result for a task on one day, or null when none is stored.
     */
    public static QuestionnaireResult getQuestionnaireResult(long taskID, LocalDate date)
    {
       return RXSQLite.rx(SQLite.select().from(QuestionnaireResult.class)
               .where(QuestionnaireResult_Table.taskID.eq(taskID))
               .and(QuestionnaireResult_Table.Date.eq(date))
        ).querySingle().blockingGet();
    }

    public static List<Task> getTasksByID(long taskID)
    {
      return  RXSQLite.rx(SQLite.select().from(Task.class)
              .where(Task_Table.taskID.eq(taskID))).queryList().blockingGet();
    }

    /**
     * The task's rows whose isUploaded flag is still false.
     */
    public static List<Task> getTasksByIDUnSync(long taskID)
    {
        return  RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.taskID.eq(taskID))
                .and(Task_Table.isUploaded.eq(false))).queryList().blockingGet();
    }
    /**
     * All of the task's image rows for that day, in query order.
     */
    public static List<ImageUpload> getImageUploadList(long taskID, LocalDate localDate){
        return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                .where(ImageUpload_Table.taskID.eq(taskID))
                .and(ImageUpload_Table.date.eq(localDate))
                ).queryList().blockingGet();
    }
    /**
     * The day's image with the newest uploadTime, or null when the day has none.
     */
    public static ImageUpload getImageUploadListOrderBy(long taskID, LocalDate localDate){
        return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                .where(ImageUpload_Table.taskID.eq(taskID))
                .and(ImageUpload_Table.date.eq(localDate))
                .orderBy(ImageUpload_Table.uploadTime, false).limit(1)
        ).querySingle().blockingGet();
    }

  public static List<ImageUpload> getImageUploadByTimeDependent(long taskID, LocalDate localDate){
        return RXSQLite.rx(SQLite.select().from(ImageUpload.class)
                .where(ImageUpload_Table.taskID.eq(taskID))
                .and(ImageUpload_Table.date.eq(localDate))
        ).queryList().blockingGet();
    }


    /**
     * The first questionnaire result for the task, whatever its date, or null.
     */
    public static QuestionnaireResult getQuestionnaire(long taskID)
    {
        return RXSQLite.rx(SQLite.select().from(QuestionnaireResult.class)
                .where(QuestionnaireResult_Table.taskID.eq(taskID))).querySingle()
                .blockingGet();
    }
    /**
     * One row per stageID with no order, so the stage order follows SQLite's grouping.
     */
    public static List<StageTask> getDistinctList()
    {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .groupBy(StageTask_Table.stageID)
        ).queryList().blockingGet();
    }

    /**
     * The first row of the stage with a startDate set, or null when no row of the stage has one.
     */
    public static StageTask getStageStartData(int stageID)
    {
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .and(StageTask_Table.startDate.isNotNull())
                .limit(1)
        ).querySingle().blockingGet();

    }

    /**
     * Completed document_sign rows whose path column is not the empty string.
     */
    public static List<StageTask> getDocTasks(){
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.taskType.eq(StageTask.TaskType.document_sign))
                .and(StageTask_Table.completed.eq(true))
                .and(StageTask_Table.path.isNot(""))
        )
                .queryList().blockingGet();
    }

    /**
     * Tasks whose window ends after now, both those open now and those still ahead, that are
     * neither completed nor expired.
     */
    public static List<Task> getTaskListAfterToday(){
        DateTime dateTime = new DateTime();

        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.activeEndTime.greaterThan(dateTime))
                .and(OperatorGroup.clause()
                        .and(Task_Table.completed.eq(false))
                                .and(Task_Table.expired.eq(false))
                        )
                ).queryList().blockingGet();

    }
    /**
     * True when none of the stage's rows has stageCompleted false; a stage id with no rows at all
     * also gives true.
     */
    public static boolean isStageCompleted(int stageID){
        List stageCompletedList = RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .and(StageTask_Table.stageCompleted.eq(false)))
                .queryList()
                .blockingGet();
        return stageCompletedList.isEmpty();
    }

    /**
     * The stage's completed row with the newest timestamp, or null when none is completed.
     */
    public static StageTask getLastTaskCompletionTime(int currentStageID){
       return RXSQLite.rx(SQLite.select().from(StageTask.class)
            .where(StageTask_Table.stageID.eq(currentStageID))
            .and(StageTask_Table.completed.eq(true))
                .orderBy(StageTask_Table.timestamp,false).limit(1))
                .querySingle().blockingGet();

    }
    /**
     * Skips rows whose timestamp is 0, so the newest stamped row of the stage is returned whether
     * it is completed or not.
     */
    public static StageTask getLastTaskCompletionTimeTimeDependent(int stageID){
        return RXSQLite.rx(SQLite.select().from(StageTask.class)
                .where(StageTask_Table.stageID.eq(stageID))
                .and(StageTask_Table.timestamp.notEq(0L))
                .orderBy(StageTask_Table.timestamp,false).limit(1))
                .querySingle().blockingGet();

    }

    public static List<Medication> getMedicationList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(Medication.class)
                .where(Medication_Table.taskID.eq(taskID))).queryList().blockingGet();
    }



    /**
     * Rows whose deletedAt is NULL; getMedicationList returns them all.
     */
    public static List<Medication> getMedicationListWithNonDeletedRecords(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(Medication.class)
                .where(Medication_Table.taskID.eq(taskID))
                .and(Medication_Table.deletedAt.isNull())).queryList().blockingGet();
    }

    public static List<Allergies> getAllergiesList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(Allergies.class)
                .where(Allergies_Table.taskID.eq(taskID))).queryList().blockingGet();
    }


    public static List<Allergies> getAllergiesListWithNonDeletedRecords(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(Allergies.class)
                .where(Allergies_Table.taskID.eq(taskID))
                .and(Allergies_Table.deletedAt.isNull())).queryList().blockingGet();
    }

    /**
     * The first ImageSelection row of the task, or null.
     */
    public static ImageSelection getImageTypeList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(ImageSelection.class)
                .where(ImageSelection_Table.taskID.eq(taskID))).querySingle().blockingGet();
    }

    public static Medication getMedication(long identifier) {
        return RXSQLite.rx(SQLite.select().from(Medication.class)
                .where(Medication_Table.identifier.eq(identifier)))
                .querySingle().blockingGet();

    }

    public static HospitalizationFormModel getHospitalizationForm(long identifier) {
        return RXSQLite.rx(SQLite.select().from(HospitalizationFormModel.class)
                .where(HospitalizationFormModel_Table.identifier.eq(identifier)))
                .querySingle().blockingGet();
    }

    public static TestResultForm getTestResultForm(long identifier) {
        return RXSQLite.rx(SQLite.select().from(TestResultForm.class)
                .where(TestResultForm_Table.identifier.eq(identifier)))
                .querySingle().blockingGet();
    }


    /**
     * The tag whose dynamicVariable equals the name exactly, or null when none matches.
     */
    public static DynamicTags getDynamicTags(String variableName) {
        return RXSQLite.rx(SQLite.select().from(DynamicTags.class)
                .where(DynamicTags_Table.dynamicVariable.eq(variableName)))
                .querySingle().blockingGet();
    }

    public static List<DynamicTags> getAllDynamicTags() {
        return RXSQLite.rx(SQLite.select().from(DynamicTags.class))
                .queryList()
                .blockingGet();
    }

    public static Allergies getAllergies(long identifier) {
        return RXSQLite.rx(SQLite.select().from(Allergies.class)
                .where(Allergies_Table.identifier.eq(identifier)))
                .querySingle().blockingGet();

    }

    /**
     * Open tasks of the group on the selected day; finished ones drop out.
     */
    public static List<Task> getGroupTasks(int groupID, LocalDate selectedDate)
    {
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.groupID.eq(groupID))
                .and(Task_Table.Date.eq(selectedDate))
                .and(Task_Table.completed.eq(false)))
                .queryList().blockingGet();
    }

    public static List<Task> getGroupIDTask(int groupID)
    {
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.groupID.eq(groupID))).queryList().blockingGet();
    }

    /**
     * The group's completed task with the latest updateTime, or null when none is completed.
     */
    public static Task getLatestCompletedGroupTask(int groupID)
    {
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.groupID.eq(groupID))
                .and(Task_Table.completed.eq(true))
                .orderBy(Task_Table.updateTime,false).limit(1))
                .querySingle().blockingGet();
    }

    public static List<Task> getCompletedGroupTask(int groupID)
    {
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .where(Task_Table.groupID.eq(groupID))
                .and(Task_Table.completed.eq(true)))
                .queryList().blockingGet();
    }

    /**
     * The task with the latest updateTime across all groups, completed or not.
     */
    public static Task getLatestCompletedTask(){
        return RXSQLite.rx(SQLite.select().from(Task.class)
                .orderBy(Task_Table.updateTime,false).limit(1))
                .querySingle().blockingGet();
    }


    /**
     * All Bristol stool logs, highest id first.
     */
    public static List<BristolStoolLog> getStoolIndexLogs()
    {
        return RXSQLite.rx(SQLite.select().from(BristolStoolLog.class)
                .orderBy(BristolStoolLog_Table.id,false))
                .queryList().blockingGet();
    }
    public static BristolStoolLog getBristolStoolLog(long timeInMillis){

        // The millis become a DateTime in the default zone, and a row is found only when its
        // stored submitted value equals that instant.
        DateTime dt=new DateTime(timeInMillis);
       return RXSQLite.rx(SQLite.select().from(BristolStoolLog.class)
                .where(BristolStoolLog_Table.submitted.eq(dt))).querySingle().blockingGet();
    }

    public static ImageSelection getImageSelectionLog(long timeInMillis){

        DateTime dt=new DateTime(timeInMillis);
        return RXSQLite.rx(SQLite.select().from(ImageSelection.class)
                .where(ImageSelection_Table.submittedAt.eq(dt))).querySingle().blockingGet();

    }
    /**
     * The alert for one task on one day, or null when none is stored.
     */
    public static NotificationAlert getNotificationAlert(long taskID, LocalDate staskDate){
        return RXSQLite.rx(SQLite.select().from(NotificationAlert.class)
                .where(NotificationAlert_Table.taskDate.eq(staskDate))
                .and(NotificationAlert_Table.taskID.eq(taskID))).querySingle()
                .blockingGet();

    }

    public static List<NotificationAlert> getNotificationList(){
        return RXSQLite.rx(SQLite.select().from(NotificationAlert.class))
                .queryList().blockingGet();
    }

    /**
     * Removes every LabAppointment row with this task id; fetchAppointment calls it for tasks the
     * server no longer lists.
     */
    private static void deleteLabAppointTask(long taskID){
        RXSQLite.rx(SQLite.delete().from(LabAppointment.class)
                .where(LabAppointment_Table.taskID.eq(taskID))).query().blockingGet();
    }




    /*
     * Stage Log History
     * */
    public static void storeTaskCompletionLog(long taskID, DateTime dateTime, ISettingsRepository settingsRepository) {
        DateTime completedDateTime=null;
        StageTask stageTask = getStageTask(taskID).blockingGet();
        if (stageTask != null) {
            String details = stageTask.getTaskDetails();
            String title = stageTask.getTaskTitle();
            if(!TextUtils.isEmpty(details) && stageTask.isTimeDependent()){
                try {
                    JSONObject jsonObject =
                            new JSONObject(details);

                    Task task = DatabaseHelper.getTask(taskID, dateTime).blockingGet();
                    if(jsonObject.has("showDateInTitle") && jsonObject.optBoolean("showDateInTitle")
                            && task!=null){
                        title = Utils.getTaskTitle(task.getDate(),title);
                    }
                    if(task!=null && task.isCompleted()){
                        completedDateTime = task.getUpdateTime();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            setCompletedDateTime(completedDateTime,stageTask,"Task Completed",title,
                    settingsRepository, taskID);
        }
    }

    /**
     * The log time is the completion time if given, else the StageTask's timestamp when non-zero,
     * else now. Time-dependent rows replace the "Task Completed" type with the title plus "
     * Submitted".
     */
    private static void setCompletedDateTime(DateTime completedDateTime, StageTask stageTask,
                                             String logType, String taskTitle,
                                             ISettingsRepository settingsRepository, long taskID) {
        DateTime dateTime;
        if(completedDateTime==null){
            if(stageTask.getTimestamp() !=0){
                dateTime = new DateTime(stageTask.getTimestamp());
            }else{
                dateTime = new DateTime();
            }

        }else{
            dateTime = completedDateTime;
        }
        if(stageTask.isTimeDependent()){
            logType = taskTitle+ " Submitted";
        }
        saveStageLogRequest(stageTask, settingsRepository,
                taskTitle, taskID, dateTime, logType);
    }

    /**
     * Builds one StageLogRequest and appends it to the list kept by settingsRepository; with no
     * stored token nothing is saved. The message uses "has completed" for a completed row and "has
     * Submitted" otherwise, and the time is formatted in the DateTime's own zone.
     */
    private static void saveStageLogRequest(StageTask stageTask, ISettingsRepository settingsRepository,
                                            String taskTitle, long taskID,
                                            DateTime time, String logType) {

        String message;
        if(stageTask.isCompleted()){
            message = settingsRepository.getParticipatePin() +
                    " has completed " + taskTitle + ".";
        }else{
            message = settingsRepository.getParticipatePin() +
                    " has Submitted " + taskTitle + ".";
        }

        Token token = settingsRepository.getToken();

        if (token != null) {
            StageLogRequest stageLogRequest = new StageLogRequest(token.getAccessToken(),
                    token.getTrialID(),
                    settingsRepository.getParticipatePin(),
                    taskID,
                    time.toString("yyyy-MM-dd HH:mm:ss"),
                    logType,
                    "note",
                    message);


            List<StageLogRequest> stageLogRequests = settingsRepository.getStageLogRequest();
            // Only the last saved request is compared: if its description contains the row's raw
            // task title, the new entry is dropped. With the last description "P has completed
            // Survey." and title "Survey" nothing is added; an older entry with the same title
            // does not block a new one.
            if (!stageLogRequests.isEmpty()) {
                StageLogRequest lastsaved = stageLogRequests.get(stageLogRequests.size()-1);

                    String description = lastsaved.getDescription();
                    if(!description.contains(stageTask.getTaskTitle())){

                        stageLogRequests.add(stageLogRequest);
                        settingsRepository.saveStageLogRequest(stageLogRequests);
                    }

            } else {
                stageLogRequests.add(stageLogRequest);
                settingsRepository.saveStageLogRequest(stageLogRequests);
            }
        }
    }


    /**
     * Every questionnaire result, with no filter or order.
     */
    public static List<QuestionnaireResult> getQuestionnaires(){

        return RXSQLite.rx(SQLite.select().from(QuestionnaireResult.class))
                .queryList().blockingGet();
    }

    /**
     * The first LabAppointment row for the task, or null; fetchAppointment uses it to choose
     * update over insert.
     */
    public static LabAppointment getLabTask(long taskID){
        return RXSQLite.rx(SQLite.select().from(LabAppointment.class)
                .where(LabAppointment_Table.taskID.eq(taskID))).querySingle()
                .blockingGet();

    }

    public static List<LabAppointment> getLabTaskList(){
        return RXSQLite.rx(SQLite.select().from(LabAppointment.class)).queryList()
                .blockingGet();

    }


    /**
     * The task's hot-flash logs with logID ascending, so the first element is the earliest log;
     * logDiscard and isFlashLogCompleted rely on this order.
     */
    public static List<HotFlashLog> getHotFlashList(long taskID)
    {
        return RXSQLite.rx(SQLite.select().from(HotFlashLog.class)
                .where(HotFlashLog_Table.taskID.eq(taskID))
                .orderBy(HotFlashLog_Table.logID,true))
                .queryList().blockingGet();
    }

    /**
     * Matches the log id, the exact logDate string and the task; saveLog uses this triple to tell
     * an update from an insert.
     */
    public static HotFlashLog getHotFlashUsingLogDate(long taskID, int logID, String date){
        return RXSQLite.rx(SQLite.select().from(HotFlashLog.class)
        .where(HotFlashLog_Table.logID.eq(logID))
                .and(HotFlashLog_Table.logDate.eq(date))
                .and(HotFlashLog_Table.taskID.eq(taskID))).querySingle()
                .blockingGet();
    }

    /**
     * Ignores logID, so when several logs share the date string the first one returned is taken.
     */
    public static HotFlashLog getHotFlashUsingLogDate(long taskID, String date){
        return RXSQLite.rx(SQLite.select().from(HotFlashLog.class)
                .where(HotFlashLog_Table.logDate.eq(date))
                .and(HotFlashLog_Table.taskID.eq(taskID))).querySingle()
                .blockingGet();
    }

    /**
     * The grouped OR keeps the taskID filter on all three flags; the logs that are completed,
     * expired or discarded, logID ascending.
     */
    public static List<HotFlashLog> getCompletedHotFlashLog(long taskID){

        return RXSQLite.rx(SQLite.select().from(HotFlashLog.class)
                .where(HotFlashLog_Table.taskID.eq(taskID))
                .and(OperatorGroup.clause()
                        .and(HotFlashLog_Table.completed.eq(true)).or(HotFlashLog_Table.expired.eq(true))
                        .or(HotFlashLog_Table.discarded.eq(true)))
                .orderBy(HotFlashLog_Table.logID,true))
                .queryList().blockingGet();

    }

    /**
     * Completed logs only; isFlashLogCompleted compares their count with the maximum.
     */
    private static List<HotFlashLog> getHotFlashLogIsCompleted(long taskID)
    {
        return RXSQLite.rx(SQLite.select().from(HotFlashLog.class)
                .where(HotFlashLog_Table.taskID.eq(taskID))
                .and(HotFlashLog_Table.completed.eq(true))).queryList().blockingGet();
    }



    /**
     * Does nothing unless the response's status is true. Missing required keys throw JSONException
     * and a non-numeric task_id throws NumberFormatException, both passed to the caller; rows
     * handled before the failure stay written.
     */
    public static void fetchAppointment(String responseObject) throws JSONException {

        JSONObject jsonRespObject = new JSONObject(responseObject);

        if (jsonRespObject.optBoolean("status", false)) {
            JSONArray appointmentList = jsonRespObject.getJSONArray("appointments");
            // The "appointments" array is read before anything is deleted, so a body without it
            // throws and leaves the old rows in place. The rows of tasks it no longer lists are
            // deleted; a listed task's row is updated below, keeping what only this phone holds
            // (its calendar event, the downloaded requisition form).
            List<Long> listed = new ArrayList<>();
            // A first pass gathers every listed task id before any row is touched, so a bad id
            // aborts the call before anything is deleted.
            for (int i = 0; i < appointmentList.length(); i++) {
                listed.add(Long.parseLong(appointmentList.getJSONObject(i).getJSONObject("appointment").getString("task_id")));
            }
            // Each stored row is checked against the listed ids; a row whose task the response
            // leaves out is deleted.
            for (LabAppointment stored : getLabTaskList()) {
                if (!listed.contains(stored.getTaskID())) {
                    deleteLabAppointTask(stored.getTaskID());
                }
            }
            // A second pass over the same array writes each listed appointment; the deletions
            // above are already done, so the lookup below sees only rows that are listed.
            for (int i = 0; i < appointmentList.length(); i++) {
                JSONObject appointmentResponse = appointmentList.getJSONObject(i);
                JSONObject appointment = appointmentResponse.getJSONObject("appointment");
                // optString gives the empty string when requisition_file is absent, which makes
                // the form count as unavailable below.
                String document_url = appointment.optString("requisition_file");

                long taskID = Long.parseLong(appointment.getString("task_id"));
                boolean isRequisitionFormAvailable = !TextUtils.isEmpty(document_url);

                // The task's stored row, if any; otherwise the row is inserted as new.
                LabAppointment labTask = DatabaseHelper.getLabTask(taskID);
                // getString throws when appointment_status is missing, ending the whole sync at
                // this entry.
                String appointmentStatus = appointment.getString("appointment_status");


                // The whole entry is turned back into a string and mapped by Gson, so
                // AppointmentData sees every field of the entry, not only the inner appointment.
                AppointmentData appData = new Gson().fromJson(appointmentResponse.toString(), AppointmentData.class);
                // The text must match "E, dd MMM yyyy HH:mm:ss Z": day name, two-digit day, month
                // abbreviation, year, time and a numeric offset. Day and month names are matched
                // in the default locale. withZone converts the result into the location's zone, so
                // the "yyyy-MM-dd HH:mm" strings below show that location's wall-clock time.
                // getMillis is the same instant whatever the zone. An unknown zone id throws
                // IllegalArgumentException.
                DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormat.forPattern("E, dd MMM yyyy HH:mm:ss Z").withZone(DateTimeZone.forID(appData.getLocationsModel().getTimezone()));
                // A start text not matching the pattern throws IllegalArgumentException, which
                // this method does not catch; deletions and earlier entries are already saved.
                DateTime dt = DATE_TIME_FORMAT.parseDateTime(appData.getResponse().getAppointmentStart());
                appData.setTimestamp(dt.getMillis());
                // The same instant is stored as millis and as a zone-local "yyyy-MM-dd HH:mm"
                // string, and the re-serialized details carry both.
                appData.setDateTime(dt.toString("yyyy-MM-dd HH:mm"));
                String appDetails = new Gson().toJson(appData);
                insertUpdateLabAppointment(appDetails, dt, appointmentStatus, taskID, labTask, isRequisitionFormAvailable, document_url);
            }

        }

    }

    /**
     * A new row is built from the arguments, while an existing row is reused so its stored
     * requisition path is kept; every call then overwrites the date, details, form flag and form
     * URL. The form is downloaded again only when available and the stored path is empty or names
     * a file that no longer exists.
     */
    private static void insertUpdateLabAppointment(String appointmentDetails, DateTime datetime, String appointmentStatus, long taskID, LabAppointment existingAppointment, boolean isRequisitionFormAvailable, String document_url) {
        LabAppointment labAppointment;
        boolean doInsert = false;
        if (existingAppointment == null) {
            doInsert = true;
            labAppointment = new LabAppointment(taskID, appointmentDetails, datetime.toString("yyyy-MM-dd HH:mm"), 0, isRequisitionFormAvailable);
        } else {
            labAppointment = existingAppointment;
        }

        // Set again after the constructor so new and existing rows follow one path; for a new row
        // these values equal what the constructor got.
        labAppointment.setAppointmentDateTime(datetime.toString("yyyy-MM-dd HH:mm"));
        labAppointment.setAppointmentDetails(appointmentDetails);
        labAppointment.setRequisitionFormAvailable(isRequisitionFormAvailable);
        labAppointment.setRequisitionFormURL(document_url);
        if (isRequisitionFormAvailable) {
            String requisitionPath = labAppointment.getRequisitionFormPath();
            if (TextUtils.isEmpty(requisitionPath)) {
                String downloadPDF =
                        Utils.downloadPDF(document_url, null);
                // Utils.downloadPDF's return value becomes the stored path, and the next sync's
                // existence check uses it.
                labAppointment.setRequisitionFormPath(downloadPDF);
            } else {
                File f = new File(requisitionPath);
                if (!f.exists()) {
                    String downloadPDF =
                            Utils.downloadPDF(document_url, null);
                    labAppointment.setRequisitionFormPath(downloadPDF);
                }
            }
        }
        // Any status text containing "confirmed" is stored as "confirmed"; every other value,
        // including empty, is stored as "created".
        if (!TextUtils.isEmpty(appointmentStatus) && appointmentStatus.contains("confirmed")) {
            labAppointment.setStatus("confirmed");
        } else {
            labAppointment.setStatus("created");

        }

        // doInsert is true only when no stored row was found, so each task id keeps one row
        // through this path.
        if (doInsert)
            labAppointment.insert().blockingGet();
        else
            labAppointment.update().blockingGet();
    }

    /**
     * Looks up the log by task, logID and logDate string; a found row takes the model's fields
     * except logID and taskID, and otherwise a new row is inserted. Null entries are stored as the
     * empty string, not as JSON null.
     */
    public static void saveLog(long taskID, HotFlashLogModel model) {
        HotFlashLog hotFlashLog = getHotFlashUsingLogDate(taskID, model.getLogID(),
                model.getLogDate());
        if (hotFlashLog != null) {
            hotFlashLog.setCompleted(model.isCompleted());
            hotFlashLog.setLogDate(model.getLogDate());
            hotFlashLog.setEntries(model.getLogEntries()!=null ? new Gson().toJson(model.getLogEntries()) : "");
            hotFlashLog.setLastLogTime(model.getLastLogTime());
            hotFlashLog.setExpired(model.isExpired());
            hotFlashLog.setCompletedDate(model.getCompletedDate());
            hotFlashLog.setLabel(model.getLabel());
            hotFlashLog.update().blockingGet();
        } else {

            HotFlashLog hotFlash = new HotFlashLog();
            hotFlash.setLastLogTime(model.getLastLogTime());
            hotFlash.setLogDate(model.getLogDate());
            hotFlash.setLogID(model.getLogID());
            hotFlash.setEntries(model.getLogEntries()!=null ? new Gson().toJson(model.getLogEntries()) : "");
            hotFlash.setTaskID(taskID);
            hotFlash.setCompleted(model.isCompleted());
            hotFlash.setExpired(model.isExpired());
            hotFlash.setCompletedDate(model.getCompletedDate());
            hotFlash.setLabel(model.getLabel());
            hotFlash.insert().blockingGet();
        }
    }

    /**
     * Inserts a discarded, empty log whose logID is the task's log count plus one: with 3 logs
     * stored the new one gets 4. The count includes discarded logs, and the label is 2 once any
     * completed log exists and 1 before.
     */
    public static void logDiscard(DateTime dateTime, long taskID) {

        HotFlashLog hotFlash = new HotFlashLog();
        hotFlash.setTaskID(taskID);
        hotFlash.setCompleted(false);
        hotFlash.setEntries("");
        hotFlash.setDiscarded(true);
        hotFlash.setLogID(getHotFlashList(taskID).size() + 1);
        int completedSize = getCompletedLogCount(taskID).size();
        hotFlash.setLabel(completedSize != 0 ? 2 : 1);
        // The date is cut to midnight of that day, so a discard at 17:40 is stored with time
        // 00:00:00.
        hotFlash.setLogDate(dateTime.withTimeAtStartOfDay()
                .toString("yyyy-MM-dd HH:mm:ss"));
        hotFlash.setLastLogTime("");
        hotFlash.insert().blockingGet();
    }


    /**
     * Returns the list rather than a number; callers take its size as the count of completed logs.
     */
    public static List<HotFlashLog> getCompletedLogCount(long taskID)
    {
        return RXSQLite.rx(SQLite.select().from(HotFlashLog.class)
                .where(HotFlashLog_Table.taskID.eq(taskID))
                .and(HotFlashLog_Table.completed.eq(true)))
                .queryList().blockingGet();
    }

    /**
     * Ends the task when the completed logs reach maxFlashLogs, or marks it expired once the
     * seven-day window from the first log has passed. The window's end is the first log's day plus
     * six days at midnight, compared with today's midnight: a first log on day D at 15:00 gives an
     * end of D+6 00:00, and isAfter holds only from D+7.
     */
    public static boolean isFlashLogCompleted(int maxFlashLogs, long taskID) {
        List<HotFlashLog> existingHotFlash = getHotFlashLogIsCompleted(taskID);
        List<HotFlashLog> hotFlashLogList = getHotFlashList(taskID);
        String taskDate = hotFlashLogList.get(0).getLogDate();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime taskStartDate = formatter.parseDateTime(taskDate);
        DateTime taskEndDate = taskStartDate.withTimeAtStartOfDay().plusDays(6).withTimeAtStartOfDay();

        DateTime currentDate = new DateTime().withTimeAtStartOfDay();
        if (existingHotFlash.size() >= maxFlashLogs) {
            // Passing null makes updateTask use getTask(long), so the Task is counted only while
            // its window holds now.
            updateTask(taskID, null);
            return true;
        } else if (currentDate.isAfter(taskEndDate)) {
           StageTask stage = getStageTask(taskID).blockingGet();
            // Time-dependent rows expire the Task and then the Task named by its parallelTask;
            // others expire the StageTask and the StageTask named by parallelTask. Either way the
            // first row is saved before the JSON is read, so a missing parallelTask key leaves
            // only that first row expired.
            if (stage.isTimeDependent()) {
                Task task = getTask(taskID).blockingGet();
                task.setExpired(true);
                task.setActive(false);
                task.setUpdateTime(new DateTime());
                task.update().blockingGet();
                try {
                    String timeTaskDetails = task.getTimeTaskDetails();

                    JSONObject jsonObject =
                            new JSONObject(timeTaskDetails);
                    Task deletionTask = getTask(jsonObject.getLong("parallelTask")).blockingGet();

                    deletionTask.setExpired(true);
                    deletionTask.setActive(false);
                    deletionTask.setUpdateTime(new DateTime());
                    deletionTask.update().blockingGet();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                long time = timestamp.getTime();
                stage.setTimestamp(time);
                stage.setStageCompleted(true);
                stage.setActive(false);
                stage.setExpire(true);
                stage.update().blockingGet();
                try {

                    JSONObject jsonObject =
                            new JSONObject(stage.getTaskDetails());
                    StageTask stageTask = getStageTask(jsonObject.getLong("parallelTask")).blockingGet();
                    stageTask.setTimestamp(time);
                    stageTask.setStageCompleted(true);
                    stageTask.setActive(false);
                    stageTask.setExpire(true);
                    stageTask.update().blockingGet();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // True after an expiry even when the parallel row could not be read, since the
            // exception is caught above.
            return true;
        }
        return false;
    }


    /**
     * Marks a log expired once now is past its logDate plus the hotFlashDetails expiryTimeForLog,
     * in seconds, which reads as 0 when the key is missing. A log dated at 00:00:00 with 86400
     * expires at the next midnight, and its expiredDate becomes 23:59:59 of the log's own day.
     * Returns false when the time has not passed, no row matches, its entries are empty, or the
     * JSON lacks hotFlashDetails.
     */
    public static boolean isExpired(long taskID, String details, String logDate, int logID) {
        try {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

            JSONObject jsonObject =
                    new JSONObject(details);
            long expiryTimeForLog = jsonObject.getJSONObject("hotFlashDetails").optLong("expiryTimeForLog");
            DateTime currentDate = new DateTime();

            DateTime taskStartDate = formatter.parseDateTime(logDate);
            // The long is cast to int before plusSeconds, so the seconds must fit in an int.
            taskStartDate = taskStartDate.plusSeconds((int) expiryTimeForLog);

            if (currentDate.isAfter(taskStartDate)) {
                HotFlashLog hotFlashLog = getHotFlashUsingLogDate(taskID, logID, logDate);
                if(hotFlashLog!=null && !TextUtils.isEmpty(hotFlashLog.getEntries())){

                    hotFlashLog.setExpired(true);
                    String expiredDate =
                            taskStartDate.withTimeAtStartOfDay().minusSeconds(1).toString("yyyy-MM-dd HH:mm:ss");
                    hotFlashLog.setExpiredDate(expiredDate);
                    hotFlashLog.update().blockingGet();
                    return true;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The task's stool logs, highest mID first.
     */
    public static List<StoolCharacteristicLog> getAllStoolLogs(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(StoolCharacteristicLog.class)
                .where(StoolCharacteristicLog_Table.taskID.eq(taskID))
                .orderBy(StoolCharacteristicLog_Table.mID, false)
        ).queryList().blockingGet();

    }

    /**
     * Logs of the task whose day number equals the argument.
     */
    public static List<StoolCharacteristicLog> checkEntryByDay(long taskID, int day) {

        return RXSQLite.rx(SQLite.select().from(StoolCharacteristicLog.class)
                .where(StoolCharacteristicLog_Table.taskID.eq(taskID))
                .and(StoolCharacteristicLog_Table.day.eq(day))).queryList().blockingGet();

    }

    /**
     * True when no stool log has submittedFor equal to this exact instant, and false as soon as
     * one exists.
     */
    public static boolean isEntryAdded(DateTime day) {

        List<StoolCharacteristicLog> stoolCharacteristicLogs = RXSQLite.rx(SQLite.select().from(StoolCharacteristicLog.class)
                .where(StoolCharacteristicLog_Table.submittedFor.eq(day)))
                .queryList().blockingGet();

        return stoolCharacteristicLogs.isEmpty();
    }

    public static List<FormulaConsumptionModel> getConsumptionList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(FormulaConsumptionModel.class)
                .where(FormulaConsumptionModel_Table.taskID.eq(taskID))).queryList().blockingGet();
    }

    public static List<HospitalizationFormModel> getHospitalizationList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(HospitalizationFormModel.class)
                .where(HospitalizationFormModel_Table.taskID.eq(taskID))).queryList().blockingGet();
    }


    public static List<HospitalizationFormModel> getHospitalizationNonDeletedList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(HospitalizationFormModel.class)
                .where(HospitalizationFormModel_Table.taskID.eq(taskID))
                .and(HospitalizationFormModel_Table.deletedAt.isNull())).queryList().blockingGet();
    }

    public static List<ChangeInMedicationLog> getChangeInMedicationLog(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(ChangeInMedicationLog.class)
                .where(ChangeInMedicationLog_Table.taskID.eq(taskID))).queryList().blockingGet();
    }

    public static List<CryDiaryLog> getAllCryDiary(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(CryDiaryLog.class)
                .where(CryDiaryLog_Table.taskID.eq(taskID))
                .orderBy(CryDiaryLog_Table.mID, false)
        ).queryList().blockingGet();

    }

    public static List<FeedImageLog> getAllFeedLog(long taskID) {

        return RXSQLite.rx(SQLite.select().from(FeedImageLog.class)
                .where(FeedImageLog_Table.taskID.eq(taskID))
                .orderBy(FeedImageLog_Table.mID, false)).queryList().blockingGet();

    }

    /**
     * The log with this autoId for the task, or null; the same autoId under another task is not
     * matched.
     */
    public static FormulaConsumptionModel getConsumptionLog(long autoId, long taskID) {
        return RXSQLite.rx(SQLite.select().from(FormulaConsumptionModel.class)
                .where(FormulaConsumptionModel_Table.taskID.eq(taskID))
                .and(FormulaConsumptionModel_Table.autoId.eq(autoId))).querySingle().blockingGet();

    }

    public static ChangeInMedicationLog getChangeInMedicationLog(long autoId, long taskID) {
        return RXSQLite.rx(SQLite.select().from(ChangeInMedicationLog.class)
                .where(ChangeInMedicationLog_Table.taskID.eq(taskID))
                .and(ChangeInMedicationLog_Table.autoID.eq(autoId))).querySingle().blockingGet();
    }

    public static StoolCharacteristicLog getStoolCharacteristicLog(long autoId, long taskID) {
        return RXSQLite.rx(SQLite.select().from(StoolCharacteristicLog.class)
                .where(StoolCharacteristicLog_Table.taskID.eq(taskID))
                .and(StoolCharacteristicLog_Table.autoID.eq(autoId))).querySingle().blockingGet();

    }

    public static CryDiaryLog getCryDiaryLog(long autoId, long taskID) {
        return RXSQLite.rx(SQLite.select().from(CryDiaryLog.class)
                .where(CryDiaryLog_Table.taskID.eq(taskID))
                .and(CryDiaryLog_Table.autoID.eq(autoId))).querySingle().blockingGet();
    }

    public static HospitalizationFormModel getHospitalizationLog(long identifier, long taskID) {
        return RXSQLite.rx(SQLite.select().from(HospitalizationFormModel.class)
                .where(HospitalizationFormModel_Table.taskID.eq(taskID))
                .and(HospitalizationFormModel_Table.identifier.eq(identifier))).querySingle().blockingGet();
    }

    public static FeedImageLog getFeedImageLog(long autoId, long taskID) {
        return RXSQLite.rx(SQLite.select().from(FeedImageLog.class)
                .where(FeedImageLog_Table.taskID.eq(taskID))
                .and(FeedImageLog_Table.autoID.eq(autoId))).querySingle().blockingGet();
    }

    /**
     * The grouped OR lets rows of either task id through while the deletedAt NULL test still
     * applies to both, so deleted rows of both tasks stay out.
     */
    public static List<Medication> getMedicationListWithCombineTaskIDs(long currentTaskID, long combineTaskID) {
        return RXSQLite.rx(SQLite.select().from(Medication.class)
                .where(Medication_Table.deletedAt.isNull())
                .and(OperatorGroup.clause()
                        .and(Medication_Table.taskID.eq(combineTaskID))
                        .or(Medication_Table.taskID.eq(currentTaskID)))).queryList().blockingGet();
    }

    /**
     * Rows whose deletedAt is NULL; getAllTestFormList returns deleted rows too.
     */
    public static List<TestResultForm> getTestFormList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(TestResultForm.class)
                .where(TestResultForm_Table.taskID.eq(taskID))
                .and(TestResultForm_Table.deletedAt.isNull())).queryList().blockingGet();
    }


    public static List<TestResultForm> getAllTestFormList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(TestResultForm.class)
                .where(TestResultForm_Table.taskID.eq(taskID))).queryList().blockingGet();
    }

    public static TestResultForm getTestResultForm(long identifier, long taskID) {
        return RXSQLite.rx(SQLite.select().from(TestResultForm.class)
                .where(TestResultForm_Table.taskID.eq(taskID))
                .and(TestResultForm_Table.identifier.eq(identifier)))
                .querySingle().blockingGet();
    }

    public static List<OngoingExposureModel> getExposureList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(OngoingExposureModel.class)
                .where(OngoingExposureModel_Table.taskID.eq(taskID))
                .and(OngoingExposureModel_Table.deletedAt.isNull()))
                .queryList().blockingGet();
    }

    public static List<OngoingExposureModel> getAllExposureList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(OngoingExposureModel.class)
                .where(OngoingExposureModel_Table.taskID.eq(taskID)))
                .queryList().blockingGet();
    }

    /**
     * Deletes every OngoingExposureModel row whose identifier equals the model's, whatever its
     * task, and returns the Cursor that query() gives.
     */
    public static Cursor removeOngoingExposure(OngoingExposureModel ongoingExposureModel) {
        return RXSQLite.rx(SQLite.delete(OngoingExposureModel.class)
                .where(OngoingExposureModel_Table.identifier.eq(ongoingExposureModel.getIdentifier())))
                .query().blockingGet();
    }

    public static OngoingExposureModel getOngoingExposure(long identifier) {
        return RXSQLite.rx(SQLite.select().from(OngoingExposureModel.class)
                .where(OngoingExposureModel_Table.identifier.eq(identifier)))
                .querySingle().blockingGet();
    }

    /**
     * Needs both the identifier and the task id to match, unlike getOngoingExposure, which matches
     * the identifier alone.
     */
    public static OngoingExposureModel getOngoingExposureWithTaskID(long identifier, long taskID) {

        return RXSQLite.rx(SQLite.select().from(OngoingExposureModel.class)
                .where(OngoingExposureModel_Table.identifier.eq(identifier))
                .and(OngoingExposureModel_Table.taskID.eq(taskID)))
                .querySingle().blockingGet();
    }

    /**
     * The task's examination forms whose deletedAt is NULL; getExaminationList below returns
     * deleted ones too.
     */
    public static List<ExaminationFormModel> getExaminationNonDeletedList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(ExaminationFormModel.class)
                .where(ExaminationFormModel_Table.taskID.eq(taskID))
                .and(ExaminationFormModel_Table.deletedAt.isNull())).queryList().blockingGet();
    }

    public static ExaminationFormModel getExaminationForm(long identifier) {
        return RXSQLite.rx(SQLite.select().from(ExaminationFormModel.class)
                .where(ExaminationFormModel_Table.identifier.eq(identifier))).
                querySingle().blockingGet();
    }

    public static ExaminationFormModel getExaminationLog(long identifier, long taskID) {
        return RXSQLite.rx(SQLite.select().from(ExaminationFormModel.class)
                .where(ExaminationFormModel_Table.taskID.eq(taskID))
                .and(ExaminationFormModel_Table.identifier.eq(identifier))).
                querySingle().blockingGet();
    }

    public static List<ExaminationFormModel> getExaminationList(Long taskID) {
        return RXSQLite.rx(SQLite.select().from(ExaminationFormModel.class)
                .where(ExaminationFormModel_Table.taskID.eq(taskID)))
                .queryList().blockingGet();
    }
}

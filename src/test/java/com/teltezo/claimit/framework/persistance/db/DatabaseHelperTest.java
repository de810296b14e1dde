/*
 * Exercises DatabaseHelper against the Robolectric database, inserting stage and task rows as the
 * login does and then calling the helper's queries and updates as screens do. The tests cover a
 * stage closed by its completion task, and a timed task with a repeat count, a parallel task and a
 * queued stage log. They also cover hot flash logs completing their task at the configured count,
 * and a second insert of a stored task being ignored. storeStageTask, stageTask and taskIDs are
 * the shared setup and read helpers.
 */
package com.teltezo.claimit.framework.persistance.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.request.StageLogRequest;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogEntry;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The study state in the app's database, driven through DatabaseHelper the way the screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * A row of the trial as LoginPassCodeInteractor.addStageTask stores it.
     */
    private static void storeStageTask(int stageID, String stageDetails, long taskID,
                                       StageTask.TaskType type, String title,
                                       boolean timeDependent, String taskDetails) {
        // Every row goes into trial 6 with status CURRENT, a stage name of "Stage " plus the id
        // and an empty task-field list; only the arguments vary.
        StageTask stageTask = new StageTask();
        stageTask.setTrialID(6);
        stageTask.setStage("Stage " + stageID);
        stageTask.setStageID(stageID);
        stageTask.setStageDetails(stageDetails);
        stageTask.setTaskID(taskID);
        stageTask.setTaskType(type);
        stageTask.setTaskTitle(title);
        stageTask.setTimeDependent(timeDependent);
        stageTask.setSTATUS(Task.STATUS.CURRENT);
        stageTask.setTaskDetails(taskDetails);
        stageTask.setTaskFields("[]");
        stageTask.insert().blockingGet();
    }

    private static StageTask stageTask(long taskID) {
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    /**
     * Keeps the helper's order, so the list equality asserts also check the order in which rows
     * come back.
     */
    private static List<Long> taskIDs(List<StageTask> stageTasks) {
        List<Long> ids = new ArrayList<>();
        for (StageTask stageTask : stageTasks) {
            ids.add(stageTask.getTaskID());
        }
        return ids;
    }

    @Test
    public void storedTrialTasksAreReadBackAsPendingAndCompleted() {
        // Stage 1 names task 102 as its completion task.
        String stage1 = "{\"stageCompletionTask\":102,\"stageCompletionTasks\":[102]}";
        storeStageTask(1, stage1, 101, StageTask.TaskType.document_sign, "Informed consent", false, "{}");
        storeStageTask(1, stage1, 102, StageTask.TaskType.display_message, "Welcome", false, "{}");
        storeStageTask(2, null, 201, StageTask.TaskType.daily_questionnaire, "Health questionnaire", false, "{}");
        storeStageTask(2, null, 202, StageTask.TaskType.e_diary, "Diary", false, "{}");
        List<StageTask> stages = DatabaseHelper.getStageList();
        // getStageList gives one entry per stage, in stage order 1 then 2.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(stages.get(0).getStageID(), stages.get(1).getStageID()));
        assertEquals(Arrays.asList(101L, 102L), taskIDs(DatabaseHelper.getStageTaskList(1).blockingGet()));

        // the stage's completion task closes the whole stage, not the trial
        DatabaseHelper.updateTask(102, null);
        // Stage 1 has no tasks left although 101 was never done, because completing 102 closed the
        // stage.
        assertTrue(DatabaseHelper.getStageTaskList(1).blockingGet().isEmpty());
        assertTrue(DatabaseHelper.isStageCompleted(1));
        assertFalse(DatabaseHelper.isTrialCompleted());

        // in the next stage the timeline opens tasks; the task list shows the open and done ones
        DatabaseHelper.activateTask(201);
        DatabaseHelper.activateTask(202);
        DatabaseHelper.updateTask(201, null);
        assertEquals(2, DatabaseHelper.getActiveStageName().blockingGet().getStageID());
        // The pending-task list keeps both activated tasks, done or not, while getStageTaskList
        // drops the done 201 and keeps only 202.
        assertEquals(Arrays.asList(201L, 202L), taskIDs(DatabaseHelper.getStageListPendingTask(2).blockingGet()));
        assertEquals(Arrays.asList(202L), taskIDs(DatabaseHelper.getStageTaskList(2).blockingGet()));
    }

    @Test
    public void submittingATimedTaskCountsItClosesItsParallelTaskAndQueuesOneLog() {
        // Task 301 repeats at most twice, at least once, and names 302 as its parallel task.
        storeStageTask(1, null, 301, StageTask.TaskType.daily_questionnaire, "Daily diary", true,
                "{\"repeat\":true,\"maxTimes\":2,\"minTimes\":1,\"parallelTask\":302}");
        storeStageTask(1, null, 302, StageTask.TaskType.e_diary, "Evening notes", false, "{}");
        // today's row, as TimelineInteractor.insertTasks schedules it
        DateTime dayStart = new DateTime().withTimeAtStartOfDay();
        // The row's window runs from midnight to 86400 seconds later, the whole day, with status
        // CURRENT.
        Task row = new Task(LocalDate.now().toDateTimeAtCurrentTime(), LocalDate.now(), 301, 2, 0, false,
                0, null, false, false, 0, false, dayStart, dayStart.plusSeconds(86400), Task.STATUS.CURRENT);
        row.setTimeTaskDetails(stageTask(301).getTaskDetails());
        row.insert().blockingGet();

        ISettingsRepository settings = new SettingsRepository(App.getAppContext());
        // A token for trial 6 and participant pin 100001; the queued log's description starts with
        // that pin.
        settings.saveToken(new Gson().fromJson("{\"access_token\":\"abc\",\"trialID\":\"6\"}", Token.class));
        settings.saveParticipatePin("100001");

        // first submission of two, as QuestionnaireInteractor.saveQuestionnaire does it
        DatabaseHelper.updateTask(301, row.getTimestamp());
        DatabaseHelper.storeTaskCompletionLog(301, row.getTimestamp(), settings);
        Task task = DatabaseHelper.getTaskWithTimeStamp(301, row.getTimestamp()).blockingGet();
        // After one of two allowed submissions the row is counted once and SUBMITTED but not
        // completed, and it is still listed for today. Parallel task 302 is untouched, and the
        // stage row's timestamp is set to the task's update time.
        assertEquals(1, task.getActualOccurrence());
        assertFalse(task.isCompleted());
        assertEquals(Task.STATUS.SUBMITTED, task.getStatus());
        assertEquals(task.getUpdateTime().getMillis(), stageTask(301).getTimestamp());
        assertEquals(1, DatabaseHelper.getTodayTaskList().size());
        assertFalse(stageTask(302).isCompleted());
        List<StageLogRequest> logs = settings.getStageLogRequest();
        assertEquals(1, logs.size());
        assertEquals("100001 has Submitted Daily diary.", logs.get(0).getDescription());

        // the second one completes it and its parallel task; the log is not queued twice
        DatabaseHelper.updateTask(301, row.getTimestamp());
        DatabaseHelper.storeTaskCompletionLog(301, row.getTimestamp(), settings);
        task = DatabaseHelper.getTaskWithTimeStamp(301, row.getTimestamp()).blockingGet();
        assertTrue(task.isCompleted());
        assertFalse(task.isActive());
        assertTrue(DatabaseHelper.getTodayTaskList().isEmpty());
        assertTrue(stageTask(302).isCompleted());
        assertFalse(stageTask(302).isActive());
        // The queue still holds one log after the second submission.
        assertEquals(1, settings.getStageLogRequest().size());
    }

    @Test
    public void hotFlashLogsAreKeptOnePerLogAndCompleteTheTaskAtTheirCount() {
        storeStageTask(1, null, 401, StageTask.TaskType.hot_flash, "Hot flash log", false,
                "{\"hotFlashDetails\":{\"maxLogCount\":2,\"expiryTimeForLog\":86400}}");
        // Today at midnight as yyyy-MM-dd HH:mm:ss, used as both the log date and the last log
        // time.
        String today = new DateTime().withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss");

        // a new log, then an entry saved into it (HotFlashLogInteractor.getCurrentLog / onSave)
        HotFlashLogModel first = log(1, today);
        DatabaseHelper.saveLog(401, first);
        first.setLogEntries(Arrays.asList(new HotFlashLogEntry()));
        // Saving the same log again with an entry updates it instead of adding one, so a single
        // log is stored.
        DatabaseHelper.saveLog(401, first);
        assertEquals(1, DatabaseHelper.getHotFlashList(401).size());
        // No log is completed yet, so a count of 2 is not reached.
        assertFalse(DatabaseHelper.isFlashLogCompleted(2, 401));

        // two completed logs complete the task
        first.setCompleted(true);
        DatabaseHelper.saveLog(401, first);
        HotFlashLogModel second = log(2, today);
        second.setCompleted(true);
        DatabaseHelper.saveLog(401, second);
        assertEquals(2, DatabaseHelper.getCompletedHotFlashLog(401).size());
        // Two completed logs reach maxLogCount 2 and also mark stage task 401 completed.
        assertTrue(DatabaseHelper.isFlashLogCompleted(2, 401));
        assertTrue(stageTask(401).isCompleted());
    }

    /**
     * Builds a log for task 401 with the given id, the date as both log date and last log time,
     * label 1 for log 1 and 2 otherwise, and no entries.
     */
    private static HotFlashLogModel log(int logID, String logDate) {
        HotFlashLogModel model = new HotFlashLogModel();
        model.setTaskID(401);
        model.setLogID(logID);
        model.setLogDate(logDate);
        model.setLastLogTime(logDate);
        model.setLabel(logID == 1 ? 1 : 2);
        model.setLogEntries(new ArrayList<>());
        return model;
    }

    @Test
    public void storingTheTrialAgainKeepsTheRowsAlreadyStored() {
        storeStageTask(1, null, 501, StageTask.TaskType.document_sign, "Informed consent", false, "{}");
        DatabaseHelper.updateTask(501, null);

        // a later trial download inserts the same task again (INSERT OR IGNORE on taskID)
        StageTask again = new StageTask();
        again.setStageID(1);
        again.setTaskID(501);
        again.setTaskTitle("Consent form");
        again.setTaskDetails("{}");
        // The ignored insert reports -1 as its row id.
        assertEquals(-1L, (long) again.insert().blockingGet());

        assertEquals(1, DatabaseHelper.getStageTaskListWithID(1).blockingGet().size());
        // The first row's title and completed state survive the repeated insert.
        assertEquals("Informed consent", stageTask(501).getTaskTitle());
        assertTrue(stageTask(501).isCompleted());
    }
}

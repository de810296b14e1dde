/*
 * Declares the app database's name and schema version and holds the migrations that DBFlow runs to
 * bring an older database up to that version. Each migration first adds columns with ALTER TABLE.
 * Where needed, it then backfills them by loading every affected row, computing the new values
 * from that row and related tables, and writing the row back through a blocking update on the same
 * DatabaseWrapper. Later backfills read columns filled by earlier ones. Migration7 reads the
 * active window and update time from Migration3, the time task details from Migration4 and the
 * group columns from Migration5, so the migrations rely on running in version order.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Maybe;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * App database name, version and schema migrations
 */
public class AppDatabase {
    static final String NAME = "claimitDB";
    static final int VERSION = 9;

    /**
     * Holds only constants and nested migration classes, so it is never instantiated.
     */
    private AppDatabase() {
    }

    /**
     * Updates existing task database with active time slots for tasks and latest update time, if any
     */
    @Migration(version = 3, database = AppDatabase.class)
    public static class Migration3 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // The columns are added before the rows are loaded so the update below can write them.
            database.execSQL("ALTER TABLE Task ADD COLUMN activeStartTime TEXT");
            database.execSQL("ALTER TABLE Task ADD COLUMN activeEndTime TEXT");
            database.execSQL("ALTER TABLE Task ADD COLUMN updateTime TEXT");

            // Loads every task and rewrites each one individually.
            List<Task> tasks = SQLite.select().from(Task.class).queryList(database);

            for (Task task : tasks) {
                DateTime activeStartTime = task.getDate().toDateTimeAtStartOfDay();
                // The window runs from the start of the task's date to the start of the next day,
                // so a daylight-saving change day still ends at the next day's start.
                DateTime activeEndTime = task.getDate().plusDays(1).toDateTimeAtStartOfDay();

                // Only tasks that have occurred at least once get an update time; the rest keep
                // the NULL the new column starts with.
                if (task.getActualOccurrence() > 0) {
                    // Picks the latest upload for this task on the same date: ordered by
                    // uploadTime descending, first row only.
                    ImageUpload imageUpload = SQLite
                            .select()
                            .from(ImageUpload.class)
                            .where(ImageUpload_Table.taskID.eq(task.getTaskID()))
                            .and(ImageUpload_Table.date.eq(task.getDate()))
                            .orderBy(ImageUpload_Table.uploadTime, false)
                            .limit(1)
                            .querySingle(database);

                    DateTime updateTime;
                    if (imageUpload != null) {
                        updateTime = imageUpload.getDateTime();
                        task.setUpdateTime(updateTime);
                    } else {
                        // With no upload, the update time is the task's date at the migration's
                        // current time of day, e.g. a task on day D migrated at 14:20 gets D at
                        // 14:20.
                        updateTime = task.getDate().toDateTimeAtCurrentTime();
                        task.setUpdateTime(updateTime);
                    }
                }

                task.setActiveStartTime(activeStartTime);
                task.setActiveEndTime(activeEndTime);
                // blockingGet waits for the write, so every row is saved before migrate returns.
                task.update(database).blockingGet();
            }
        }
    }

    /**
     * Updates existing task database with time task details for tasks and stage related timings
     */
    @Migration(version = 4, database = AppDatabase.class)
    public static class Migration4 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Only StageTask.stageCompleted and Task.timeTaskDetails are backfilled below; the
            // other added columns stay NULL for existing rows.
            database.execSQL("ALTER TABLE Medication ADD COLUMN endDate TEXT");
            database.execSQL("ALTER TABLE Medication ADD COLUMN currentlyTaking TEXT");
            database.execSQL("ALTER TABLE Medication ADD COLUMN taskID INTEGER");
            database.execSQL("ALTER TABLE StageTask ADD COLUMN stageCompleted INTEGER");
            database.execSQL("ALTER TABLE Task ADD COLUMN timeTaskDetails TEXT");
            // Selects stage tasks that are not active and are completed; grouping by stageID
            // yields one row per stage holding at least one such task.
            List<StageTask> activeStageTasks = SQLite
                    .select()
                    .from(StageTask.class)
                    .where(StageTask_Table.active.eq(false))
                    .and(StageTask_Table.completed.eq(true))
                    .groupBy(StageTask_Table.stageID)
                    .queryList(database);

            if (!activeStageTasks.isEmpty()) {
                for (StageTask stageTask : activeStageTasks) {
                    // Marks every stage task in each such stage as stageCompleted, not only the
                    // completed one that was found.
                    SQLite
                            .update(StageTask.class)
                            .set(StageTask_Table.stageCompleted.eq(true))
                            .where(StageTask_Table.stageID.eq(stageTask.getStageID()))
                            .query(database);
                }
            }

            List<Task> tasks = SQLite.select().from(Task.class).queryList(database);
            for (Task task : tasks) {
                // querySingle takes the first stage task with this taskID; without one the task's
                // timeTaskDetails stays unset, but the row is still written back.
                StageTask stageTaskFromTask = SQLite
                        .select()
                        .from(StageTask.class)
                        .where(StageTask_Table.taskID.eq(task.getTaskID()))
                        .querySingle(database);
                if (stageTaskFromTask != null) {
                    task.setTimeTaskDetails(stageTaskFromTask.getTaskDetails());
                }
                task.update(database).blockingGet();
            }
        }
    }

    /**
     * Updates existing stage task and task details with group details if any
     */
    @Migration(version = 5, database = AppDatabase.class)
    public static class Migration5 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("ALTER TABLE StageTask ADD COLUMN groupID INTEGER");
            database.execSQL("ALTER TABLE StageTask ADD COLUMN dependencyGroupID INTEGER");
            database.execSQL("ALTER TABLE Task ADD COLUMN groupID INTEGER");
            database.execSQL("ALTER TABLE Task ADD COLUMN dependencyGroupID INTEGER");
        }
    }

    /**
     * Adds the expired flag to tasks and clears it for existing tasks
     */
    @Migration(version = 6, database = AppDatabase.class)
    public static class Migration6 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // The new column is NULL for existing rows until each task is written back with
            // expired set to false below.
            database.execSQL("ALTER TABLE Task ADD COLUMN expired INTEGER");
            List<Task> tasks = SQLite.select().from(Task.class).queryList(database);
            for (Task task : tasks) {
                task.setExpired(false);
                task.update(database).blockingGet();
            }
        }
    }

    /**
     * Adds the active flag and sets it for each existing task: completed tasks become inactive,
     * and the others are judged by isActive against the clock at migration time.
     */
    @Migration(version = 7, database = AppDatabase.class)
    public static class Migration7 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("ALTER TABLE Task ADD COLUMN active INTEGER");
            List<Task> tasks = SQLite.select().from(Task.class).queryList(database);
            for (Task task : tasks) {
                if (!task.isCompleted()) {
                    task.setActive(isActive(task, database));
                } else {
                    task.setActive(false);
                }
                task.update(database).blockingGet();
            }
        }

        /**
         * Checks dependencies in a fixed priority: a scheduled-task dependency, then a group
         * dependency, then a stage dependency, and only with none of these the task's own window,
         * which must strictly contain the current time. The first branch that applies decides the
         * result, even when it yields false.
         */
        private boolean isActive(Task task, DatabaseWrapper database) {
            boolean active = false;
            StageTask stageTask = getStageTask(task.getTaskID(), database).blockingGet();
            TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(task.getTimeTaskDetails());
            DateTime activeStartTime = new DateTime(task.getActiveStartTime());
            DateTime activeEndTime = new DateTime(task.getActiveEndTime());
            DateTime currentTime = new DateTime();

            if (task.getDependencyScheduledTask() != 0) {
                // Looks for the dependency task's row whose active window contains yesterday at
                // the current time of day; the task is active only if that row exists and has an
                // actualOccurrence of 0.
                LocalDate now = LocalDate.now();
                Task taskFromDb = getTask(task.getDependencyScheduledTask(), now.minusDays(1), database).blockingGet();
                active = taskFromDb != null && taskFromDb.getActualOccurrence() == 0;
            } else if (task.getDependencyGroupID() != 0) {
                active = setDependencyGroupTaskTime(task, timeTaskDetails, database);
            } else if (stageTask != null && stageTask.getDependencyTaskID() != 0) {
                active = setDependencyStageTaskTime(stageTask, database, timeTaskDetails, currentTime, activeStartTime, activeEndTime);
            } else if (activeStartTime.isBefore(currentTime) && currentTime.isBefore(activeEndTime)) {
                active = true;
            }

            return active;
        }

        /**
         * Active only if the task this stage depends on is completed and has occurred. A repeating
         * dependency uses its row that is active now; otherwise any row with that taskID is used.
         * A nonzero startTimeRelativeTo measures the window in seconds from the dependency's
         * update time: update 10:00, start 3600 and end 7200 give 11:00 to 12:00. Otherwise the
         * task's own window is used.
         */
        private boolean setDependencyStageTaskTime(StageTask stageTask, DatabaseWrapper database, TimeTaskDetails timeTaskDetails, DateTime currentTime, DateTime activeStartTime, DateTime activeEndTime) {
            boolean active = false;
            Task taskFromDb;

            StageTask dependentStageTask = getStageTask(stageTask.getDependencyTaskID(), database).blockingGet();

            boolean stageTaskRepeat = Utils.getTimeTaskDetails(dependentStageTask.getTaskDetails()).isRepeat();

            if (stageTaskRepeat) {
                LocalDate now = LocalDate.now();
                taskFromDb = getTask(stageTask.getDependencyTaskID(), now, database).blockingGet();
            } else {
                taskFromDb = getAppointmentTask(stageTask.getDependencyTaskID(), database).blockingGet();
            }

            if (taskFromDb != null && taskFromDb.isCompleted() && taskFromDb.getActualOccurrence() > 0) {
                long startTimeRelativeTo = timeTaskDetails.getStartTimeRelativeTo();
                if (startTimeRelativeTo != 0) {
                    DateTime updateTime = taskFromDb.getUpdateTime();
                    // The second offsets are cast to int before being added.
                    DateTime relativeTaskStartTime = updateTime.plusSeconds((int) timeTaskDetails.getStartTime());
                    DateTime relativeTaskEndTime = updateTime.plusSeconds((int) timeTaskDetails.getEndTime());
                    if (relativeTaskStartTime.isBeforeNow() && currentTime.isBefore(relativeTaskEndTime)) {
                        active = true;
                    }
                } else if (activeStartTime.isBefore(currentTime) && currentTime.isBefore(activeEndTime)) {
                    active = true;
                }
            }
            return active;
        }

        /**
         * Active only when the task's group has no unfinished tasks on the task's date and its
         * details ask to start the next day. It is then active if the group's latest completed
         * task was last updated on a day other than today: completed yesterday gives true,
         * completed earlier today gives false, and no completed task leaves it false.
         */
        private boolean setDependencyGroupTaskTime(Task task, TimeTaskDetails timeTaskDetails, DatabaseWrapper database) {
            boolean active = false;
            int groupID = task.getDependencyGroupID();
            List<Task> unFinishedTasks = getGroupTasks(groupID, task.getDate(), database);
            if (unFinishedTasks.size() == 0 && timeTaskDetails.isStartNextDay()) {
                Task lastCompletedTaskIn24Hrs = getLatestCompletedGroupTask(groupID, database);
                if (lastCompletedTaskIn24Hrs != null) {
                    DateTime lastCompletedTime = new DateTime(lastCompletedTaskIn24Hrs.getUpdateTime());
                    LocalDate lastCompletedDate = lastCompletedTime.toLocalDate();
                    LocalDate currentDate = new LocalDate();
                    active = !lastCompletedDate.isEqual(currentDate);
                }
            }
            return active;
        }

        private Maybe<Task> getTask(long taskID, LocalDate localDate, DatabaseWrapper database) {
            // Combines the given date with the current time of day and returns the task row whose
            // active window strictly contains that instant; the Maybe is empty when no row does.
            DateTime currentTime = localDate.toDateTimeAtCurrentTime();
            return RXSQLite
                    .rx(SQLite
                            .select()
                            .from(Task.class)
                            .where(Task_Table.taskID.eq(taskID))
                            .and(Task_Table.activeStartTime.lessThan(currentTime))
                            .and(Task_Table.activeEndTime.greaterThan(currentTime)))
                    .querySingle(database);
        }

        private List<Task> getGroupTasks(int groupID, LocalDate localDate, DatabaseWrapper database) {
            // Unfinished tasks of the group dated exactly localDate; blocks until the list is
            // loaded.
            return RXSQLite.rx(SQLite
                    .select()
                    .from(Task.class)
                    .where(Task_Table.groupID.eq(groupID))
                    .and(Task_Table.Date.eq(localDate))
                    .and(Task_Table.completed.eq(false)))
                    .queryList(database)
                    .blockingGet();
        }

        private Task getLatestCompletedGroupTask(int groupID, DatabaseWrapper databaseWrapper) {
            // The completed task in the group with the latest updateTime, or null when the group
            // has none.
            return RXSQLite
                    .rx(SQLite
                            .select()
                            .from(Task.class)
                            .where(Task_Table.groupID.eq(groupID))
                            .and(Task_Table.completed.eq(true))
                            .orderBy(Task_Table.updateTime, false)
                            .limit(1))
                    .querySingle(databaseWrapper).blockingGet();

        }

        private Maybe<StageTask> getStageTask(long taskID, DatabaseWrapper database) {
            // First stage task with this taskID; the Maybe is empty when there is none.
            return RXSQLite
                    .rx(SQLite
                            .select()
                            .from(StageTask.class)
                            .where(StageTask_Table.taskID.eq(taskID)))
                    .querySingle(database);
        }

        private Maybe<Task> getAppointmentTask(long taskID, DatabaseWrapper database) {
            // First task with this taskID, whatever its date or active window.
            return RXSQLite
                    .rx(SQLite
                            .select()
                            .from(Task.class)
                            .where(Task_Table.taskID.eq((taskID))))
                    .querySingle(database);
        }
    }

    /**
     * Adds server ID and upload state columns to tasks and stage tasks, and the expired flag to stage tasks
     */
    @Migration(version = 8, database = AppDatabase.class)
    public static class Migration8 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("ALTER TABLE StageTask ADD COLUMN serverID INTEGER");
            database.execSQL("ALTER TABLE Task ADD COLUMN serverID INTEGER");
            database.execSQL("ALTER TABLE Task ADD COLUMN isUploaded INTEGER");
            database.execSQL("ALTER TABLE StageTask ADD COLUMN isUploaded INTEGER");
            database.execSQL("ALTER TABLE StageTask ADD COLUMN expired INTEGER");
        }
    }

    @Migration(version = 9, database = AppDatabase.class)
    public static class Migration9 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Adds endDate to Allergies for databases created before version 9.
            database.execSQL("ALTER TABLE Allergies ADD COLUMN endDate INTEGER");

        }
    }
}

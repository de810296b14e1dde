/*
 * Checks the daily job that the timeline schedules through android-job. The test waits for the
 * job's pending JobScheduler entry, inserts an unarmed alert for task 103 at 09:00 and starts the
 * job by hand through PlatformJobService.onStartJob. The job is then expected to record a
 * SyncTable row tagged NotificationSync.TAG, arm an alarm at 09:00 today for AlarmReceiver and
 * enable AlarmBootReceiver. insertTodaysAlert is shared with AlarmReceiverTest.
 */
package com.teltezo.claimit.framework.notifications;

import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.evernote.android.job.v21.PlatformJobService;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.SyncTable;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationSyncTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDailyJobArmsTodaysAlertEnablesTheBootReceiverAndRecordsItsRun() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                studyServer.logIn("100002", "study2024")).setup();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // the timeline schedules the daily job with android-job
        waitFor(() -> dailyJob(jobs) != null);
        // The activity is torn down before the job runs, so the alarm changes that follow are the
        // job's doing.
        main.pause().stop().destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the login armed the seed's reminder: the Bristol stool log's, daily at 20:00
        assertEquals(new DateTime().withTimeAtStartOfDay().plusHours(20).getMillis(),
                shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        // 9 * 3600 seconds from midnight is 09:00, earlier than the 20:00 reminder, so a
        // successful run moves the next alarm from 20:00 to 09:00.
        insertTodaysAlert(103, 9 * 3600);
        // what the system's job scheduler does when the job is due
        JobInfo job = dailyJob(jobs);
        // Builds JobParameters from the pending job's id and its extras, with every other argument
        // null, zero or false, and calls onStartJob as the system would.
        Robolectric.buildService(PlatformJobService.class).create().get().onStartJob(new JobParameters(null, null,
                job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, null));
        // The run is awaited through its SyncTable row rather than assumed finished when
        // onStartJob returns.
        waitFor(() -> !SQLite.select().from(SyncTable.class).queryList().isEmpty());

        List<SyncTable> runs = SQLite.select().from(SyncTable.class).queryList();
        assertEquals(NotificationSync.TAG, runs.get(0).getPostData());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // getNextScheduledAlarm gives the earliest alarm, so 09:00 is read here ahead of 20:00.
        assertEquals(new DateTime().withTimeAtStartOfDay().plusHours(9).getMillis(), alarm.triggerAtTime);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmBootReceiver.class)));
    }

    /**
     * Returns the first pending job whose service is PlatformJobService, or null; waitFor polls it
     * until the timeline has scheduled the job.
     */
    private static JobInfo dailyJob(JobScheduler jobs) {
        return jobs.getAllPendingJobs().stream()
                .filter(job -> job.getService().getClassName().equals(PlatformJobService.class.getName()))
                .findFirst().orElse(null);
    }

    /**
     * Today's occurrence of a task, in its window now, whose alert has not been set yet.
     */
    static void insertTodaysAlert(long taskID, int alertTime) {
        // The window runs from an hour ago to an hour ahead, so the task counts as active now;
        // alertTime is in seconds from midnight and the message is fixed.
        Task task = new Task();
        task.setTaskID(taskID);
        task.setDate(LocalDate.now());
        task.setTimestamp(new DateTime().withTimeAtStartOfDay());
        task.setActiveStartTime(new DateTime().minusHours(1));
        task.setActiveEndTime(new DateTime().plusHours(1));
        task.setShowAlert(true);
        task.setAlertTime(alertTime);
        task.setAlertMsg("Your questionnaire is due");
        task.insert().blockingGet();
    }
}

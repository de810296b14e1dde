/*
 * Checks what AlarmReceiver.onReceive posts for each kind of intent, calling it directly and
 * reading NotificationManager's shadow. A bare intent posts only while a task is inside its active
 * window with its alert state on. An intent taken from an armed daily alarm posts that task's
 * message, and a task_id alert posts its text until the task is done. A stage reminder in the id
 * extra stays silent on the day the study period began and posts the next day. resetClock undoes
 * the one-day clock shift the last test makes.
 */
package com.teltezo.claimit.framework.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.login.LoginActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every count below is of all notifications posted so far in the test, so each assert includes
     * what earlier onReceive calls posted.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Joda's current-time offset is global to the JVM, so without this reset the one-day shift
     * would carry into later tests.
     */
    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void theDailyAlarmNotifiesOnlyWhileTasksAreActive() {
        studyServer.logIn("100002", "study2024");
        // After login alone no task is in its window with its alert on, so the bare alarm posts
        // nothing.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // Task 103 today, active from an hour ago to an hour ahead, with its alert state on and a
        // message: the case the bare alarm reports.
        Task task = new Task();
        task.setTaskID(103);
        task.setDate(LocalDate.now());
        task.setTimestamp(new DateTime().withTimeAtStartOfDay());
        task.setActiveStartTime(new DateTime().minusHours(1));
        task.setActiveEndTime(new DateTime().plusHours(1));
        task.setShowAlertState(true);
        task.setAlertMsg("Your diary is due");
        task.insert().blockingGet();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Trial", posted.get(0).getChannelId());
        assertEquals("Your diary is due", shadowOf(posted.get(0)).getContentText());
        // The notification goes on the "Trial" channel and, when tapped, opens LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachTaskAlertsAtItsOwnTimeWithItsOwnMessage() {
        MainPages.open(studyServer, "100002", "study2024");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Waits for the login's alarm first, so the count of two below is that alarm plus the one
        // initAlertTime adds.
        StudyServerRule.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        // 9 * 3600 seconds from midnight is 09:00; initAlertTime then arms that alert beside the
        // login's.
        NotificationSyncTest.insertTodaysAlert(103, 9 * 3600);
        NotificationHelper.init(app).initAlertTime();

        List<ShadowAlarmManager.ScheduledAlarm> daily = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, daily.size());
        // Picks the alarm whose trigger is midnight plus 9 hours and feeds its saved intent to the
        // receiver, as the system would at 09:00.
        ShadowAlarmManager.ScheduledAlarm nine = daily.stream().filter(alarm ->
                alarm.triggerAtTime == new DateTime().withTimeAtStartOfDay().plusHours(9).getMillis()).findFirst().get();
        new AlarmReceiver().onReceive(app, shadowOf(nine.operation).getSavedIntent());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Your questionnaire is due", shadowOf(posted.get(0)).getContentText());
    }

    /**
     * The one-shot task alert (a "task_id" extra with the task's date and text) and the stage
     * reminder (an "id" extra, as NotificationHelper sets them).
     */
    @Test
    public void remindersWaitForTheirTaskRules() {
        MainPages.open(studyServer, "100002", "study2024");
        // the login arms the Bristol stool log's alert
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        StudyServerRule.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        // Task 111's alert for today, with its date as yyyy-MM-dd and the text to show.
        Intent taskAlert = new Intent(app, AlarmReceiver.class).putExtra("task_id", 111L)
                .putExtra("key_date", LocalDate.now().toString("yyyy-MM-dd")).putExtra("text", "Book your visit");
        new AlarmReceiver().onReceive(app, taskAlert);
        assertEquals("Book your visit", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());

        // booked: the task is done, and the alert stays silent
        DatabaseHelper.updateTask(111, null);
        new AlarmReceiver().onReceive(app, taskAlert);
        // Still one: the second call, made after 111 is done, posted nothing.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // the study period began today, so every open task began today
        Intent stageReminder = new Intent(app, AlarmReceiver.class).putExtra("id",
                "{\"notificationType\":\"interaction_reminder\",\"alertTime\":64800,\"alertMessage\":\"Open the app\"}");
        new AlarmReceiver().onReceive(app, stageReminder);
        // The count stays at one, so the reminder posted nothing on the first day.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // the next day the open tasks began before today
        DateTimeUtils.setCurrentMillisOffset(24 * 60 * 60 * 1000L);
        new AlarmReceiver().onReceive(app, stageReminder);
        // The same reminder now adds a second notification carrying its own message.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        assertTrue(shadowOf(manager).getAllNotifications().stream()
                .anyMatch(posted -> "Open the app".contentEquals(shadowOf(posted).getContentText())));
    }
}

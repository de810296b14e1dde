package com.teltezo.claimit.framework.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.login.LoginActivity;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDailyAlarmNotifiesOnlyWhileTasksAreActive() {
        studyServer.logIn("100002", "study2024");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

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
        assertEquals(LoginActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

package com.teltezo.claimit.framework.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teltezo.claimit.StudyServerRule;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmBootReceiverTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void afterABootTheStoredAlertsAreArmed() {
        Application app = RuntimeEnvironment.getApplication();
        studyServer.logIn("100002", "study2024");
        NotificationSyncTest.insertTodaysAlert(103, 20 * 3600);
        NotificationHelper.enableBootReceiver(app);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(new DateTime().withTimeAtStartOfDay().plusHours(20).getMillis(), alarm.triggerAtTime);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}

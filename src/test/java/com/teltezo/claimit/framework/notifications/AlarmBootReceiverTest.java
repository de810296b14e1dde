/*
 * Checks that the reminder armed at login is armed again after a reboot. The test logs in and
 * opens MainActivity until an alarm exists, tears the activity down, enables the boot receiver and
 * cancels every scheduled alarm. It then sends ACTION_BOOT_COMPLETED and idles the main looper so
 * the receiver runs, and expects the next alarm at 20:00 today to target AlarmReceiver.
 */
package com.teltezo.claimit.framework.notifications;

import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmBootReceiverTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void afterABootTheAlertsTheLoginArmedAreArmedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                studyServer.logIn("100002", "study2024")).setup();
        // the login arms the seed's reminder: the Bristol stool log's, daily at 20:00
        waitFor(() -> shadowOf(alarms).getNextScheduledAlarm() != null);
        // The activity is gone before the boot, so any alarm found afterwards was set by the boot
        // handling, not by the screen.
        main.pause().stop().destroy();
        // Enables AlarmBootReceiver, the component NotificationSyncTest sees the daily job enable,
        // so the boot broadcast below has a receiver to reach.
        NotificationHelper.enableBootReceiver(app);

        // a reboot clears every alarm
        for (ShadowAlarmManager.ScheduledAlarm armed : shadowOf(alarms).getScheduledAlarms()) {
            alarms.cancel(armed.operation);
        }
        // Proves the cancels left nothing, so any alarm read after the broadcast was newly armed.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast before the alarms are read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull("no alarm is set after the boot", alarm);
        assertEquals(new DateTime().withTimeAtStartOfDay().plusHours(20).getMillis(), alarm.triggerAtTime);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}

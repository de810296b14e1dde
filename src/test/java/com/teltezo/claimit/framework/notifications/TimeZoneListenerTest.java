/*
 * Checks that after the device time zone changes, the next load of MainActivity shifts task 115's
 * active start time by the difference in zone offsets. The test records the start time and
 * switches both the Java and Joda default zones. It then broadcasts ACTION_TIMEZONE_CHANGED,
 * reopens the dashboard and waits for a task 115 row with the shifted start, and the settings must
 * then hold the new zone id. The finally block restores both defaults.
 */
package com.teltezo.claimit.framework.notifications;

import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneListenerTest {

    private static final long TASK = 115;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void aTimeZoneChangeShiftsTheTaskWindowOnTheNextDashboardLoad() {
        TimeZone before = TimeZone.getDefault();
        // 19800000 ms is 5.5 hours; when the default zone already has that offset, Chicago is
        // chosen instead, so the zone always changes.
        TimeZone after = TimeZone.getTimeZone(before.getRawOffset() == 19800000 ? "America/Chicago" : "Asia/Kolkata");
        Application app = RuntimeEnvironment.getApplication();
        Intent main = studyServer.logIn("100002", "study2024");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor(() -> DatabaseHelper.getTask(TASK).blockingGet() != null);
        long start = DatabaseHelper.getTask(TASK).blockingGet().getActiveStartTime().getMillis();
        try {
            TimeZone.setDefault(after);
            // Joda keeps its own default zone, so it is switched together with the JDK one.
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(after));
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            Robolectric.buildActivity(MainActivity.class, main).setup();
            // For example, going from UTC (offset 0) to Kolkata (+19800000) gives a shift of
            // -19800000. The window then starts 5.5 hours earlier in absolute time, at the same
            // local clock time.
            long shift = before.getOffset(start) - after.getOffset(start);
            waitFor(() -> DatabaseHelper.getTasks().stream().anyMatch(t -> t.getTaskID() == TASK
                    && t.getActiveStartTime().getMillis() == start + shift));
            assertEquals(after.getID(), new SettingsRepository(app).getTimeZone());
        } finally {
            TimeZone.setDefault(before);
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(before));
        }
    }
}

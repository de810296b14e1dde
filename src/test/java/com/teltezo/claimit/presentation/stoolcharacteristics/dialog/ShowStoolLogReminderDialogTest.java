/*
 * Robolectric tests of the dashboard dialog that asks about a day with no stool log. Each test
 * builds MainActivity twice from one login intent. The first visit runs pending jobs until the
 * hot-flash dialog shows, and the second visit is expected to show ShowStoolLogReminderDialog. One
 * test moves task 117's start three days back, confirms with initials, and checks the stored
 * no-movement log's time and day number; the other relies on a participant whose study began
 * earlier.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.dialog;

import static com.teltezo.claimit.StudyServerRule.runJobs;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.hotflashlog.fragment.AddHotFlashLogDialog;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowStoolLogReminderDialogTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Idling the main looper runs the work the click posts, so the caller can assert on it right
     * away.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The dashboard must add these dialogs under their class's canonical name as tag; this gives
     * null while none is shown.
     */
    private static DialogFragment shown(MainActivity activity, Class<? extends DialogFragment> type) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getCanonicalName());
    }

    @Test
    public void confirmingADayWithoutALogStoresItAsNoBowelMovement() {
        Intent main = studyServer.logIn("100002", "study2024");
        // The first visit: the dashboard syncs, uploads and shows its first-visit dialog.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // runJobs is called on every poll for its effect of running pending jobs; the comparison
        // only chains it into the dialog check.
        waitFor(() -> runJobs() >= 0 && shown(first, AddHotFlashLogDialog.class) != null);
        // A later visit, the log period having begun three days before: yesterday has no entry.
        Task task = DatabaseHelper.getTask(117).blockingGet();
        // Starting the period at midnight three days back leaves yesterday with no log.
        task.setActiveStartTime(new DateTime().withTimeAtStartOfDay().minusDays(3));
        task.update().blockingGet();
        // The count is taken before the second visit, so only the log the dialog adds is counted.
        int before = DatabaseHelper.getAllStoolLogs(117L).size();
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> runJobs() >= 0 && shown(dashboard, ShowStoolLogReminderDialog.class) != null);
        View dialog = shown(dashboard, ShowStoolLogReminderDialog.class).getView();
        assertNotNull(dialog);

        click(dialog.findViewById(R.id.btnSuccess));
        // Confirming with no initials shows the error and saves nothing.
        assertEquals("initials are asked first", View.VISIBLE, dialog.findViewById(R.id.tvError).getVisibility());
        ((EditText) dialog.findViewById(R.id.etInitials)).setText("JL");
        click(dialog.findViewById(R.id.btnSuccess));
        waitFor(() -> DatabaseHelper.getAllStoolLogs(117L).size() == before + 1);

        StoolCharacteristicLog log = DatabaseHelper.getAllStoolLogs(117L).get(0);
        DateTime now = new DateTime();
        // Hours before 06:00 count as the previous day here: at 14:00 on day D the missed day is
        // D-1, at 04:00 it is D-2.
        DateTime day = now.withTimeAtStartOfDay().minusDays(now.getHourOfDay() < 6 ? 2 : 1);
        assertFalse(log.isBowelMovement());
        assertEquals("JL", log.getEntryBy());
        // The log is stored at 06:00 of the missed day.
        assertEquals(day.plusHours(6), log.getSubmittedFor());
        // With the start at D-3 as day 1, D-1 is day 3 and D-2 is day 2.
        assertEquals(now.getHourOfDay() < 6 ? 2 : 3, log.getDay());
    }

    @Test
    public void aParticipantWhoseStudyBeganDaysAgoIsAskedAboutTheMissedDay() {
        // the seed starts 100001's study three days before its first login
        Intent main = studyServer.logIn("100001", "secret1");
        MainActivity first = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> runJobs() >= 0 && shown(first, AddHotFlashLogDialog.class) != null);
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The dialog appearing is the whole check; a timeout in waitFor is the failure.
        waitFor(() -> runJobs() >= 0 && shown(dashboard, ShowStoolLogReminderDialog.class) != null);
    }
}

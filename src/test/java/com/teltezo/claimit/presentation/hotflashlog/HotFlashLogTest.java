/*
 * Checks that a hot-flash entry for task 115 is saved to the day's log. Saving alone leaves the
 * day open and shows OnSaveHotFlashLogDialog. Choosing that dialog's btnAdditional marks the log
 * completed and closes the screen. The @Before step launches the dashboard and waits for the task
 * to be stored locally. savedLog finds this test's entry by matching text inside the log's
 * entries.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.HotFlashLog;
import com.teltezo.claimit.presentation.hotflashlog.fragment.OnSaveHotFlashLogDialog;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class HotFlashLogTest {

    /** The seed's hot_flash task (maxLogCount 7). */
    private static final long TASK = 115;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Before
    public void logIn() {
        // The dashboard launch brings task 115 into the local database, and the wait holds each
        // test until it is there.
        Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100002", "study2024")).setup();
        waitFor(() -> DatabaseHelper.getTask(TASK).blockingGet() != null);
    }

    @Test
    public void anEntryIsAddedToTheDaysLogAndNoMoreForTheDayCompletesIt() {
        HotFlashLogActivity activity = Robolectric.buildActivity(HotFlashLogActivity.class,
                HotFlashLogActivity.getCallingIntent(RuntimeEnvironment.getApplication(), TASK, null, false)).setup().get();
        assertEquals("Hot flash log", activity.getTitle().toString());
        // No day's log holds a mild count of 2 yet, so any match found later comes from this test.
        assertNull(savedLog());
        type(activity, R.id.etMild, "2");
        type(activity, R.id.etSevere, "1");
        tap(activity, R.id.btnSave);

        // After the first save the log exists but is not completed, and the dialog is showing.
        assertFalse(savedLog().isCompleted());
        DialogFragment options = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OnSaveHotFlashLogDialog.class.getCanonicalName());
        // btnAdditional is the dialog's "no additional hot flashes" choice.
        options.getDialog().findViewById(R.id.btnAdditional).performClick();
        // Idling the main looper runs the dialog click's work before completion is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(savedLog().isCompleted());
        assertTrue(activity.isFinishing());
    }

    /** The day's log holding the entry this test saves (the seed has none with mild hot flashes). */
    private static HotFlashLog savedLog() {
        for (HotFlashLog log : DatabaseHelper.getHotFlashList(TASK)) {
            // The match is a plain substring of the entries JSON, so it depends on exact
            // serialization: {"mild":2,...} matches, while "mild": 2 with a space would not.
            if (log.getEntries() != null && log.getEntries().contains("\"mild\":2")) {
                return log;
            }
        }
        return null;
    }
}

package com.teltezo.claimit.presentation.hotflashlog;

import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotFlashLogTest {

    /** The seed's hot_flash task (maxLogCount 7). */
    private static final long TASK = 115;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Before
    public void logIn() {
        Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100002", "study2024")).setup();
        waitFor(() -> DatabaseHelper.getTask(TASK).blockingGet() != null);
    }

    @Test
    public void anEntryIsAddedToTheDaysLogAndNoMoreForTheDayCompletesIt() {
        HotFlashLogActivity activity = Robolectric.buildActivity(HotFlashLogActivity.class,
                HotFlashLogActivity.getCallingIntent(RuntimeEnvironment.getApplication(), TASK, null, false)).setup().get();
        assertEquals("Hot flash log", activity.getTitle().toString());
        int before = DatabaseHelper.getHotFlashList(TASK).size();
        type(activity, R.id.etMild, "2");
        type(activity, R.id.etSevere, "1");
        tap(activity, R.id.btnSave);

        List<HotFlashLog> logs = DatabaseHelper.getHotFlashList(TASK);
        assertEquals(before + 1, logs.size());
        HotFlashLog log = logs.get(before);
        assertFalse(log.isCompleted());
        assertTrue(log.getEntries().contains("\"mild\":2"));
        DialogFragment options = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OnSaveHotFlashLogDialog.class.getCanonicalName());
        // btnAdditional is the dialog's "no additional hot flashes" choice.
        options.getDialog().findViewById(R.id.btnAdditional).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DatabaseHelper.getHotFlashList(TASK).get(before).isCompleted());
        assertTrue(activity.isFinishing());
    }
}

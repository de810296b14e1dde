/*
 * Tests the "Skin check" image-choice question for task 114. open logs in, rewrites the stored
 * task's questionnaireUpdate flag and runs the timeline's jobs, then waits for the question text.
 * choose clicks an option by its text and taps Next. With the flag false, the answer is stored,
 * the task is completed and a sync is flagged right away. With the flag true, the screen closes
 * only after the jobs run and the task is marked uploaded.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import static com.teltezo.claimit.StudyServerRule.findText;
import static com.teltezo.claimit.StudyServerRule.openTask;
import static com.teltezo.claimit.StudyServerRule.runJobs;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ImageSelection;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class ImageSelectionLogTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /** Opens "Skin check" from the timeline, its questionnaireUpdate set as given. */
    private ImageSelectionLogActivity open(boolean questionnaireUpdate) {
        Intent intent = openTask(studyServer.logIn("100002", "study2024"), "Skin check");
        // The task details are rewritten as a string: only the exact text
        // "questionnaireUpdate":false is replaced, so passing false leaves them unchanged.
        StageTask task = DatabaseHelper.getStageTask(114L).blockingGet();
        task.setTaskDetails(task.getTaskDetails().replace("\"questionnaireUpdate\":false",
                "\"questionnaireUpdate\":" + questionnaireUpdate));
        // update writes the changed details back, so the activity built below reads the new flag.
        task.update().blockingGet();
        runJobs(); // the timeline's upload
        ImageSelectionLogActivity activity = Robolectric.buildActivity(ImageSelectionLogActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The question text appearing means the options have loaded and findText in choose can
        // reach them.
        waitFor(() -> findText(root, "Which picture looks most like your skin today?") != null);
        return activity;
    }

    private static void choose(ImageSelectionLogActivity activity, String option) {
        findText(activity.getWindow().getDecorView(), option).performClick();
        tap(activity, R.id.btnNext);
    }

    @Test
    public void theChosenPictureIsStoredAndItsTaskCompleted() {
        ImageSelectionLogActivity activity = open(false);
        assertEquals("Skin check", activity.mToolbar.getTitle().toString());
        // The option labelled "red Rash" is stored with type name "Rash".
        choose(activity, "red Rash");
        waitFor(activity::isFinishing);

        ImageSelection row = DatabaseHelper.getImageTypeList(114L);
        assertEquals("Rash", row.getTypeName());
        // The stored image URL is the server's base URL followed by files/reference.png.
        assertEquals(studyServer.server().url() + "files/reference.png", row.getImageURL());
        assertTrue(DatabaseHelper.getStageTask(114L).blockingGet().isCompleted());
        // Completing the task raises the need-to-sync flag.
        assertTrue(new SettingsRepository(activity).isNeedToSync());
    }

    @Test
    public void nextWithoutAnAnswerStaysOnTheQuestion() {
        ImageSelectionLogActivity activity = open(false);
        tap(activity, R.id.btnNext);
        assertEquals(activity.getString(R.string.user_input_required),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // Next without a choice shows user_input_required, keeps the screen open and stores no
        // row.
        assertFalse(activity.isFinishing());
        assertNull(DatabaseHelper.getImageTypeList(114L));
    }

    @Test
    public void aTaskAskingForTheUpdateUploadsTheAnswerAndClosesOnTheUploadsResult() {
        ImageSelectionLogActivity activity = open(true);
        choose(activity, "green Clear");
        // With questionnaireUpdate true, the screen stays open after Next; it finishes only after
        // runJobs has run.
        assertFalse(activity.isFinishing());
        runJobs();
        waitFor(activity::isFinishing);
        assertTrue(DatabaseHelper.getStageTask(114L).blockingGet().isUploaded());
    }
}

/*
 * Robolectric tests that drive the stool-characteristics screen for participant 100002 against the
 * study server rule and then check the rows stored for task 117. Each test builds the activity
 * from a logged-in intent that opens the task. enterTime and answer then move through the image
 * step, the three questionnaire answers and back to the list, while showing reports which fragment
 * holds the frame layout. One test checks the stored answers and the refusal of a second log at
 * the same time; the other feeds a capture result back by hand and checks the uploaded image
 * address.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import static com.teltezo.claimit.StudyServerRule.findText;
import static com.teltezo.claimit.StudyServerRule.openTask;
import static com.teltezo.claimit.StudyServerRule.pickTime;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageRetakeFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist.StoolListFragment;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class StoolCharacteristicsTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Each test must assign this before calling showing, enterTime or answer, since all three read
     * it.
     */
    private StoolCharacteristicsActivity activity;

    /**
     * isInstance gives false when the frame holds no fragment, so an empty frame counts as showing
     * nothing.
     */
    private boolean showing(Class<?> fragment) {
        return fragment.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
    }

    /**
     * From the list: a new log for today at midnight by these initials, up to the step it leads to.
     */
    private void enterTime(String initials) {
        tap(activity, R.id.btnAddEntry);
        // A new entry must open on the image step; the next fragment is left for the caller to
        // assert, since it differs between a first and a repeated time.
        assertTrue(showing(StoolImageFragment.class));
        tap(activity, R.id.tvTime);
        pickTime(0, 0);
        type(activity, R.id.etInitials, initials);
        tap(activity, R.id.btnNext);
    }

    /**
     * Picks a visible option by its text, then moves on with Next.
     */
    private void answer(String option) {
        View root = activity.getWindow().getDecorView();
        // Waits because the question's options can appear after the tap that led here; findText
        // gives null until then.
        waitFor(() -> findText(root, option) != null);
        findText(root, option).performClick();
        tap(activity, R.id.btnNext);
    }

    @Test
    public void aStoolLogIsStoredWithItsAnswersAndItsTimeCannotBeLoggedTwice() {
        activity = Robolectric.buildActivity(StoolCharacteristicsActivity.class,
                openTask(studyServer.logIn("100002", "study2024"), "Stool characteristics")).setup().get();
        View root = activity.getWindow().getDecorView();
        // The initials JL showing means the list has loaded its existing entries, so the count
        // below is taken after loading.
        waitFor(() -> findText(root, "JL") != null);
        // Counting first keeps the checks relative, so they hold whatever logs the task already
        // has.
        int before = DatabaseHelper.getAllStoolLogs(117L).size();

        enterTime("AM");
        assertTrue(showing(StoolQuestionnaireFragment.class));
        answer("Soft");
        answer("Medium");
        answer("Brown");
        waitFor(() -> showing(StoolListFragment.class) && findText(root, "AM") != null);

        List<StoolCharacteristicLog> logs = DatabaseHelper.getAllStoolLogs(117L);
        assertEquals(before + 1, logs.size());
        // The test takes the first element as the log it just made.
        StoolCharacteristicLog log = logs.get(0);
        assertEquals("Soft", log.getConsistency());
        assertEquals("Medium", log.getAmount());
        assertEquals("Brown", log.getColor());
        assertEquals("AM", log.getEntryBy());
        assertTrue(log.isBowelMovement());
        assertFalse(log.isImageAttached());
        // Picking 0:00 in enterTime gives today at start of day.
        assertEquals(LocalDate.now().toDateTimeAtStartOfDay(), log.getSubmittedFor());
        assertEquals(1, log.getDay());
        // Saving the log also raises the task's actual occurrence count to 1.
        assertEquals(1, DatabaseHelper.getTask(117).blockingGet().getActualOccurrence());

        // Same initials and the same midnight time as the log already saved.
        enterTime("AM");
        assertTrue("the same time again goes no further", showing(StoolImageFragment.class));
        assertNotNull(findText(root, activity.getString(R.string.stool_log_already_logged)));
        // The refused entry adds no row.
        assertEquals(before + 1, DatabaseHelper.getAllStoolLogs(117L).size());
    }

    @Test
    public void aPhotoTakenWithTheLogIsUploadedAndItsAddressStored() {
        // Granting these up front lets the camera button start capture without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(StoolCharacteristicsActivity.class,
                openTask(studyServer.logIn("100002", "study2024"), "Stool characteristics")).setup().get();
        tap(activity, R.id.btnAddEntry);
        tap(activity, R.id.tvTime);
        pickTime(0, 0);
        type(activity, R.id.etInitials, "AM");
        // The camera button is pressed instead of Next, so a photo is taken before leaving the
        // image step.
        tap(activity, R.id.btnCamera);

        // Robolectric records the started intent rather than running it, so the capture activity
        // is built from it here.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        PhotoCaptureActivity photo = Robolectric.buildActivity(PhotoCaptureActivity.class, camera.intent).setup().get();
        tap(photo, R.id.imgCapture);
        waitFor(photo::isFinishing);
        // The result is handed back by hand, as the two activities were built separately and
        // Robolectric does not pass results between them.
        shadowOf(activity).receiveResult(camera.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        // The stool image becomes visible only once the result has been handled.
        waitFor(() -> activity.findViewById(R.id.imgStool).getVisibility() == View.VISIBLE);
        tap(activity, R.id.btnNext);
        // With a photo taken, Next goes to the retake step, and a second Next goes on to the
        // questionnaire.
        assertTrue(showing(StoolImageRetakeFragment.class));
        tap(activity, R.id.btnNext);
        answer("Hard");
        answer("Small");
        answer("Black");
        // The upload finishes after the list returns, so the wait lasts until the newest log is
        // marked as having an image.
        waitFor(() -> showing(StoolListFragment.class) && DatabaseHelper.getAllStoolLogs(117L).get(0).isImageAttached());

        String url = DatabaseHelper.getAllStoolLogs(117L).get(0).getImageURL();
        // The URL is the failure message, so a wrong address shows in the report.
        assertTrue(url, url.startsWith(studyServer.server().url() + "files/"));
    }
}

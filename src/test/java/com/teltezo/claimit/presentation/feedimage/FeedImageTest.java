/*
 * Drives the feeding-photo task end to end under Robolectric against the study server that
 * StudyServerRule provides. The first test captures a photo through PhotoCaptureActivity, types
 * initials and submits. It then checks the list, the local log for task 119 and the file stored on
 * the server. A second dashboard launch after the sync version is reset must write the entry's
 * submission time back, equal to the second. The second test opens the same screen by task id and
 * checks that initials without a photo are refused and nothing is added.
 */
package com.teltezo.claimit.presentation.feedimage;

import static com.teltezo.claimit.StudyServerRule.findText;
import static com.teltezo.claimit.StudyServerRule.openTask;
import static com.teltezo.claimit.StudyServerRule.runJobs;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.FeedImageLog;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The 4000dp-tall screen qualifier gives the RecyclerView room for every row, so getChildCount can
 * be compared with the number of entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class FeedImageTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void aFeedPhotoWithInitialsIsUploadedStoredListedAndReadBackBySync() {
        // Camera and storage permissions are granted before any screen opens, so the capture path
        // below is not interrupted by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent main = studyServer.logIn("100002", "study2024");
        // openTask turns the logged-in dashboard intent into the intent for the task titled
        // "Feeding photo", and the screen's title is checked against that name.
        FeedImageActivity activity = Robolectric.buildActivity(FeedImageActivity.class, openTask(main, "Feeding photo")).setup().get();
        assertEquals("Feeding photo", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // "JL" belongs to the entry already in the list; waiting for it means the list has loaded,
        // so the count of 2 below means exactly one new row.
        waitFor(() -> findText(list, "JL") != null);

        tap(activity, R.id.btnCamera);
        // The intent that btnCamera started for a result is replayed into a real
        // PhotoCaptureActivity, and that activity's result intent is then handed back to the feed
        // screen.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoCaptureActivity photo = Robolectric.buildActivity(PhotoCaptureActivity.class, camera).setup().get();
        tap(photo, R.id.imgCapture);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        type(activity, R.id.etInitials, "AM");
        tap(activity, R.id.btnSubmit);
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(findText(list, "AM"));

        // Index 0 holds the new entry, since its initials are "AM"; the size of 2 is the older
        // entry plus this one.
        List<FeedImageLog> logs = DatabaseHelper.getAllFeedLog(119);
        assertEquals(2, logs.size());
        FeedImageLog log = logs.get(0);
        assertEquals("AM", log.getEntryBy());
        // The server's copy is looked up by the last path segment of the row's image URL.
        assertNotNull(studyServer.server().state().file(Uri.parse(log.getImgUrl()).getLastPathSegment()));

        // The dashboard uploads the entry; a sync that loads the server's state again (the app's
        // data version reset) reads the entry's time back.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Waits until runJobs reports at least one job run, which is the upload the dashboard
        // queued.
        waitFor(() -> runJobs() > 0);
        new SettingsRepository(activity).setSyncVersion(0);
        // The local time is read before the second dashboard launch so it still holds the value
        // written on submit.
        long submitted = log.getSubmittedAt().getMillis();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The wait ends only once the stored millis change, which shows the sync overwrote the
        // row.
        waitFor(() -> DatabaseHelper.getAllFeedLog(119).get(0).getSubmittedAt().getMillis() != submitted);
        // Compared in whole seconds: for example, 1700000000123 and 1700000000000 both give
        // 1700000000.
        assertEquals(submitted / 1000, DatabaseHelper.getAllFeedLog(119).get(0).getSubmittedAt().getMillis() / 1000);
    }

    @Test
    public void noEntryIsStoredWithoutAPhoto() {
        Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100002", "study2024")).setup();
        // The screen is opened straight by task id, so the test first waits for task 119 to reach
        // the local database.
        waitFor(() -> DatabaseHelper.getTask(119).blockingGet() != null);
        FeedImageActivity activity = Robolectric.buildActivity(FeedImageActivity.class,
                FeedImageActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 119, null)).setup().get();
        type(activity, R.id.etInitials, "AM");
        tap(activity, R.id.btnSubmit);
        assertEquals(activity.getString(R.string.feed_image_required),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // The count stays at the one entry that was already there.
        assertEquals(1, DatabaseHelper.getAllFeedLog(119).size());
    }
}

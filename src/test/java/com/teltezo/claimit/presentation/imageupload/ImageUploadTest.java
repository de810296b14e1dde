/*
 * Tests the photo tasks for stool task 113, diaper task 135 and single-photo task 136. Photos are
 * taken through PhotoCaptureActivity and stored as ImageUpload rows. Some are uploaded by
 * SyncAPIService and shown again in a popup. The @Before step clears JobIntentService's static
 * enqueuer map, registers Picasso's content provider, logs in through the dashboard, waits for the
 * tasks and grants camera permissions. takePhoto replays the capture intent a screen started and
 * returns the photo to it. alert finds the latest dialog still showing, and runSync checks that a
 * sync job is pending before running the service's work directly.
 */
package com.teltezo.claimit.presentation.imageupload;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ImageUpload;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.imageupload.category.CameraActivity;
import com.teltezo.claimit.presentation.imageupload.dialog.ImagePopupDialog;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {

    /** The seed's image_upload tasks: stool photos with a chart, diaper photos with a timeline, one diaper photo. */
    private static final long STOOL = 113;
    private static final long DIAPERS = 135;
    private static final long DIAPER = 136;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Before
    public void logIn() throws Exception {
        // JobIntentService keeps its enqueuer, and with it an earlier test's JobScheduler, in a static map.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // setAccessible is needed because the enqueuer map field is not public; clearing it makes
        // this test build a fresh enqueuer.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // Registers Picasso's provider under the app's authority so Picasso can start up when the
        // screens load images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.teltezo.claimit.com.squareup.picasso");
        Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100002", "study2024")).setup();
        // Task 136 is waited for because it is the one the tests below read.
        waitFor(() -> DatabaseHelper.getStageTask(DIAPER).blockingGet() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aPhotoAddedToTheListIsStoredOnItsTaskAndUploadedToTheServer() throws Exception {
        ImageUploadActivity activity = Robolectric.buildActivity(ImageUploadActivity.class,
                ImageUploadActivity.getCallingIntent(RuntimeEnvironment.getApplication(), DIAPERS, null)).setup().get();
        // The diaper task shows its notice, and with no photos yet the empty text is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvDiaperNotice).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        // The fab starts capture for a result, which takePhoto completes.
        tap(activity, R.id.fab);
        takePhoto(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        ImageUpload row = DatabaseHelper.getImageUploadListByTaskIDSync(DIAPERS).get(0);
        assertEquals(TimeTaskImageDetails.ImageCategory.DIAPER_IMAGES, row.getCategory());
        // Diaper photos are stored with an empty type and labelled "Empty Diaper Image 1" in the
        // list, and the list screen stays open.
        assertEquals("", row.getType());
        assertEquals("Empty Diaper Image 1", ((TextView) list.getChildAt(0).findViewById(R.id.tvTypeName)).getText().toString());
        assertFalse(activity.isFinishing());

        runSync();
        String url = DatabaseHelper.getImageUploadListByTaskIDSync(DIAPERS).get(0).getFileURL();
        // After the sync, the row's file URL points at a file the server holds, found by the URL's
        // last path segment.
        assertNotNull(studyServer.server().state().file(Uri.parse(url).getLastPathSegment()));
        ImageUploadActivity again = Robolectric.buildActivity(ImageUploadActivity.class,
                ImageUploadActivity.getCallingIntent(RuntimeEnvironment.getApplication(), DIAPERS, null)).setup().get();
        RecyclerView shown = again.findViewById(R.id.recyclerView);
        waitFor(() -> shown.getChildCount() == 1);
        shown.getChildAt(0).findViewById(R.id.tapToViewImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImagePopupDialog popup = (ImagePopupDialog) again.getSupportFragmentManager()
                .findFragmentByTag(ImagePopupDialog.class.getCanonicalName());
        // Reopening the list and tapping the row opens ImagePopupDialog with that same URL in its
        // "url" argument.
        assertEquals(url, popup.getArguments().getString("url"));
    }

    @Test
    public void theCameraTaskTakesOnePhotoAndIsCompletedOnSubmitOrClosedOnCancel() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.getCallingIntent(RuntimeEnvironment.getApplication(), DIAPER, null)).setup().get();
        // CameraActivity starts capture on its own when set up, so takePhoto is called without
        // tapping anything first.
        takePhoto(activity);
        waitFor(() -> activity.findViewById(R.id.linearPhoto).getVisibility() == View.VISIBLE);
        tap(activity, R.id.btnSubmit);
        waitFor(activity::isFinishing);
        // Submitting completes task 136, stores one diaper row and flags a sync.
        assertTrue(DatabaseHelper.getStageTask(DIAPER).blockingGet().isCompleted());
        List<ImageUpload> rows = DatabaseHelper.getImageUploadListByTaskIDSync(DIAPER);
        assertEquals(1, rows.size());
        assertEquals(TimeTaskImageDetails.ImageCategory.DIAPER_IMAGES, rows.get(0).getCategory());
        assertTrue(new SettingsRepository(activity).isNeedToSync());

        CameraActivity cancelled = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.getCallingIntent(RuntimeEnvironment.getApplication(), DIAPER, null)).setup().get();
        Intent capture = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // A cancelled capture finishes the screen and adds no row, so the count stays at 1.
        shadowOf(cancelled).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(1, DatabaseHelper.getImageUploadListByTaskIDSync(DIAPER).size());
    }

    @Test
    public void aStoolPhotoIsRetakenAndStoredOnlyWithAChosenTypeAndTheFreshnessItsPopupGives() {
        ImageUploadActivity list = Robolectric.buildActivity(ImageUploadActivity.class,
                ImageUploadActivity.getCallingIntent(RuntimeEnvironment.getApplication(), STOOL, null)).setup().get();
        // The stool task hides the diaper notice.
        assertEquals(View.GONE, list.findViewById(R.id.tvDiaperNotice).getVisibility());
        tap(list, R.id.fab);
        takePhoto(list);
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the NewImageActivity intent once startedActivity finds
        // it; it is reused further down.
        waitFor(() -> (next[0] = startedActivity(list, NewImageActivity.class)) != null);
        NewImageActivity activity = Robolectric.buildActivity(NewImageActivity.class, next[0]).setup().get();
        RadioGroup options = activity.findViewById(R.id.rgOptions);
        // The stool chart gives seven options, and btnChart opens the reference image in
        // ImagePopupDialog with image_details set.
        assertEquals(7, options.getChildCount());
        assertEquals("Bristol stool chart", ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("Select", ((TextView) activity.findViewById(R.id.btnChart)).getText().toString());
        tap(activity, R.id.btnChart);
        ImagePopupDialog chart = (ImagePopupDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ImagePopupDialog.class.getCanonicalName());
        assertEquals(studyServer.server().url() + "files/reference.png", chart.getArguments().getString("url"));
        assertTrue(chart.getArguments().getBoolean("image_details"));
        chart.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.imgDisplay);
        // Tapping the shown photo opens a dialog whose positive button starts a second capture,
        // which takePhoto completes.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(activity);

        tap(activity, R.id.btnSubmit);
        // Submitting with no type chosen shows choose_option and stores nothing.
        assertEquals(activity.getString(R.string.choose_option),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertTrue(DatabaseHelper.getImageUploadListByTaskIDSync(STOOL).isEmpty());

        ((RadioButton) options.getChildAt(2)).setChecked(true);
        // The main looper is moved on by one second before the submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(activity, R.id.btnSubmit);
        assertEquals("Retake", alert().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Pressing the negative button, labelled "Retake", stores "Type 3" (option index 2) as not
        // fresh, completes the task and starts MainActivity.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        ImageUpload row = DatabaseHelper.getImageUploadListByTaskIDSync(STOOL).get(0);
        assertEquals("Type 3", row.getType());
        assertEquals(TimeTaskImageDetails.ImageCategory.STOOL_IMAGES, row.getCategory());
        assertFalse(row.isStoolFresh());
        assertTrue(DatabaseHelper.getStageTask(STOOL).blockingGet().isCompleted());
        assertNotNull(startedActivity(activity, MainActivity.class));

        // A stool task that came without popups stores the photo as fresh at once.
        StageTask task = DatabaseHelper.getStageTask(STOOL).blockingGet();
        // Clearing the task's popups and saving it makes the next submit skip the freshness
        // dialog.
        task.setPopups(null);
        task.update().blockingGet();
        NewImageActivity plain = Robolectric.buildActivity(NewImageActivity.class, next[0]).setup().get();
        ((RadioButton) ((RadioGroup) plain.findViewById(R.id.rgOptions)).getChildAt(0)).setChecked(true);
        tap(plain, R.id.btnSubmit);
        waitFor(plain::isFinishing);
        List<ImageUpload> rows = DatabaseHelper.getImageUploadListByTaskIDSync(STOOL);
        assertEquals(2, rows.size());
        // Index 0 gives "Type 1"; the new row comes after the earlier one and is stored as fresh.
        assertEquals("Type 1", rows.get(1).getType());
        assertTrue(rows.get(1).isStoolFresh());
    }

    private static AlertDialog alert() {
        AlertDialog latest = null;
        // Dialogs are walked in the order they were shown, so the last AlertDialog still showing
        // wins; null means none is open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                latest = (AlertDialog) dialog;
            }
        }
        return latest;
    }

    /**
     * Takes a picture on the capture screen the activity opened and hands its result back.
     */
    private static void takePhoto(Activity caller) {
        // Takes the intent the caller last started for a result; it fails if the caller started
        // none.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        PhotoCaptureActivity camera = Robolectric.buildActivity(PhotoCaptureActivity.class, intent).setup().get();
        tap(camera, R.id.imgCapture);
        // The capture screen must report RESULT_OK before its result intent is passed back to the
        // caller.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
    }

    private static void runSync() throws Exception {
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean queued = false;
        for (JobInfo job : jobs.getAllPendingJobs()) {
            // The OR assignment keeps queued true once any pending job's service is
            // SyncAPIService.
            queued |= SyncAPIService.class.getName().equals(job.getService().getClassName());
        }
        assertTrue("the upload was not started", queued);
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // onHandleWork is called by reflection on a freshly created service, so the sync runs at
        // once on the test thread with an empty intent.
        work.invoke(Robolectric.buildService(SyncAPIService.class).create().get(), new Intent());
    }
}

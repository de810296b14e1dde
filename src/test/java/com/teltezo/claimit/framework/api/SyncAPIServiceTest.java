/*
 * Checks SyncAPIService's upload of local progress. The upload helper runs the service's work once
 * while this test is subscribed on the default EventBus, so the UploadEvent it posts lands in
 * uploadEvent. The first test completes task 102 and a feeding-photo occurrence of task 119,
 * uploads them, then reads the server's sync through the app's API module to find the completion
 * count and photo answer. The second test logs the token out on the server first and expects a
 * failed event with error text, with task 102 still not uploaded.
 */
package com.teltezo.claimit.framework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.FeedImageLog;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncAPIServiceTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Holds the last UploadEvent received; it stays null if the service posts none, and the
     * asserts then throw.
     */
    private UploadEvent uploadEvent;

    @Subscribe
    public void onEvent(UploadEvent event) {
        uploadEvent = event;
    }

    /**
     * Registers before the call and unregisters in finally, so a failing service call does not
     * leave this instance subscribed.
     */
    private void upload() {
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildService(SyncAPIService.class).create().get().onHandleWork(new Intent());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Calls the sync endpoint with the stored access token, 0 and the current time as yyyy-MM-dd
     * HH:mm:ss, then scans data.tasks for the entry with that taskID; throws AssertionError when
     * none matches.
     */
    private static JSONObject syncedTask(long taskID) throws Exception {
        ISettingsRepository settings = new SettingsRepository(RuntimeEnvironment.getApplication());
        ClaimItApiModule module = new ClaimItApiModule();
        // Builds the API the way the module provides it: HTTP client first, then the REST adapter,
        // then the API interface.
        IClaimITApi api = module.provideClaimItApi(module.provideRestAdapter(module.provideHttpClient()));
        JSONObject sync = new JSONObject(api.onSync(settings.getToken().getAccessToken(), 0,
                new DateTime().toString("yyyy-MM-dd HH:mm:ss")).blockingFirst());
        JSONArray tasks = sync.getJSONObject("data").getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            if (tasks.getJSONObject(i).getLong("taskID") == taskID) {
                return tasks.getJSONObject(i);
            }
        }
        throw new AssertionError("task " + taskID + " is not in the sync");
    }

    @Test
    public void anUploadedCompletionIsShownByTheNextSync() throws Exception {
        studyServer.logIn("100002", "study2024");
        DatabaseHelper.updateTask(102, null);
        // Today's occurrence of the feeding-photo task, as the timeline schedules it, and a photo
        // saved on it as the feed-image screen does.
        Task occurrence = new Task();
        occurrence.setTaskID(119);
        occurrence.setDate(LocalDate.now());
        occurrence.setTimestamp(new DateTime().withTimeAtStartOfDay());
        occurrence.setActiveStartTime(new DateTime().minusHours(1));
        occurrence.setActiveEndTime(new DateTime().plusHours(1));
        occurrence.setMaxOccurrence(1);
        occurrence.setTimeTaskDetails(DatabaseHelper.getStageTask(119L).blockingGet().getTaskDetails());
        occurrence.insert().blockingGet();
        FeedImageLog feed = new FeedImageLog();
        // The image URL and the initials AB are the values the sync answer for 119 must echo back.
        feed.setAutoID(1L);
        feed.setTaskID(119);
        feed.setImgUrl("http://127.0.0.1/files/feed.jpg");
        feed.setEntryBy("AB");
        feed.setSubmittedAt(new DateTime());
        feed.insert().blockingGet();
        // Marks 119 done so that the upload carries its completion along with the photo.
        DatabaseHelper.updateTask(119, null);

        upload();
        // The event's error text is passed as the assert message, so a failed upload shows why it
        // failed.
        assertTrue(uploadEvent.error, uploadEvent.success);
        assertTrue(DatabaseHelper.getStageTask(102L).blockingGet().isUploaded());

        assertEquals(1, syncedTask(102).getInt("completed"));
        JSONArray feedAnswers = syncedTask(119).getJSONArray("answer");
        assertEquals("http://127.0.0.1/files/feed.jpg", feedAnswers.getJSONObject(0).getString("imageURL"));
        assertEquals("AB", feedAnswers.getJSONObject(0).getString("initials"));
    }

    @Test
    public void anUploadTheServerRefusesPostsItsErrorAndKeepsTheRows() {
        studyServer.logIn("100002", "study2024");
        DatabaseHelper.updateTask(102, null);
        // Invalidating the token on the server only makes the upload be refused, while the token
        // stored on the device stays unchanged.
        studyServer.server().state().logout(
                new SettingsRepository(RuntimeEnvironment.getApplication()).getToken().getAccessToken());

        upload();
        assertFalse(uploadEvent.success);
        assertFalse(uploadEvent.error.isEmpty());
        assertFalse(DatabaseHelper.getStageTask(102L).blockingGet().isUploaded());
    }
}

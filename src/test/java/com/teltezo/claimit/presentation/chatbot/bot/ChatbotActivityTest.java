/*
 * Runs webview task 127 end to end. The main screen is started only so that the task is downloaded
 * and its occurrence time can be read, then torn down before the task screen is opened for that
 * occurrence. The test checks the loaded page and the button, taps Done, and expects the local
 * task to count one completion and the sync flag to be set. It then runs the sync job's
 * onHandleWork through reflection and reads the server's sync data, which must show exactly one
 * completion.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.JobIntentService;

import com.google.gson.JsonElement;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ChatbotActivityTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void theWebviewTaskShowsItsPageAndIsCompleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                studyServer.logIn("100002", "study2024")).setup();
        // Task rows are saved asynchronously after login, so the list is polled until task 127
        // appears.
        waitFor(() -> !DatabaseHelper.getTasksByID(127).isEmpty());
        DateTime occurrence = DatabaseHelper.getTasksByID(127).get(0).getTimestamp();
        // Destroying the main screen and resetting the dialogs keeps its dialogs out of the
        // latest-dialog check made after Done.
        main.pause().stop().destroy();
        ShadowDialog.reset();

        ChatbotActivity bot = Robolectric.buildActivity(ChatbotActivity.class,
                ChatbotActivity.getCallingIntent(app, 127, occurrence)).setup().get();
        assertEquals("Symptom check-in", ((Toolbar) bot.findViewById(R.id.toolbar)).getTitle().toString());
        // The page is loaded as data with a base URL, so its HTML is read from the shadow WebView.
        String page = shadowOf((WebView) bot.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Think about the last 24 hours"));
        assertEquals("Done", ((Button) bot.findViewById(R.id.btnComplete)).getText().toString());

        tap(bot, R.id.btnComplete);
        // The dialog shown after Done marks the point where the completion has been stored
        // locally.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, DatabaseHelper.getTaskWithTimeStamp(127, occurrence).blockingGet().getActualOccurrence());
        SettingsRepository settings = new SettingsRepository(app);
        assertTrue(settings.isNeedToSync());

        JobIntentService sync = Robolectric.buildService(SyncAPIService.class).create().get();
        // onHandleWork is protected, so reflection makes it callable, and the job then runs on the
        // test's own thread.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(sync, new Intent(app, SyncAPIService.class));
        waitFor(bot::isFinishing);
        int timesCompleted = 0;
        // The completions are summed over every entry for task 127 in the sync answer, so an
        // upload counted twice would give two, not one.
        for (JsonElement task : studyServer.server().state().sync(settings.getToken().getAccessToken(), "0", "")
                .getAsJsonObject("data").getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("taskID").getAsLong() == 127) {
                timesCompleted += task.getAsJsonObject().get("timesCompleted").getAsInt();
            }
        }
        assertEquals(1, timesCompleted);
    }
}

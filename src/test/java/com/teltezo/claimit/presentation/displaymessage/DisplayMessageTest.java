/*
 * Covers the message screen of a display-message task. Opened from the Welcome task, it shows the
 * text with the participant's first name, and its button completes task 102, flags a sync and
 * closes. Opened with popup questions, the button asks them in turn; an answer is stored as a
 * dynamic tag, and a popup whose dependency state does not match that answer is skipped.
 */
package com.teltezo.claimit.presentation.displaymessage;

import static com.teltezo.claimit.StudyServerRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.TaskRows;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DisplayMessageTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void theMessageIsFilledInAndItsButtonCompletesTheTask() {
        DisplayMessageActivity activity = Robolectric.buildActivity(DisplayMessageActivity.class,
                TaskRows.openTask(studyServer.logIn("100002", "study2024"), "Welcome", DisplayMessageActivity.class)).setup().get();
        // trim removes whitespace left around the text when it is rendered.
        assertEquals("Welcome to the study, Jamie!", ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString().trim());

        tap(activity, R.id.btnComplete);
        assertTrue(DatabaseHelper.getStageTask(102L).blockingGet().isCompleted());
        // Completing the task marks that a sync is needed, so the change reaches the server.
        assertTrue(new SettingsRepository(App.getAppContext()).isNeedToSync());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupAnswersAreKeptAsDynamicTagsAndOnlyTheFollowingPopupsTheyCallForAreAsked() {
        studyServer.logIn("100002", "study2024");
        // The bundle carries the same keys the screen reads when opened from a task: id, title,
        // msg and POPUP_JSON.
        Bundle bundle = new Bundle();
        bundle.putLong("id", 102);
        bundle.putString("title", "Welcome");
        bundle.putString("msg", "<p>Welcome</p>");
        // Popup 1 has no dependency and saves its answer under the tag kit_received; popup 2 is
        // asked only after a failure answer.
        bundle.putString("POPUP_JSON", "[{\"popupID\":1,\"title\":\"Kit\",\"body\":\"Did you get your kit?\","
                + "\"successButton\":\"Yes\",\"failureButton\":\"No\",\"dynamicTag\":\"kit_received\",\"dependencyState\":\"None\"},"
                + "{\"popupID\":2,\"title\":\"Kit\",\"body\":\"We will send one.\",\"successButton\":\"OK\",\"dependencyState\":\"failure\"}]");
        DisplayMessageActivity activity = Robolectric.buildActivity(DisplayMessageActivity.class,
                DisplayMessageActivity.getCallingIntent(App.getAppContext(), bundle)).setup().get();

        tap(activity, R.id.btnComplete);
        AlertDialog kit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Did you get your kit?", String.valueOf(((TextView) kit.findViewById(android.R.id.message)).getText()));
        // The positive button is the success answer "Yes", so popup 2, which needs a failure, must
        // not follow and the screen finishes.
        kit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Yes", DatabaseHelper.getDynamicTags("kit_received").getValue());
        assertTrue(DatabaseHelper.getStageTask(102L).blockingGet().isCompleted());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Checks the call path from a chat channel: it logs in, opens the chat screen for one help desk
 * entry and taps its call button. It then builds the call screen from the intent the chat started
 * and checks the toolbar title and the number shown. Tapping the call button must start a dial
 * intent for that same number.
 */
package com.teltezo.claimit.presentation.chatbot.call;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void theChatsCallButtonShowsTheChannelsNumberAndDialsIt() {
        // Logging in first stores the token that the next lines read the help desk entries from,
        // so this call must come before the intent is built.
        studyServer.logIn("100002", "study2024");
        Application app = RuntimeEnvironment.getApplication();
        Intent studyTeam = new Intent(app, ChatActivity.class)
                .putExtra("bundle", new SettingsRepository(app).getToken().getmHelpDeskModel().get(1));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, studyTeam).setup().get();
        tap(chat, R.id.tvCall);

        // The call screen is built from the intent the chat screen actually started, so the extras
        // it reads are the ones the chat screen put in.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, startedActivity(chat, CallActivity.class))
                .setup().get();
        assertEquals("Study coordinator", ((Toolbar) call.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("+15555550191", ((TextView) call.findViewById(R.id.tvPhoneNumber)).getText().toString());

        tap(call, R.id.btnCall);
        // ACTION_DIAL opens the dialer with the number filled in and places no call, which is why
        // no call permission is granted in this test.
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+15555550191"), dial.getData());
    }
}

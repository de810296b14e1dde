/*
 * Tests the password screen for a participant who logged in before. A wrong password shows the
 * server's message and stays on the screen; the right one opens MainActivity and stores no
 * password.
 */
package com.teltezo.claimit.presentation.login;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void aReturningParticipantIsRefusedAWrongPasswordAndLetInWithTheRightOne() {
        // Logging in through the rule first sets up a returning participant, whose password is
        // then all LoginActivity asks for.
        studyServer.logIn("100002", "study2024");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, R.id.etPassword, "wrongpass");
        tap(login, R.id.btnLogin);
        // The button is enabled again once the failed request has come back.
        waitFor(() -> login.findViewById(R.id.btnLogin).isEnabled());
        TextView message = login.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("The password is not correct.", String.valueOf(message.getText()));
        // No main screen has been started after the refusal.
        assertNull(startedActivity(login, MainActivity.class));

        type(login, R.id.etPassword, "study2024");
        tap(login, R.id.btnLogin);
        // On success the activity finishes after starting MainActivity.
        waitFor(login::isFinishing);
        assertNotNull(startedActivity(login, MainActivity.class));
        // what the phone keeps holds no password
        assertFalse(new SettingsRepository(login).getAll().toString().contains("study2024"));
    }
}

/*
 * Tests the PIN-and-password login. A first login for participant 100001 stores the token, the
 * user, the stages and the config. Password length and match are checked before any request is
 * sent, and a returning participant's wrong password leaves nothing stored. Each test starts with
 * a fresh StudyServerRule.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import static com.teltezo.claimit.StudyServerRule.enterPin;
import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginPassCodeTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    private LoginPassCodeActivity open() {
        return Robolectric.buildActivity(LoginPassCodeActivity.class).setup().get();
    }

    @Test
    public void firstLoginSetsThePasswordStoresTheTrialAndOpensTheMainScreen() {
        // 100001 logs in for the first time, so this call sets the password "secret1".
        assertNotNull(studyServer.logIn("100001", "secret1"));
        // The trial's stages and help config are now in the local database.
        assertFalse(DatabaseHelper.getStageList().isEmpty());
        assertNotNull(DatabaseHelper.getConfigModel().blockingGet().getHelp());
        SettingsRepository repository = new SettingsRepository(RuntimeEnvironment.getApplication());
        // The settings hold the session, its access token, the user's name and the location list.
        assertTrue(repository.isLoggedIn());
        assertNotNull(repository.getToken().getAccessToken());
        assertEquals("Alex", repository.getUser().getFirstName());
        assertFalse(repository.getLocationsList().isEmpty());
    }

    @Test
    public void passwordRulesAreCheckedBeforeAnyCall() {
        LoginPassCodeActivity activity = open();
        // enterPin fills the PIN so the password fields can be used.
        enterPin(activity, "100001");
        EditText password = activity.findViewById(R.id.etPassword);
        EditText confirm = activity.findViewById(R.id.etConfirmPassword);

        // "abc" is too short, so the length error is set on the password field.
        type(activity, R.id.etPassword, "abc");
        type(activity, R.id.etConfirmPassword, "abc");
        tap(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.error_password_length), String.valueOf(password.getError()));

        // Passwords of the right length that differ fail the match check on the confirm field.
        type(activity, R.id.etPassword, "secret1");
        type(activity, R.id.etConfirmPassword, "secret2");
        tap(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.password_not_match), String.valueOf(confirm.getError()));
        // Neither case reached a login, so no main screen was started.
        assertNull(startedActivity(activity, MainActivity.class));
    }

    @Test
    public void aWrongPasswordOfAReturningParticipantIsRefused() {
        LoginPassCodeActivity activity = open();
        enterPin(activity, "100002");
        type(activity, R.id.etPassword, "wrongpass");
        tap(activity, R.id.btnLogin);

        // The request has finished once the button is enabled again and the progress bar is
        // hidden.
        waitFor(() -> activity.findViewById(R.id.btnLogin).isEnabled()
                && activity.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertNull(startedActivity(activity, MainActivity.class));
        // The refused login stored no trial stages.
        assertTrue(DatabaseHelper.getStageList().isEmpty());
    }
}

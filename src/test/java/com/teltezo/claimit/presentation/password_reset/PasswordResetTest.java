/*
 * Follows the forgotten-password link from the login screen into the reset screen and tries three
 * addresses in turn. A malformed address is refused on the device, a well-formed one the study
 * server does not know gets the server's message, and the registered one flips the screen to its
 * confirmation page. The ViewFlipper index tells which page shows, 0 for the form and 1 for the
 * confirmation.
 */
package com.teltezo.claimit.presentation.password_reset;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.presentation.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Returns null while no snackbar exists, so the waitFor condition below can compare it without
     * a NullPointerException.
     */
    private static String snackbar(PasswordResetActivity screen) {
        TextView text = screen.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void theLoginScreenOpensThePasswordResetWhichMailsAValidAddressOnly() {
        // Only the side effects of logging in are used here; the returned intent is ignored and
        // the login screen is built without it.
        studyServer.logIn("100002", "study2024");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tvForgotPassword);
        Intent reset = startedActivity(login, PasswordResetActivity.class);
        assertNotNull(reset);
        PasswordResetActivity screen = Robolectric.buildActivity(PasswordResetActivity.class, reset).setup().get();
        ViewFlipper flipper = screen.findViewById(R.id.flipper);

        // An address with nothing after the at-sign fails a check on the screen itself, which is
        // why the snackbar is asserted straight away without waiting.
        type(screen, R.id.emailET, "jamie.lee@");
        tap(screen, R.id.resetPasswordBTN);
        assertEquals(screen.getString(R.string.error_wrong_email), snackbar(screen));
        assertEquals(0, flipper.getDisplayedChild());

        type(screen, R.id.emailET, "nobody@example.org");
        tap(screen, R.id.resetPasswordBTN);
        // The wrong-email snackbar from the previous try is still showing, so the wait is for its
        // text to change to the server's answer.
        waitFor(() -> !screen.getString(R.string.error_wrong_email).equals(snackbar(screen)));
        assertEquals("No participant is registered with the e-mail address nobody@example.org.", snackbar(screen));
        assertEquals(0, flipper.getDisplayedChild());

        type(screen, R.id.emailET, "jamie.lee@example.org");
        tap(screen, R.id.resetPasswordBTN);
        // Only the registered address moves the flipper to the confirmation page, once the server
        // has replied.
        waitFor(() -> flipper.getDisplayedChild() == 1);
        assertEquals("We sent a link to reset your password to jamie.lee@example.org.",
                ((TextView) screen.findViewById(R.id.textView3)).getText().toString());

        // The login-now button finishes the reset screen.
        tap(screen, R.id.loginNowBTN);
        assertTrue(screen.isFinishing());
    }
}

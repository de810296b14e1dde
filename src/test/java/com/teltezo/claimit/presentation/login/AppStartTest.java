/*
 * Checks that launching LoginActivity with no one logged in starts LoginPassCodeActivity, and that
 * the started intent is enough to build that screen.
 */
package com.teltezo.claimit.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSendsANewParticipantToThePinScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the work the launch posted, which starts the next activity.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginPassCodeActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent proves the PIN screen starts with what it was given.
        Robolectric.buildActivity(LoginPassCodeActivity.class, next).setup();
    }
}

/*
 * Switches fingerprint login on and off from the settings page, and after each change builds a
 * fresh login screen to see whether its fingerprint button shows. Turning the switch on opens
 * FingerprintAuthenticationDialog: its cancel button must leave the switch off and its enable
 * button turns it on. Turning it off needs no dialog, which toggle() is told with a button id of
 * 0.
 */
package com.teltezo.claimit.presentation.settings;

import static com.teltezo.claimit.StudyServerRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.presentation.common.fingerprint.FingerprintAuthenticationDialog;
import com.teltezo.claimit.presentation.login.LoginActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * The dialog is found by its class's canonical name, the tag it is looked up under in the
     * fragment manager.
     */
    private static DialogFragment fingerprintDialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(FingerprintAuthenticationDialog.class.getCanonicalName());
    }

    private static void toggle(MainActivity main, SwitchCompat fingerprint, int button) {
        fingerprint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A button id of 0 means the tap raises no dialog to answer.
        if (button != 0) {
            fingerprintDialog(main).getDialog().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int fingerprintButtonOfTheLoginScreen() {
        // A new login screen is built on each call, so its button visibility reflects the setting
        // as stored at that moment.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login.findViewById(R.id.btnFingerprint).getVisibility();
    }

    @Test
    public void fingerprintLoginIsSwitchedOnThroughItsDialogAndOffAgainForTheLoginScreen() {
        MainActivity main = MainPages.open(studyServer, "100002", "study2024");
        MainPages.openPage(main, R.string.drawer_settings);
        SwitchCompat fingerprint = main.findViewById(R.id.switchFingerprint);
        // For this participant the switch starts enabled and off.
        assertTrue(fingerprint.isEnabled());
        assertFalse(fingerprint.isChecked());

        toggle(main, fingerprint, R.id.cancel_button);
        assertFalse(fingerprint.isChecked());
        // Cancelling must leave the login screen without its fingerprint button.
        assertEquals(View.GONE, fingerprintButtonOfTheLoginScreen());

        toggle(main, fingerprint, R.id.enable_button);
        assertTrue(fingerprint.isChecked());
        assertEquals(View.VISIBLE, fingerprintButtonOfTheLoginScreen());

        // Switching off opens no dialog, and the login screen's button disappears again.
        toggle(main, fingerprint, 0);
        assertFalse(fingerprint.isChecked());
        assertEquals(View.GONE, fingerprintButtonOfTheLoginScreen());
    }
}

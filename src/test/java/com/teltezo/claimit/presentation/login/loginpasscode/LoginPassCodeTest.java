package com.teltezo.claimit.presentation.login.loginpasscode;

import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.presentation.common.fingerprint.FingerprintAuthenticationDialog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPassCodeTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    private LoginPassCodeActivity open() {
        return Robolectric.buildActivity(LoginPassCodeActivity.class).setup().get();
    }

    private static void type(LoginPassCodeActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view; the main looper then runs, as ButterKnife re-enables taps through it.
     */
    private static void tap(LoginPassCodeActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enterPin(LoginPassCodeActivity activity, String pin) {
        type(activity, R.id.etPin, pin);
        tap(activity, R.id.btnSubmitPin);
        ViewFlipper flipper = activity.findViewById(R.id.viewFlipper);
        waitFor(() -> flipper.getDisplayedChild() == 1);
    }

    private static DialogFragment fingerprintOffer(LoginPassCodeActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FingerprintAuthenticationDialog.class.getCanonicalName());
    }

    private static boolean mainScreenOpened(LoginPassCodeActivity activity) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null
                    && MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstLoginSetsThePasswordStoresTheTrialAndOpensTheMainScreen() {
        LoginPassCodeActivity activity = open();
        enterPin(activity, "100001");
        type(activity, R.id.etPassword, "secret1");
        type(activity, R.id.etConfirmPassword, "secret1");
        tap(activity, R.id.btnLogin);

        // the device has a fingerprint sensor, so enabling fingerprint login is offered first
        waitFor(() -> fingerprintOffer(activity) != null);
        DialogFragment offer = fingerprintOffer(activity);
        offer.getDialog().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mainScreenOpened(activity));
        assertFalse(DatabaseHelper.getStageList().isEmpty());
        assertNotNull(DatabaseHelper.getConfigModel().blockingGet());
    }

    @Test
    public void passwordRulesAreCheckedBeforeAnyCall() {
        LoginPassCodeActivity activity = open();
        enterPin(activity, "100001");
        EditText password = activity.findViewById(R.id.etPassword);
        EditText confirm = activity.findViewById(R.id.etConfirmPassword);

        type(activity, R.id.etPassword, "abc");
        type(activity, R.id.etConfirmPassword, "abc");
        tap(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.h9_error_password_length), String.valueOf(password.getError()));

        type(activity, R.id.etPassword, "secret1");
        type(activity, R.id.etConfirmPassword, "secret2");
        tap(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.password_not_match), String.valueOf(confirm.getError()));
        assertFalse(mainScreenOpened(activity));
    }

    @Test
    public void aWrongPasswordOfAReturningParticipantIsRefused() {
        LoginPassCodeActivity activity = open();
        enterPin(activity, "100002");
        type(activity, R.id.etPassword, "wrongpass");
        tap(activity, R.id.btnLogin);

        waitFor(() -> activity.findViewById(R.id.btnLogin).isEnabled()
                && activity.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
        assertFalse(mainScreenOpened(activity));
        assertTrue(DatabaseHelper.getStageList().isEmpty());
    }
}

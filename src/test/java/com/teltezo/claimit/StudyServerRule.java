package com.teltezo.claimit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.framework.api.ClaimItApiModule;
import com.teltezo.claimit.presentation.common.fingerprint.FingerprintAuthenticationDialog;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeActivity;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.stubs.server.StudyServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * A fresh study-server stand-in for each test, with the app's server setting pointed at it.
 */
public class StudyServerRule extends ExternalResource {

    private StudyServer server;

    @Override
    protected void before() throws Throwable {
        server = StudyServer.start(0);
        System.setProperty(ClaimItApiModule.BASE_URL_PROPERTY, server.url());
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StudyServer server() {
        return server;
    }

    /**
     * Logs a participant of the seed data in through the app's PIN/password screen, declining
     * fingerprint login; returns the intent that opens the main screen.
     */
    public Intent logIn(String pin, String password) {
        LoginPassCodeActivity activity = Robolectric.buildActivity(LoginPassCodeActivity.class).setup().get();
        enterPin(activity, pin);
        type(activity, R.id.etPassword, password);
        type(activity, R.id.etConfirmPassword, password);
        tap(activity, R.id.btnLogin);
        waitFor(() -> fingerprintOffer(activity) != null);
        fingerprintOffer(activity).getDialog().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = startedActivity(activity, MainActivity.class);
        if (main == null) {
            throw new AssertionError("the main screen did not open");
        }
        return main;
    }

    public static void enterPin(LoginPassCodeActivity activity, String pin) {
        type(activity, R.id.etPin, pin);
        tap(activity, R.id.btnSubmitPin);
        ViewFlipper flipper = activity.findViewById(R.id.viewFlipper);
        waitFor(() -> flipper.getDisplayedChild() == 1);
    }

    public static DialogFragment fingerprintOffer(LoginPassCodeActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FingerprintAuthenticationDialog.class.getCanonicalName());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view; the main looper then runs, as ButterKnife re-enables taps through it.
     */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent of the first activity of that class that the activity started, or null.
     */
    public static Intent startedActivity(Activity activity, Class<? extends Activity> type) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds, the app's server calls running meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.teltezo.claimit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.framework.api.ClaimItApiModule;
import com.teltezo.claimit.presentation.common.fingerprint.FingerprintAuthenticationDialog;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeActivity;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.stubs.server.StudyServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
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
        installProviders();
        // JobIntentService keeps, in a static map, the job scheduler of the first app that
        // enqueued work; each test has an app of its own.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // The screens of earlier tests stay registered on the default event bus: a fresh one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the app starts
     * (Robolectric does not): Picasso gets its context from one.
     */
    public static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // FileProvider reads its paths when asked for a URI and needs no creating
            if (!FileProvider.class.getName().equals(info.name)) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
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

    /**
     * Opens the main screen, waits until the dashboard's sync lists the task with this title on
     * the timeline, taps it and returns the intent of the screen it opens.
     */
    public static Intent openTask(Intent main, String title) {
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, title) != null);
        View row = findText(root, title);
        if (!row.performClick()) {
            ((View) row.getParent()).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("the task " + title + " opened no screen");
        }
        return intent;
    }

    /**
     * The shown view under root whose text is this text (surrounding spaces ignored), or null.
     */
    public static View findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the time picker the app has just shown and confirms it.
     */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the JobIntentService work the app has enqueued (SyncAPIService, StageLogService), as
     * Android would; returns how many jobs ran.
     */
    public static int runJobs() {
        Context app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int count = 0;
        for (JobInfo job : jobs.getAllPendingJobs()) {
            try {
                Class<?> type = Class.forName(job.getService().getClassName());
                if (!JobIntentService.class.isAssignableFrom(type)) {
                    continue;
                }
                jobs.cancel(job.getId());
                Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                work.setAccessible(true);
                work.invoke(Robolectric.buildService(type.asSubclass(JobIntentService.class)).create().get(),
                        new Intent(app, type));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            count++;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return count;
    }
}

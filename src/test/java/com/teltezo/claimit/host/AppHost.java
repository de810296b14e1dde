package com.teltezo.claimit.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.google.firebase.messaging.RemoteMessage;
import com.teltezo.claimit.MyFirebaseMessagingService;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.ClaimItApiModule;
import com.teltezo.claimit.stubs.server.StudyServer;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.TimeZone;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The app's host here: boots the app under Robolectric as Android would (the manifest's App, then
 * the launcher activity) against the study-server stand-in, plays a script of user steps and
 * prints what the screen shows after each. It starts the activities, services and jobs the app
 * asks for and delivers system events; nothing more.
 * <p>
 * Steps, one a line ("#" starts a comment): type ID TEXT | tap ID | tap "TEXT" | menu ID | back |
 * wait [MS] | pick YYYY-MM-DD | pick HH:MM | allow | deny | push KEY=VALUE... | timezone ZONE |
 * alarm | boot
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private String[] pendingPermissions;
    private Activity permissionAsker;
    private int permissionRequestCode;

    @Test
    public void run() throws Exception {
        StudyServer server = StudyServer.start(0);
        try {
            System.setProperty(ClaimItApiModule.BASE_URL_PROPERTY, server.url());
            RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
            app = RuntimeEnvironment.getApplication();
            StudyServerRule.installProviders();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            startActivity(launch, -1, null);
            settle(1000);
            print("start");
            for (String line : readScript()) {
                String step = line.trim();
                if (step.isEmpty() || step.startsWith("#")) {
                    continue;
                }
                perform(step);
                print(step);
                if (stack.isEmpty()) {
                    System.out.println("== the app has closed");
                    return;
                }
            }
        } finally {
            server.stop();
        }
    }

    private List<String> readScript() throws Exception {
        String path = System.getProperty("host.script");
        if (path != null && !Files.isRegularFile(Paths.get(path))) {
            return Arrays.asList(path.split(";"));
        }
        Reader reader = path != null
                ? Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)
                : new InputStreamReader(getClass().getResourceAsStream("first-login.steps"), StandardCharsets.UTF_8);
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(reader)) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }

    private void perform(String step) throws Exception {
        String[] words = step.split("\\s+", 3);
        Activity activity = current();
        switch (words[0]) {
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "tap":
                View view = words[1].startsWith("\"") ? findByText(step.substring(step.indexOf('"') + 1, step.lastIndexOf('"'))) : find(words[1]);
                if (!view.performClick() && view.getParent() instanceof View) {
                    ((View) view.getParent()).performClick();
                }
                break;
            case "menu":
                activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(id(words[1])));
                break;
            case "back":
                List<Dialog> dialogs = shownDialogs();
                if (!dialogs.isEmpty()) {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "wait":
                settle(words.length > 1 ? Integer.parseInt(words[1]) : 3000);
                return;
            case "pick":
                pick(words[1]);
                break;
            case "allow":
            case "deny":
                answerPermissions("allow".equals(words[0]));
                break;
            case "push":
                RemoteMessage.Builder message = new RemoteMessage.Builder(app.getPackageName() + "@host");
                for (String pair : step.substring(4).trim().split("\\s+")) {
                    message.addData(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                        .onMessageReceived(message.build());
                break;
            case "timezone":
                TimeZone.setDefault(TimeZone.getTimeZone(words[1]));
                DateTimeZone.setDefault(DateTimeZone.forID(words[1]));
                app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
                break;
            case "boot":
                app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                break;
            case "alarm":
                AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
                ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
                if (alarm == null) {
                    System.out.println("   (no alarm is set)");
                } else {
                    PendingIntent operation = alarm.operation;
                    alarms.cancel(operation);
                    operation.send();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(5000);
    }

    /**
     * Runs the main looper, the started activities, services and jobs until the screen has been
     * still, with no background thread at work, for a while, or the time is up.
     */
    private void settle(int maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        String last = null;
        long stillSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (!stack.isEmpty()) {
                roots().forEach(AppHost::computeScroll);
            }
            boolean changed = dispatch();
            String now = stack.isEmpty() ? "" : screen();
            if (changed || busy() || !now.equals(last)) {
                last = now;
                stillSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stillSince > 800) {
                return;
            }
            Thread.sleep(25);
        }
    }

    /**
     * What a drawn frame does for scrolling and sliding views (a drawer opening): Robolectric
     * draws no frames.
     */
    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * True while a background thread of the app (Rx, OkHttp) or of the server stand-in runs.
     */
    private static boolean busy() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                && (t.getName().startsWith("Rx") || t.getName().startsWith("OkHttp") || t.getName().equals("study-server")));
    }

    /**
     * Does what Android does for the app's requests: starts activities, services and jobs, and
     * closes finished activities. True when anything happened.
     */
    private boolean dispatch() throws Exception {
        boolean changed = false;
        // Robolectric logs each start in two lists, newest first: one list is played in order, the
        // other cleared.
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        for (ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult(); started != null;
                started = shadowOf(app).getNextStartedActivityForResult()) {
            starts.add(0, started);
        }
        shadowOf(app).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult started : starts) {
            startActivity(started.intent, started.requestCode, stack.isEmpty() ? null : current());
            changed = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            finishTop();
            changed = true;
        }
        for (Intent service = shadowOf(app).getNextStartedService(); service != null;
                service = shadowOf(app).getNextStartedService()) {
            Class<?> type = Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            changed = true;
        }
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            Class<?> type = Class.forName(job.getService().getClassName());
            if (JobIntentService.class.isAssignableFrom(type)) {
                jobs.cancel(job.getId());
                runJob(type.asSubclass(JobIntentService.class));
                changed = true;
            }
        }
        return changed;
    }

    private void startActivity(Intent intent, int requestCode, Activity caller) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            pendingPermissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            permissionAsker = caller;
            permissionRequestCode = requestCode;
            return;
        }
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("   (the app asks another app: " + intent + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.pop();
        top.pause().stop().destroy();
        if (!stack.isEmpty()) {
            stack.peek().restart().resume();
        }
    }

    private void answerPermissions(boolean allow) {
        if (pendingPermissions == null) {
            throw new IllegalStateException("the app asks for no permission");
        }
        int[] results = new int[pendingPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            shadowOf(app).grantPermissions(pendingPermissions);
        }
        Activity asker = permissionAsker != null ? permissionAsker : current();
        asker.onRequestPermissionsResult(permissionRequestCode, pendingPermissions, results);
        pendingPermissions = null;
    }

    /**
     * Sets the shown date or time picker and confirms it.
     */
    private void pick(String value) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            if (dialog instanceof DatePickerDialog && value.contains("-")) {
                LocalDate date = LocalDate.parse(value);
                ((DatePickerDialog) dialog).updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
            } else if (dialog instanceof TimePickerDialog && value.contains(":")) {
                LocalTime time = LocalTime.parse(value);
                ((TimePickerDialog) dialog).updateTime(time.getHourOfDay(), time.getMinuteOfHour());
            } else {
                continue;
            }
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return;
        }
        throw new IllegalStateException("no date or time picker is shown");
    }

    private void runJob(Class<? extends JobIntentService> type) throws Exception {
        JobIntentService service = Robolectric.buildService(type).create().get();
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app, type));
        service.onDestroy();
    }

    private Activity current() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no screen is open");
        }
        return stack.peek().get();
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    private View find(String name) {
        int id = id(name);
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalArgumentException("no visible view " + name);
    }

    private View findByText(String text) {
        for (View root : roots()) {
            View view = findByText(root, text);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no visible view shows \"" + text + "\"");
    }

    private static View findByText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())
                || text.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The dialogs showing, the front one last (Robolectric lists a dialog again each time it shows).
     */
    private static List<Dialog> shownDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.remove(dialog);
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /**
     * The dialogs in front first, then the screen.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : shownDialogs()) {
            if (dialog.getWindow() != null) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity.getClass().getSimpleName())
                .append(" \"").append(activity.getTitle()).append("\"\n");
        for (Dialog dialog : shownDialogs()) {
            out.append("== dialog ").append(dialog.getClass().getSimpleName()).append(" on top\n");
        }
        for (View root : roots()) {
            describe(root, out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String text = null;
        if (view instanceof CompoundButton) {
            text = ((CompoundButton) view).getText() + (((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text = edit.getText().length() > 0 ? String.valueOf(edit.getText()) : "(" + edit.getHint() + ")";
            if (edit.getError() != null) {
                text += "  ! " + edit.getError();
            }
        } else if (view instanceof TextView) {
            text = String.valueOf(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            text = "[" + view.getContentDescription() + "]";
        }
        String name = view.getId() > 0 ? idName(view.getId()) : null;
        if (text != null && !text.trim().isEmpty() || name != null && view.isClickable()) {
            out.append("   ").append(name != null ? name : "-").append(" (")
                    .append(view.getClass().getSimpleName()).append("): ")
                    .append(text == null ? "" : text.trim().replaceAll("\\s+", " ")).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    private void print(String step) {
        System.out.println("\n> " + step);
        if (!stack.isEmpty()) {
            System.out.print(screen());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        if (pendingPermissions != null) {
            System.out.println("   the app asks for: " + String.join(", ", pendingPermissions));
        }
    }
}

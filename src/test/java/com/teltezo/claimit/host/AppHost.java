/*
 * Runs the app under Robolectric in one JUnit test, feeds it a script of user steps and prints a
 * text picture of the front screen after each step. run starts the study server, points the app's
 * API at it, registers the two content providers and launches; then for each step perform acts and
 * calls settle. settle repeatedly idles the main looper and calls dispatch, which plays the
 * system's part (starts, finishes and results, services, jobs, page loads, print jobs), until the
 * screen text holds still. The Screen stack is the shared state: its head is the resumed activity,
 * and roots, find and describe all read that screen's windows. Pending permission and other-app
 * requests, afterStep and the calendar's changes carry over between steps, and print drains them.
 */
package com.teltezo.claimit.host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.CalendarContract;
import android.provider.OpenableColumns;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import com.google.firebase.messaging.RemoteMessage;
import com.teltezo.claimit.MyFirebaseMessagingService;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.ClaimItApiModule;
import com.teltezo.claimit.stubs.server.StudyServer;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The app's host here: boots the app under Robolectric as Android would (the manifest's App, then
 * the launcher activity) against the study-server stand-in, plays a script of user steps and
 * prints what the screen shows after each. It starts the activities, services and jobs the app
 * asks for, hands results back, delivers system events and plays the device's parts (a finger, a
 * fingerprint sensor, a web engine, a PDF renderer, a file picker, an account chooser, a calendar,
 * a clock, a print service); nothing more.
 * <p>
 * Steps, one a line ("#" starts a comment): type ID TEXT | type "HINT or LABEL" TEXT | tap ID | tap "TEXT" |
 * choose TEXT | draw ID | menu ID | back | wait [MS] | pick YYYY-MM-DD | pick HH:MM | allow | deny |
 * file MIME NAME | account NAME | clock YYYY-MM-DD HH:MM | push KEY=VALUE... | timezone ZONE | alarm |
 * boot | notification | jobs | fingerprint | launch | server down | server up
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = {AppHost.HostPdfRenderer.class, AppHost.HostPdfPage.class,
        AppHost.HostPrintManager.class})
public class AppHost {

    /** Where the files that the host's file picker hands out are served. */
    private static final String FILES = "com.teltezo.claimit.host.files";

    // Head is the front, resumed screen (push, peek and pop all work at the head); the screens
    // below it are stopped and their windows hidden. current() and roots() read the head.
    private final Deque<Screen> stack = new ArrayDeque<>();
    private Application app;
    private StudyServer server;
    // Set by startActivity when the app's permission request arrives and cleared by
    // answerPermissions, so "allow" or "deny" answers only an open request; while it is non-null,
    // print lists the permissions asked for.
    private String[] pendingPermissions;
    // Null when the request came with no caller screen; answerPermissions then answers the current
    // screen.
    private Activity permissionAsker;
    private int permissionRequestCode;
    /** The screen waiting for another app's answer (a file picker), and its request code. */
    private Screen otherAppCaller;
    // Remembered only for starts that asked for a result (request code 0 or more); a later such
    // start replaces the earlier one.
    private int otherAppRequestCode;
    // Kept after the answer as well, so chooseAccount can read the allowed account types from the
    // last request made to another app.
    private Intent otherAppRequest;
    /** The phone's calendar. */
    private HostCalendar calendar;
    /** The last load that each web view was told it finished. */
    private final Map<WebView, List<Object>> finishedLoads = new WeakHashMap<>();
    // Keyed by object identity, so print reports each Notification object once, whatever its
    // contents compare as; a repost with a new object is reported again.
    private final Set<Object> shownNotifications = Collections.newSetFromMap(new IdentityHashMap<>());
    // Whether the stack was empty after the previous step, so "the app has closed" is printed only
    // on the step where the last screen goes, not on every step after it.
    private boolean closed;
    /** What the phone has done during a step (a printed document), told after the step. */
    private final List<String> afterStep = new ArrayList<>();

    /**
     * An open activity, with the screen that started it for a result and its request code (-1
     * for none).
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * Null unless the start asked for a result; deliverResult answers only a non-null caller
         * that is still on the stack.
         */
        final Screen caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        server = StudyServer.start(0);
        try {
            // Both the system property and RetrofitUrlManager's global domain are set to the
            // server's URL before launch, so the app's first requests already go there.
            System.setProperty(ClaimItApiModule.BASE_URL_PROPERTY, server.url());
            RetrofitUrlManager.getInstance().setGlobalDomain(server.url());
            app = RuntimeEnvironment.getApplication();
            StudyServerRule.installProviders();
            // Registered under FILES so the content URIs that pickFile builds resolve to
            // PickedFiles.
            Robolectric.buildContentProvider(PickedFiles.class).create(FILES);
            // The provider instance is kept so chooseAccount can add owner calendars and print can
            // drain its recorded changes.
            calendar = Robolectric.buildContentProvider(HostCalendar.class).create(CalendarContract.AUTHORITY).get();
            // the phone has a finger enrolled
            ((org.robolectric.shadows.ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
            // The first screen gets a settle of at most one second before its "start" picture.
            launch();
            settle(1000);
            print("start");
            for (String line : readScript()) {
                String step = line.trim();
                // Only lines that begin with "#" once trimmed are comments; a "#" later in a line
                // is passed to perform as part of the step.
                if (step.isEmpty() || step.startsWith("#")) {
                    continue;
                }
                perform(step);
                print(step);
                // perform, then print, then the closed check: the close message follows the
                // picture of the step that emptied the stack.
                if (stack.isEmpty() && !closed) {
                    System.out.println("== the app has closed");
                }
                closed = stack.isEmpty();
            }
        } finally {
            // Runs even when a step throws, so the server is stopped on any failure; after "server
            // up" it stops the restarted one.
            server.stop();
        }
    }

    private List<String> readScript() throws Exception {
        // With host.script naming no regular file, its value is the script itself, steps split at
        // ";": "tap login;wait 500" gives two steps. With the property unset, the resource
        // first-login.steps beside this class is read.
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
        // At most three words, so the third keeps its spaces: "type name Jane Doe" gives type,
        // name and "Jane Doe".
        String[] words = step.split("\\s+", 3);
        switch (words[0]) {
            case "type":
                EditText field;
                String text;
                if (words[1].startsWith("\"")) {
                    int close = step.indexOf('"', step.indexOf('"') + 1);
                    field = findField(step.substring(step.indexOf('"') + 1, close));
                    text = step.substring(close + 1).trim();
                } else {
                    field = (EditText) find(words[1]);
                    text = words.length > 2 ? words[2] : "";
                }
                // Focuses the field first, as a finger would, so focus-change handlers run before
                // the text is replaced.
                field.requestFocus();
                field.setText(text);
                break;
            case "tap":
                // quoted() takes the text from the first to the last quote, so a quoted label may
                // itself contain quotes.
                click(words[1].startsWith("\"") ? findByText(quoted(step), false) : find(words[1]));
                break;
            case "choose":
                // The whole rest of the line is the text, searched only in popups and dialogs
                // (findByText with inPopup true).
                click(findByText(step.substring("choose".length()).trim(), true));
                break;
            case "draw":
                draw(find(words[1]));
                break;
            case "menu":
                // No menu is inflated: a RoboMenuItem carrying only the resolved id goes straight
                // to the front activity's onOptionsItemSelected.
                current().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(id(words[1])));
                break;
            case "back":
                back();
                break;
            case "wait":
                // wait returns here and so skips the step's closing settle(5000); with no number
                // it settles for at most 3000 ms.
                settle(words.length > 1 ? Integer.parseInt(words[1]) : 3000);
                return;
            case "pick":
                pick(words[1]);
                break;
            case "allow":
            case "deny":
                answerPermissions("allow".equals(words[0]));
                break;
            case "file":
                pickFile(words[1], words[2]);
                break;
            case "account":
                chooseAccount(words[1]);
                break;
            case "clock":
                // The date and time are read as local to Joda's default zone. Joda's clock gets an
                // offset of target minus real now, so it reads the target and keeps running from
                // it; SystemClock is set to the same millis.
                long millis = LocalDateTime.parse(words[1] + "T" + words[2]).toDateTime().getMillis();
                DateTimeUtils.setCurrentMillisOffset(millis - System.currentTimeMillis());
                SystemClock.setCurrentTimeMillis(millis);
                break;
            case "push":
                // Each pair is split at its first "=", so a value may itself contain "="; a word
                // with no "=" makes substring throw.
                RemoteMessage.Builder message = new RemoteMessage.Builder(app.getPackageName() + "@host");
                for (String pair : step.substring(4).trim().split("\\s+")) {
                    message.addData(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                // A fresh service instance is created for each push and handed the message
                // directly.
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                        .onMessageReceived(message.build());
                break;
            case "timezone":
                // Java's and Joda's default zones are both changed so the two libraries agree,
                // then the app hears the change by broadcast.
                TimeZone.setDefault(TimeZone.getTimeZone(words[1]));
                DateTimeZone.setDefault(DateTimeZone.forID(words[1]));
                app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
                break;
            case "boot":
                // a restart clears every alarm
                AlarmManager cleared = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
                // Iterates the shadow's list of scheduled alarms and cancels each by its
                // PendingIntent, so after the broadcast only alarms the app sets again exist.
                for (ShadowAlarmManager.ScheduledAlarm set : shadowOf(cleared).getScheduledAlarms()) {
                    cleared.cancel(set.operation);
                }
                app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
                break;
            case "alarm":
                AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
                // Only one alarm, the next that the shadow reports, fires per "alarm" step.
                ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
                if (alarm == null) {
                    System.out.println("   (no alarm is set)");
                } else {
                    // as the phone does: a repeating alarm stays set for one interval later
                    shadowOf(alarms).fireAlarm(alarm);
                }
                break;
            case "notification":
                openNewestNotification();
                break;
            case "jobs":
                runScheduledJobs();
                break;
            case "fingerprint":
                // Completes the biometric prompt session that is open at that moment with a
                // successful authentication.
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                break;
            case "launch":
                launch();
                break;
            case "server":
                if ("down".equals(words[1])) {
                    server.stop();
                } else {
                    // The server field is replaced by what restart returns, so later "down" steps
                    // and the final stop act on the running instance.
                    server = server.restart();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        // Every step except "wait" ends by settling for at most five seconds.
        settle(5000);
    }

    /**
     * Opens the app from the launcher, its screens closed first (as when it was swiped away).
     */
    private void launch() throws Exception {
        // CLEAR_TASK makes startActivity destroy every open screen first; request code -1 and no
        // caller, so the new screen answers nobody.
        startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), -1, null);
    }

    private static String quoted(String step) {
        // Between the first and the last quote of the step.
        return step.substring(step.indexOf('"') + 1, step.lastIndexOf('"'));
    }

    /**
     * Runs the main looper, the started activities, services and jobs until the screen has been
     * still, with no background thread at work, for a while, or the time is up.
     */
    private void settle(int maxMillis) throws Exception {
        // Both the deadline and the stillness are measured in real time, while each round advances
        // the main looper 25 ms of its own clock.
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
            // A round counts as movement when dispatch did anything, a watched thread runs, or the
            // screen text differs from the last round's. The method returns once none of these has
            // happened for 800 ms; for example, with maxMillis 5000 and a screen that keeps
            // changing until about 1200 ms, it returns near 2000 ms.
            if (changed || busy() || !now.equals(last)) {
                last = now;
                stillSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stillSince > 800) {
                return;
            }
            // The real sleep gives background threads time to run between rounds.
            Thread.sleep(25);
        }
    }

    /**
     * What a drawn frame does for scrolling and sliding views (a drawer opening): Robolectric
     * draws no frames.
     */
    private static void computeScroll(View view) {
        // Depth first over the whole view tree, each view before its children.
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
        // Only threads in the RUNNABLE state whose names match count; a waiting or blocked one
        // does not keep settle going.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                && (t.getName().startsWith("Rx") || t.getName().startsWith("OkHttp") || t.getName().equals("study-server")));
    }

    /**
     * Does what Android does for the app's requests: starts activities, services and jobs, closes
     * finished activities and hands their results back, and finishes the web pages the app
     * loads. True when anything happened.
     */
    private boolean dispatch() throws Exception {
        boolean changed = false;
        // Robolectric logs each start in two lists, newest first: one list is played in order, the
        // other cleared.
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        // Each start is inserted at the front, which turns the newest-first list into the order
        // the app made the starts.
        for (ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult(); started != null;
                started = shadowOf(app).getNextStartedActivityForResult()) {
            starts.add(0, started);
        }
        // Clears the second list so the same starts are not reported again in a later round.
        shadowOf(app).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult started : starts) {
            // The caller is the head at each start, so when several starts come in one round, each
            // after the first names the screen the previous one just pushed.
            startActivity(started.intent, started.requestCode, stack.peek());
            changed = true;
        }
        // a screen that finished while another opened over it
        for (Screen screen : new ArrayList<>(stack)) {
            // Finishing screens below the head are already stopped, so close is called with no
            // resumed screen and only destroys them before passing their results.
            if (screen != stack.peek() && screen.activity().isFinishing()) {
                stack.remove(screen);
                close(screen, null);
                changed = true;
            }
        }
        // A loop, so when the screen uncovered by finishTop is itself finishing it closes too, and
        // a chain of finishes unwinds in one round.
        while (!stack.isEmpty() && stack.peek().activity().isFinishing()) {
            finishTop();
            changed = true;
        }
        for (Intent service = shadowOf(app).getNextStartedService(); service != null;
                service = shadowOf(app).getNextStartedService()) {
            Class<?> type = Class.forName(service.getComponent().getClassName());
            // Built with the start intent, created, then started once with flags 0 and start id 1.
            Robolectric.buildService(type.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            changed = true;
        }
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            Class<?> type = Class.forName(job.getService().getClassName());
            // Only JobIntentService work runs here, cancelled first so it runs once; other
            // JobService jobs wait for the "jobs" step.
            if (JobIntentService.class.isAssignableFrom(type)) {
                jobs.cancel(job.getId());
                runJob(type.asSubclass(JobIntentService.class));
                changed = true;
            }
        }
        if (!stack.isEmpty()) {
            // Only the front screen's web views get their loads finished.
            changed |= finishPageLoads(current().getWindow().getDecorView());
        }
        // Drains the jobs that HostPrintManager has queued, oldest first.
        while (!HostPrintManager.jobs.isEmpty()) {
            printJob(HostPrintManager.jobs.remove(0));
            changed = true;
        }
        return changed;
    }

    /**
     * A web engine's part: tells each web view's client that the content it was last given has
     * loaded.
     */
    private boolean finishPageLoads(View view) {
        boolean finished = false;
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            ShadowWebView shadow = shadowOf(web);
            // A load is the triple of last URL, last data and last data-with-base-URL; the client
            // is told once per distinct triple, and a web view with no client or no load is
            // skipped. The WeakHashMap lets destroyed web views drop out.
            List<Object> load = Arrays.asList(shadow.getLastLoadedUrl(), shadow.getLastLoadData(),
                    shadow.getLastLoadDataWithBaseURL());
            if (load.stream().anyMatch(Objects::nonNull) && shadow.getWebViewClient() != null
                    && !load.equals(finishedLoads.get(web))) {
                finishedLoads.put(web, load);
                // Every web view in the tree is checked, and the result is true when any of them
                // was told.
                shadow.getWebViewClient().onPageFinished(web, web.getUrl());
                finished = true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finished |= finishPageLoads(((ViewGroup) view).getChildAt(i));
            }
        }
        return finished;
    }

    private void startActivity(Intent intent, int requestCode, Screen caller) throws Exception {
        // The permission dialog is not opened as a screen: the request is stored until an "allow"
        // or "deny" step answers it.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            pendingPermissions = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            permissionAsker = caller == null ? null : caller.activity();
            permissionRequestCode = requestCode;
            return;
        }
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        // A start that resolves to no activity, or to another package's, is only logged; when it
        // asked for a result, the caller waits for pickFile or chooseAccount to answer.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("   (the app asks another app: " + intent + ")");
            if (requestCode >= 0) {
                otherAppCaller = caller;
                otherAppRequestCode = requestCode;
                otherAppRequest = intent;
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // Every screen is destroyed from the head down, with no results passed back.
            while (!stack.isEmpty()) {
                stack.pop().controller.pause().stop().destroy();
            }
        }
        // an instance already open: CLEAR_TOP closes the screens above it, SINGLE_TOP hands it
        // the intent instead of opening another
        Screen existing = null;
        // The deque iterates from the head, so the topmost instance of that class is found; the
        // front screen always qualifies, deeper ones only with CLEAR_TOP.
        for (Screen screen : stack) {
            if (screen.activity().getClass().getName().equals(component.getClassName())
                    && (screen == stack.peek() || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                existing = screen;
                break;
            }
        }
        // An instance of the same class on top without either flag falls through to the else
        // branch, and a second instance opens over it.
        if (existing != null && (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            Screen top = stack.peek();
            // Only the screen that was on top gets paused and stopped; the others are already
            // stopped and are only destroyed, each passing its result.
            while (stack.peek() != existing) {
                close(stack.pop(), top);
            }
            // With SINGLE_TOP the found instance is kept and receives the intent; it is restarted
            // and shown again only if it was not already the front screen.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                existing.controller.newIntent(intent);
                if (existing != top) {
                    existing.controller.restart().resume();
                    existing.activity().getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
                return;
            }
            // CLEAR_TOP without SINGLE_TOP closes the found instance itself, and a new one opens
            // in its place below.
            close(stack.pop(), top);
        } else if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
            // Android hides a stopped activity's window
            stack.peek().activity().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // setup() drives the new activity through create, start and resume; the caller is stored
        // only when the start asked for a result.
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode >= 0 ? caller : null, requestCode));
    }

    private void finishTop() {
        Screen top = stack.pop();
        // Order as on a device: the old screen pauses, the one below restarts and gets the result
        // before its resume, and only then is the old one stopped and destroyed.
        top.controller.pause();
        if (!stack.isEmpty()) {
            stack.peek().controller.restart();
            deliverResult(top);
            stack.peek().controller.resume();
            stack.peek().activity().getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
        top.controller.stop().destroy();
    }

    /**
     * Destroys a screen taken off the stack (pausing and stopping it first if it is the resumed
     * one) and hands its result back.
     */
    private void close(Screen screen, Screen resumed) {
        (screen == resumed ? screen.controller.pause().stop() : screen.controller).destroy();
        // The result is read after destroy, from what the closed activity passed to setResult.
        deliverResult(screen);
    }

    /**
     * Hands a closed screen's result to the screen that started it for one, if that is still open.
     */
    private void deliverResult(Screen closed) {
        // A caller that has already been closed gets nothing.
        if (closed.caller != null && stack.contains(closed.caller)) {
            shadowOf(closed.caller.activity()).callOnActivityResult(closed.requestCode,
                    shadowOf(closed.activity()).getResultCode(), shadowOf(closed.activity()).getResultIntent());
        }
    }

    private void answerPermissions(boolean allow) {
        if (pendingPermissions == null) {
            throw new IllegalStateException("the app asks for no permission");
        }
        // All permissions asked for in one request get the same answer, one entry each.
        int[] results = new int[pendingPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            // A grant is recorded on the application so later permission checks pass; a denial
            // leaves the app's permissions as they were.
            shadowOf(app).grantPermissions(pendingPermissions);
        }
        Activity asker = permissionAsker != null ? permissionAsker : current();
        // as Android delivers it: the screen's record of an open request is cleared too
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, pendingPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Activity's dispatchRequestPermissionsResult is not public, so it is called by reflection
        // with the stored request code and an answer intent in the shape Android sends.
        ReflectionHelpers.callInstanceMethod(Activity.class, asker, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, permissionRequestCode), ClassParameter.from(Intent.class, answer));
        // Cleared so a second answer without a new request throws.
        pendingPermissions = null;
    }

    /**
     * Another app's part (a file or image picker): hands the waiting screen a content URI that
     * serves a small file of that type under that name.
     */
    private void pickFile(String mime, String name) throws Exception {
        // Written where PickedFiles.file looks for it: the cache's "picked" folder, under the
        // URI's last path segment.
        File file = new File(app.getCacheDir(), "picked/" + name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (mime.startsWith("image/")) {
                // A 64 by 64 image filled with one colour: PNG when the type ends in "png",
                // otherwise JPEG at quality 90.
                Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.rgb(70, 130, 180));
                image.compress(mime.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } else if (mime.equals("application/pdf")) {
                // A one-page PDF whose only text is the file name.
                com.itextpdf.text.Document document = new com.itextpdf.text.Document();
                com.itextpdf.text.pdf.PdfWriter.getInstance(document, out);
                document.open();
                document.add(new com.itextpdf.text.Paragraph(name));
                document.close();
            } else {
                // Any other type gets the name's UTF-8 bytes as its content.
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        answerOtherApp(new Intent().setDataAndType(Uri.parse("content://" + FILES + "/" + mime + "/" + name), mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * The account chooser's part: answers with that account, of the type asked for, which the
     * phone's calendar then holds an owner calendar for.
     */
    private void chooseAccount(String name) {
        String[] types = otherAppRequest == null ? null : otherAppRequest.getStringArrayExtra("allowableAccountTypes");
        // The first account type the request allowed, or "com.google" when it named none.
        String type = types != null && types.length > 0 ? types[0] : "com.google";
        // Added only if that account and type have no calendar yet, so choosing the same account
        // twice adds one calendar.
        calendar.addOwnerCalendar(name, type);
        answerOtherApp(new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name).putExtra(AccountManager.KEY_ACCOUNT_TYPE, type));
    }

    /**
     * Hands the screen waiting for another app that app's answer.
     */
    private void answerOtherApp(Intent answer) {
        // Throws when no other-app request is waiting or its screen has since closed.
        if (otherAppCaller == null || !stack.contains(otherAppCaller)) {
            throw new IllegalStateException("no screen waits for another app");
        }
        shadowOf(otherAppCaller.activity()).callOnActivityResult(otherAppRequestCode, Activity.RESULT_OK, answer);
        // Cleared so each request gets one answer.
        otherAppCaller = null;
    }

    /**
     * Serves the picked files: content://AUTHORITY/TYPE/SUBTYPE/NAME.
     */
    public static class PickedFiles extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), "picked/" + uri.getLastPathSegment());
        }

        @Override
        public String getType(Uri uri) {
            // The type is the first two path segments joined with "/".
            return uri.getPathSegments().get(0) + "/" + uri.getPathSegments().get(1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only whatever mode the caller asks for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection and sort are ignored: one row with the file name and its size
            // in bytes, which is 0 for a missing file.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The phone's calendar provider: an owner calendar for each account chosen, and their events.
     * The changes made to events are kept to be told.
     */
    public static class HostCalendar extends ContentProvider {

        /**
         * Filled by insert and delete; print reports and clears them after each step.
         */
        final List<String> changes = new ArrayList<>();
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // An in-memory database, gone when the provider is; nothing persists between runs.
            db = SQLiteDatabase.create(null);
            // Columns carry CalendarContract's names, so the app's queries and inserts by those
            // constants fit these tables.
            db.execSQL("CREATE TABLE calendars (" + CalendarContract.Calendars._ID + " INTEGER PRIMARY KEY, "
                    + CalendarContract.Calendars.ACCOUNT_NAME + " TEXT, " + CalendarContract.Calendars.ACCOUNT_TYPE + " TEXT, "
                    + CalendarContract.Calendars.CALENDAR_DISPLAY_NAME + " TEXT, " + CalendarContract.Calendars.OWNER_ACCOUNT + " TEXT, "
                    + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " INTEGER)");
            db.execSQL("CREATE TABLE events (" + CalendarContract.Events._ID + " INTEGER PRIMARY KEY, "
                    + CalendarContract.Events.CALENDAR_ID + " INTEGER, " + CalendarContract.Events.TITLE + " TEXT, "
                    + CalendarContract.Events.DESCRIPTION + " TEXT, " + CalendarContract.Events.DTSTART + " INTEGER, "
                    + CalendarContract.Events.DTEND + " INTEGER, " + CalendarContract.Events.EVENT_TIMEZONE + " TEXT)");
            return true;
        }

        void addOwnerCalendar(String account, String type) {
            String[] key = {account, type};
            // Counts rows with that account and type and inserts only on zero.
            if (DatabaseUtils.queryNumEntries(db, "calendars", CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                    + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?", key) == 0) {
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
                values.put(CalendarContract.Calendars.ACCOUNT_TYPE, type);
                values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account);
                values.put(CalendarContract.Calendars.OWNER_ACCOUNT, account);
                values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
                db.insert("calendars", null, values);
            }
        }

        /** calendars or events, as the URI names them. */
        private static String table(Uri uri) {
            // The table is the URI's first path segment; any other first segment throws.
            String table = uri.getPathSegments().get(0);
            if (!table.equals("calendars") && !table.equals("events")) {
                throw new IllegalArgumentException("unknown URI " + uri);
            }
            return table;
        }

        private static String describe(ContentValues event) {
            // Times are formatted in Joda's default zone, so a "timezone" step changes how later
            // changes read.
            return "\"" + event.getAsString(CalendarContract.Events.TITLE) + "\" "
                    + new org.joda.time.DateTime(event.getAsLong(CalendarContract.Events.DTSTART)).toString("yyyy-MM-dd HH:mm") + " - "
                    + new org.joda.time.DateTime(event.getAsLong(CalendarContract.Events.DTEND)).toString("yyyy-MM-dd HH:mm");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Selection, arguments and sort order pass straight to SQLite, with no grouping.
            return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Any row goes into the table the URI names, but only events are recorded as changes;
            // the URI returned ends with the new row id.
            long id = db.insert(table(uri), null, values);
            if (table(uri).equals("events")) {
                changes.add("added " + describe(values));
            }
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The id is the URI's last segment and the selection arguments are ignored; a URI
            // without an id matches nothing and deletes 0 rows.
            String[] id = {uri.getLastPathSegment()};
            // The row is read before deletion so the change can name its title and times; the
            // count deleted is returned.
            try (Cursor event = db.query("events", null, CalendarContract.Events._ID + " = ?", id, null, null, null)) {
                while (event.moveToNext()) {
                    ContentValues values = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(event, values);
                    changes.add("removed " + describe(values));
                }
            }
            return db.delete("events", CalendarContract.Events._ID + " = ?", id);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A print service's part: lays the job's document out, has the app write it into a file and
     * tells the job's name and the written document's page count.
     */
    private void printJob(HostPrintManager.Job job) throws IOException {
        // Every job writes the same file, truncated first.
        File output = new File(app.getCacheDir(), "printed.pdf");
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(output,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        CancellationSignal signal = new CancellationSignal();
        PrintDocumentAdapter.WriteResultCallback written = new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                try {
                    destination.close();
                    afterStep.add("   printed: " + job.name + ", " + new com.itextpdf.text.pdf.PdfReader(output.getPath()).getNumberOfPages() + " page(s)");
                } catch (IOException e) {
                    afterStep.add("   printing " + job.name + " failed: " + e);
                }
                job.adapter.onFinish();
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                afterStep.add("   printing " + job.name + " failed: " + error);
                job.adapter.onFinish();
            }
        };
        // Calls run onStart, onLayout, then onWrite from onLayoutFinished; the write callback
        // closes the file, counts its pages with iText and calls onFinish. A layout failure goes
        // through onWriteFailed, so both outcomes end in onFinish and one afterStep line.
        job.adapter.onStart();
        // No old attributes, as on a first layout; the signal is never cancelled.
        job.adapter.onLayout(null, job.attributes, signal, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                job.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, signal, written);
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                written.onWriteFailed(error);
            }
        }, new Bundle());
    }

    /**
     * Android's print manager, as far as the app uses it: the print jobs started are handed to
     * the host's print service.
     */
    @Implements(PrintManager.class)
    public static class HostPrintManager {

        /**
         * Static so jobs from any PrintManager instance land in one queue, which dispatch drains.
         */
        static final List<Job> jobs = new ArrayList<>();

        static final class Job {
            final String name;
            final PrintDocumentAdapter adapter;
            final PrintAttributes attributes;

            Job(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
                this.name = name;
                this.adapter = adapter;
                this.attributes = attributes;
            }
        }

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobs.add(new Job(printJobName, documentAdapter, attributes));
            // No PrintJob object is returned to the app.
            return null;
        }
    }

    /**
     * Sets the shown date or time picker and confirms it; with no picker shown, touches the day
     * on the shown month calendar.
     */
    private void pick(String value) throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shadow's list also holds dialogs that have been dismissed; only showing ones are
            // set.
            if (!dialog.isShowing()) {
                continue;
            }
            if (dialog instanceof DatePickerDialog && value.contains("-")) {
                // DatePickerDialog counts months from 0, so a date in month 3 is set as 2.
                LocalDate date = LocalDate.parse(value);
                ((DatePickerDialog) dialog).updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
            } else if (dialog instanceof TimePickerDialog && value.contains(":")) {
                LocalTime time = LocalTime.parse(value);
                ((TimePickerDialog) dialog).updateTime(time.getHourOfDay(), time.getMinuteOfHour());
            } else {
                // A picker of the other kind is passed over, so a date value never confirms a time
                // picker.
                continue;
            }
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return;
        }
        // With no matching picker, a date value goes to the first CompactCalendarView in the front
        // screen's shown windows.
        List<View> calendars = new ArrayList<>();
        for (View root : roots()) {
            collect(root, CompactCalendarView.class, calendars);
        }
        if (!value.contains("-") || calendars.isEmpty()) {
            throw new IllegalStateException("no date or time picker is shown");
        }
        pickOnCalendar((CompactCalendarView) calendars.get(0), LocalDate.parse(value));
    }

    /**
     * Swipes the calendar to the day's month, then touches the day's cell where the calendar
     * draws it.
     */
    private void pickOnCalendar(CompactCalendarView calendar, LocalDate date) throws Exception {
        // At most 36 swipes, three years away. Months to go from the shown month to the target:
        // month 11 shown, month 2 of the next year wanted, gives 12 + 2 - 11 = 3 forward swipes.
        for (int swipes = 0; swipes < 36; swipes++) {
            LocalDate shown = new LocalDate(calendar.getFirstDayOfCurrentMonth());
            int months = (date.getYear() - shown.getYear()) * 12 + date.getMonthOfYear() - shown.getMonthOfYear();
            if (months == 0) {
                break;
            }
            // a quick swipe to the left shows the next month; the calendar takes one every 300 ms
            float width = calendar.getWidth();
            float y = calendar.getHeight() / 2f;
            long start = SystemClock.uptimeMillis();
            // A forward swipe runs from 80% of the width to 20% in five 12% steps 10 ms apart; a
            // backward one runs the other way.
            touch(calendar, start, start, MotionEvent.ACTION_DOWN, months > 0 ? width * 0.8f : width * 0.2f, y);
            for (int i = 1; i <= 5; i++) {
                float x = months > 0 ? width * (0.8f - 0.12f * i) : width * (0.2f + 0.12f * i);
                touch(calendar, start, start + 10 * i, i < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y);
            }
            // The real sleep lets the 300 ms the calendar needs between swipes pass before the
            // month is read again.
            Thread.sleep(350);
            settle(2000);
        }
        // The calendar's cell sizes and paddings are private fields of its controller, read by
        // reflection.
        Object controller = ReflectionHelpers.getField(calendar, "compactCalendarController");
        Calendar first = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        first.setTime(date.withDayOfMonth(1).toDate());
        int offset = ReflectionHelpers.callInstanceMethod(controller, "getDayOfWeek", ClassParameter.from(Calendar.class, first));
        // offset is the column of the month's first day as the calendar counts it. With offset 3,
        // day 10 is cell 12: row 12 / 7 + 1 = 2, column 5; the added 1 skips the row of weekday
        // names.
        int cell = date.getDayOfMonth() - 1 + offset;
        int row = cell / 7 + 1;
        int column = cell % 7;
        int widthPerDay = ReflectionHelpers.getField(controller, "widthPerDay");
        int heightPerDay = ReflectionHelpers.getField(controller, "heightPerDay");
        int paddingWidth = ReflectionHelpers.getField(controller, "paddingWidth");
        int paddingHeight = ReflectionHelpers.getField(controller, "paddingHeight");
        int paddingLeft = ReflectionHelpers.getField(controller, "paddingLeft");
        int paddingRight = ReflectionHelpers.getField(controller, "paddingRight");
        // x and y combine the controller's cell sizes and paddings as shown; the touch is a down
        // and an up at the same point 50 ms apart.
        float x = column * widthPerDay + paddingWidth + paddingRight - paddingLeft;
        float y = row * heightPerDay + paddingHeight;
        long now = SystemClock.uptimeMillis();
        touch(calendar, now, now, MotionEvent.ACTION_DOWN, x, y);
        touch(calendar, now, now + 50, MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View view, long downTime, long time, int action, float x, float y) {
        // Meta state 0; the event is recycled once the view has handled it.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A finger's stroke across a drawing surface: down, a zigzag of moves, up.
     */
    private static void draw(View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        long start = SystemClock.uptimeMillis();
        // Starts at 10% of the width, mid height; eight moves 20 ms apart step 10% right each,
        // alternating between 70% and 30% of the height, and the stroke lifts at 90% of the width
        // after 200 ms.
        touch(view, start, start, MotionEvent.ACTION_DOWN, width * 0.1f, height * 0.5f);
        for (int i = 1; i <= 8; i++) {
            touch(view, start, start + 20 * i, MotionEvent.ACTION_MOVE, width * (0.1f + 0.1f * i), height * (i % 2 == 0 ? 0.3f : 0.7f));
        }
        touch(view, start, start + 200, MotionEvent.ACTION_UP, width * 0.9f, height * 0.5f);
    }

    /**
     * Taps the newest notification the app has posted, as the user does in the notification
     * shade.
     */
    private void openNewestNotification() throws PendingIntent.CanceledException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        StatusBarNotification newest = null;
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            // ">=" makes a later-listed notification win a tie on "when".
            if (newest == null || posted.getNotification().when >= newest.getNotification().when) {
                newest = posted;
            }
        }
        if (newest == null) {
            throw new IllegalStateException("the app has posted no notification");
        }
        // An auto-cancel notification is removed before its intent is sent, as tapping it in the
        // shade does.
        if ((newest.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(newest.getTag(), newest.getId());
        }
        // A notification with no content intent is removed (if auto-cancel) and nothing else
        // happens.
        if (newest.getNotification().contentIntent != null) {
            newest.getNotification().contentIntent.send();
        }
    }

    /**
     * What the system's job scheduler does when the jobs the app has scheduled (other than the
     * work queues, which run at once) are due.
     */
    private void runScheduledJobs() throws Exception {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            Class<?> type = Class.forName(job.getService().getClassName());
            if (JobService.class.isAssignableFrom(type)) {
                // A one-off job is cancelled before it runs; a periodic one stays pending and runs
                // again at the next "jobs" step.
                if (!job.isPeriodic()) {
                    jobs.cancel(job.getId());
                }
                System.out.println("   (the job scheduler runs job " + job.getId() + " of " + type.getSimpleName() + ")");
                // A fresh service per job; the parameters carry only the job's id and extras, with
                // the other fields null, 0 or false, and onStartJob's return value is not used.
                Robolectric.buildService(type.asSubclass(JobService.class)).create().get().onStartJob(new JobParameters(null, null,
                        job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false, null, null, null));
            }
        }
    }

    private void runJob(Class<? extends JobIntentService> type) throws Exception {
        JobIntentService service = Robolectric.buildService(type).create().get();
        // onHandleWork is not public, so it is called by reflection with an intent that names only
        // the service class, then the service is destroyed.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app, type));
        service.onDestroy();
    }

    /**
     * Back goes to the window in front: a popup, a dialog, then the screen.
     */
    private void back() {
        // roots() puts the front window first.
        View front = roots().get(0);
        List<Dialog> dialogs = shownDialogs();
        if (isPopup(front)) {
            // A popup window gets a back key down and up; otherwise the last dialog shown handles
            // back, and only with neither does the screen.
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else {
            current().onBackPressed();
        }
    }

    /**
     * A finger's tap: reaches the nearest view under it that takes taps; in a list, its row.
     */
    private static void click(View view) {
        View target = view;
        // Climbs parents until a clickable view, stopping at a list's direct child. A text in a
        // non-clickable ListView row thus reaches the row, which is clicked as a list item by its
        // position and id.
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AbsListView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
    }

    private Activity current() {
        // Throws on an empty stack, so every step that reads the screen fails once the app has
        // closed.
        if (stack.isEmpty()) {
            throw new IllegalStateException("no screen is open");
        }
        return stack.peek().activity();
    }

    private int id(String name) {
        // The app's ids are tried first, then the platform's, for example button1 on an alert
        // dialog's positive button; getIdentifier's 0 means not found.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            // Android's own ids, as on its dialogs' buttons
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    private View find(String name) {
        int id = id(name);
        // Roots run front first, so a view with that id in a dialog or popup wins over the
        // screen's.
        for (View root : roots()) {
            View view = findShown(root, id);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no visible view " + name);
    }

    /**
     * The first shown view with that id (rows of a list share their ids; some rows hide a view).
     */
    private static View findShown(View view, int id) {
        // A view that is not shown returns null for its whole subtree, so hidden rows are skipped.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The shown field with that hint (or with it in brackets, as the screen lists an empty field),
     * or else the first field after the label that shows that text.
     */
    private EditText findField(String name) {
        // Every shown TextView, EditTexts included, in window order, front first, and depth first
        // within each window.
        List<View> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, TextView.class, texts);
        }
        boolean labelled = false;
        for (View text : texts) {
            if (text instanceof EditText) {
                String hint = String.valueOf(((EditText) text).getHint());
                // Once a label matched, the next field is taken whatever its hint. A field with no
                // hint compares as the text "null".
                if (labelled || name.equals(hint) || name.equals("(" + hint + ")")) {
                    return (EditText) text;
                }
            } else if (name.equalsIgnoreCase(String.valueOf(((TextView) text).getText()).trim())) {
                // EditTexts never match as labels; only plain text views, by trimmed text,
                // ignoring case.
                labelled = true;
            }
        }
        throw new IllegalArgumentException("no visible field has the hint or label \"" + name + "\"");
    }

    private static void collect(View view, Class<? extends View> type, List<View> found) {
        // A hidden view contributes neither itself nor any child.
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * The shown view showing this text, the windows in front first (only popups and dialogs, if
     * asked); where none shows it, scrolls the shown lists item by item, as a finger would, until
     * one does.
     */
    private View findByText(String text, boolean inPopup) {
        // Round n searches every window, then brings item n of every shown list into view; it
        // throws once no list has an item n. Text in row 30 of a 40-row list is found within about
        // 30 rounds.
        for (int item = 0; ; item++) {
            for (View root : roots()) {
                // Asked for popups only, the screen's own window is skipped.
                View view = inPopup && root == current().getWindow().getDecorView() ? null : findByText(root, text);
                if (view != null) {
                    return view;
                }
            }
            boolean more = false;
            for (View root : roots()) {
                more |= scroll(root, item);
            }
            if (!more) {
                throw new IllegalArgumentException(inPopup ? "no popup shows \"" + text + "\"" : "no visible view shows \"" + text + "\"");
            }
            // The looper runs 50 ms so the scrolled lists lay out their new rows before the next
            // search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Brings item n of each shown list that has one into view; true if any has.
     */
    private static boolean scroll(View view, int n) {
        if (!view.isShown()) {
            return false;
        }
        boolean more = false;
        // RecyclerViews scroll with scrollToPosition and list views with setSelection; children
        // are searched too, so lists inside lists also move.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > n) {
            ((RecyclerView) view).scrollToPosition(n);
            more = true;
        } else if (view instanceof AbsListView) {
            Adapter adapter = ((AbsListView) view).getAdapter();
            if (adapter != null && adapter.getCount() > n) {
                ((AbsListView) view).setSelection(n);
                more = true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                more |= scroll(((ViewGroup) view).getChildAt(i), n);
            }
        }
        return more;
    }

    // Depth first, a view before its children; the first match in tree order wins.
    private static View findByText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // the text as the screen lists it, its line breaks as spaces
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim().replaceAll("\\s+", " "))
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
                // Removing before adding moves a dialog shown again to the end, so the front
                // dialog is last and appears once.
                dialogs.remove(dialog);
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /**
     * The front screen's shown windows, the one in front first: popups and dialogs, then the
     * screen itself.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity activity = current();
        // Reads WindowManagerGlobal's private list of added windows by reflection, iterating a
        // copy; inserting each at index 0 puts the newest added window first.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View window : new ArrayList<>(windows)) {
            // Only shown windows whose context unwraps to the front activity; its decor view is
            // left out here and added last, so it appears once.
            if (window != activity.getWindow().getDecorView() && window.isShown() && activityOf(window.getContext()) == activity) {
                roots.add(0, window);
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static Activity activityOf(Context context) {
        // Unwraps context wrappers, such as a dialog's themed context, until an Activity; null
        // when the chain has none.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * A window that is neither a dialog nor a screen: a drop-down, a spinner's list, a popup menu.
     */
    private boolean isPopup(View root) {
        // Any window of the screen that is not the screen's own and belongs to no showing dialog.
        return root != current().getWindow().getDecorView()
                && shownDialogs().stream().noneMatch(dialog -> dialog.getWindow() != null && dialog.getWindow().getDecorView() == root);
    }

    private String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        // A header with the activity's class and title, one line per showing dialog, then every
        // window's views front first. The same text is what settle compares between rounds.
        out.append("== ").append(activity.getClass().getSimpleName())
                .append(" \"").append(activity.getTitle()).append("\"\n");
        for (Dialog dialog : shownDialogs()) {
            out.append("== dialog ").append(dialog.getClass().getSimpleName()).append(" on top\n");
        }
        for (View root : roots()) {
            if (isPopup(root)) {
                out.append("== popup on top\n");
            }
            describe(root, out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String text = null;
        // CompoundButton is tested first because it is a TextView too; its line ends in [x] or [ ]
        // for its checked state.
        if (view instanceof CompoundButton) {
            text = ((CompoundButton) view).getText() + (((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // An empty field shows its hint in brackets, the form findField also accepts, followed
            // by any error after "!".
            text = edit.getText().length() > 0 ? String.valueOf(edit.getText()) : "(" + edit.getHint() + ")";
            if (edit.getError() != null) {
                text += "  ! " + edit.getError();
            }
        } else if (view instanceof TextView) {
            text = String.valueOf(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            text = "[" + view.getContentDescription() + "]";
        }
        // ids set in code (1, 2, ...) name no resource
        String name = view.getId() > 0x00ffffff ? idName(view.getId()) : null;
        // A view gets a line when it has non-blank text, or when it is clickable and has a
        // resource name, for example "   login (Button): Log in"; whitespace is collapsed as
        // findByText does.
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
            // Resources throws NotFoundException for an unknown id, and null is returned instead.
            return app.getResources().getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    private void print(String step) {
        // Per step: the step, the screen, the latest toast (then reset so it is told once), any
        // open permission request, afterStep lines, calendar changes, and notifications not yet
        // told.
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
        afterStep.forEach(System.out::println);
        afterStep.clear();
        calendar.changes.forEach(change -> System.out.println("   calendar: " + change));
        calendar.changes.clear();
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (shownNotifications.add(posted.getNotification())) {
                System.out.println("   notification: " + posted.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                        + ": " + posted.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
        }
    }

    /**
     * Android's PDF renderer, a device part that Robolectric cannot run: reads the page count and
     * page sizes with iText and leaves each page blank.
     */
    @Implements(PdfRenderer.class)
    public static class HostPdfRenderer {

        /**
         * One size per page, with the page's rotation applied.
         */
        private final List<com.itextpdf.text.Rectangle> pages = new ArrayList<>();
        @RealObject
        private PdfRenderer real;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // Reads the page count and sizes through the descriptor's stream, iText numbering
            // pages from 1, then closes the reader.
            com.itextpdf.text.pdf.PdfReader reader = new com.itextpdf.text.pdf.PdfReader(new FileInputStream(input.getFileDescriptor()));
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                pages.add(reader.getPageSizeWithRotation(i));
            }
            reader.close();
        }

        @Implementation
        protected int getPageCount() {
            return pages.size();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds a real Page by reflection; its constructor is the shadowed one in
            // HostPdfPage, which looks up the page's size here.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        }

        /**
         * Nothing is held beyond the page list, so closing does nothing.
         */
        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class HostPdfPage {

        private com.itextpdf.text.Rectangle size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The size comes from the renderer's shadow by index; an index past the last page
            // throws from the list.
            size = ((HostPdfRenderer) Shadow.extract(renderer)).pages.get(index);
        }

        @Implementation
        protected int getWidth() {
            // Widths and heights are truncated to whole points.
            return (int) size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) size.getHeight();
        }

        /**
         * Rendering leaves the destination bitmap as it was.
         */
        @Implementation
        protected void render(Bitmap destination, android.graphics.Rect clip, android.graphics.Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}

package com.teltezo.claimit.presentation;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Steps the report-form tests share: open a task from the main screen, tap a choice row, pick a
 * date, read the snackbar, run the upload and read what the study server holds for a task.
 */
public final class ReportForms {

    private ReportForms() {
    }

    /**
     * Opens the main screen, waits until the timeline has scheduled the task for today, taps its
     * row and returns the intent the app started for it.
     */
    public static Intent openTask(Intent main, long taskID, Class<? extends Activity> screen) {
        // A tall screen, so that the timeline lays out every task row.
        RuntimeEnvironment.setQualifiers("+h4000dp");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        String title = DatabaseHelper.getStageTask(taskID).blockingGet().getTaskTitle();
        View[] row = new View[1];
        waitFor(() -> DatabaseHelper.getTask(taskID).blockingGet() != null
                && (row[0] = rowWithText(activity.getWindow().getDecorView(), title)) != null);
        row[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = startedActivity(activity, screen);
        if (intent == null) {
            throw new AssertionError(title + " did not open " + screen.getSimpleName());
        }
        return intent;
    }

    /**
     * Taps the choice row showing that label in the list with that id (the rows take the taps).
     */
    public static void tapChoice(Activity activity, int listID, String label) {
        RecyclerView list = activity.findViewById(listID);
        View row = rowWithText(list, label);
        if (row == null) {
            throw new AssertionError("no choice " + label);
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view that opens a date picker, sets the date and confirms it.
     */
    public static void pickDate(Activity activity, int fieldID, LocalDate date) {
        StudyServerRule.tap(activity, fieldID);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers "yes" to the confirmation dialog on top.
     */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of the snackbar the screen shows; the snackbar is then left to time out, so that
     * the next one shows on its own.
     */
    public static String snackbar(Activity activity) {
        String text = null;
        for (int i = 0; i < 20 && text == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text = snackbar(activity.getWindow().getDecorView());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return text;
    }

    private static String snackbar(View view) {
        String text = null;
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            text = String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = snackbar(group.getChildAt(i));
                text = found != null ? found : text;
            }
        }
        return text;
    }

    /**
     * Runs the upload job as the system would and returns the answers the study server then holds
     * for the task.
     */
    public static JsonArray uploadAndReadAnswers(StudyServerRule studyServer, long taskID) throws Exception {
        JobIntentService service = Robolectric.buildService(SyncAPIService.class).create().get();
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        String token = new SettingsRepository(App.getAppContext()).getToken().getAccessToken();
        JsonObject data = studyServer.server().state().sync(token, "0", "").getAsJsonObject("data");
        JsonArray answers = new JsonArray();
        for (JsonElement task : data.getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("taskID").getAsLong() == taskID) {
                answers.addAll(task.getAsJsonObject().getAsJsonArray("answer"));
            }
        }
        return answers;
    }

    /**
     * The clickable view (or its nearest clickable parent) of the visible view showing that text.
     */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.teltezo.claimit.presentation.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.request.Diagnostics;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.framework.persistance.db.HotFlashLog;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens, the sync service and the database helper.
 */
public class Utils {

    private static final long SECONDS_PER_DAY = 24 * 60 * 60;

    private Utils() {
    }

    /*
     * Dates and times
     */

    /**
     * Formats in the device's zone as Constants.DATE_FORMAT ("yyyy-MM-dd HH:mm:ss Z"), the form the
     * server receives and sends back. null formats the current time. convertTimeZoneToDateTime
     * reads the result back to the same instant.
     */
    public static String convertDateTimeToTimeZone(DateTime dateTime) {
        DateTime value = dateTime == null ? new DateTime() : dateTime;
        return value.withZone(DateTimeZone.getDefault()).toString(Constants.DATE_FORMAT, Locale.ENGLISH);
    }

    /**
     * Formats in the device's zone as Constants.DATE_TIME_FORMAT, with no offset.
     */
    public static String convertDateTimeWithoutTimeZone(DateTime dateTime) {
        return dateTime.withZone(DateTimeZone.getDefault()).toString(Constants.DATE_TIME_FORMAT, Locale.ENGLISH);
    }

    /**
     * Reads a Constants.DATE_FORMAT string, as written by convertDateTimeToTimeZone, and returns the
     * instant in the device's zone. Text in any other form throws IllegalArgumentException.
     */
    public static DateTime convertTimeZoneToDateTime(String date) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(Constants.DATE_FORMAT).withLocale(Locale.ENGLISH);
        return formatter.parseDateTime(date);
    }

    /**
     * Reads a Constants.DATE_TIME_FORMAT string (no offset) and returns it in the device's zone.
     * With isUTC the text is taken as UTC time, otherwise as the device's own time.
     */
    public static DateTime convertToLocal(String date, boolean isUTC) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(Constants.DATE_TIME_FORMAT).withLocale(Locale.ENGLISH);
        if (isUTC) {
            formatter = formatter.withZone(DateTimeZone.UTC);
        }
        return formatter.parseDateTime(date).withZone(DateTimeZone.getDefault());
    }

    /**
     * The device's zone id, such as "America/New_York". DashboardInteractor compares the stored
     * value with DateTimeZone.getDefault().getID().
     */
    public static String getTimezone() {
        return DateTimeZone.getDefault().getID();
    }

    /**
     * The current time in US Eastern time, as Constants.DATE_TIME_FORMAT. Callers append "(EST)".
     */
    public static String getESTDateTime() {
        return new DateTime(DateTimeZone.forID("America/New_York")).toString(Constants.DATE_TIME_FORMAT, Locale.ENGLISH);
    }

    /*
     * Schedule math. Offsets and spans in StageDetails and TimeTaskDetails are seconds, unless
     * their unit is MONTH_UNIT, in which case they count calendar months.
     */

    public static TimeTaskDetails getTimeTaskDetails(String json) {
        return new Gson().fromJson(json, TimeTaskDetails.class);
    }

    /**
     * The length of a stage in seconds. With MONTH_UNIT, endTime is a number of months counted
     * from startMillis; otherwise it already is seconds.
     */
    public static long getEndTime(StageDetails.TIMEUNIT timeUnit, long startMillis, long endTime) {
        if (timeUnit == StageDetails.TIMEUNIT.MONTH_UNIT) {
            DateTime start = new DateTime(startMillis);
            return (start.plusMonths((int) endTime).getMillis() - startMillis) / 1000;
        }
        return endTime;
    }

    /**
     * Whole days in a span of seconds, rounded down: 172800 and 200000 both give 2.
     */
    public static int getDay(long seconds) {
        return (int) (seconds / SECONDS_PER_DAY);
    }

    /**
     * Days in a span of seconds, rounded up: 172800 gives 2, 200000 gives 3.
     */
    public static int getDayCeiling(long seconds) {
        return (int) Math.ceil(seconds / (double) SECONDS_PER_DAY);
    }

    /**
     * The task's start offset in seconds. A startDateUnit of MONTH_UNIT turns startDate from months
     * into seconds, counted from the start of today.
     */
    public static long getStartDate(TimeTaskDetails details) {
        return toSeconds(details.getMonthUnit(), details.getStartDate());
    }

    /**
     * The task's end offset in seconds. An endDateUnit of MONTH_UNIT turns endDate from months into
     * seconds, counted from the start of today.
     */
    public static long getEndDate(TimeTaskDetails details) {
        return toSeconds(details.getTimeUnit(), details.getEndDate());
    }

    private static long toSeconds(StageDetails.TIMEUNIT timeUnit, long value) {
        if (timeUnit == StageDetails.TIMEUNIT.MONTH_UNIT) {
            return getEndTime(timeUnit, new DateTime().withTimeAtStartOfDay().getMillis(), value);
        }
        return value;
    }

    /**
     * The title followed by the date, for example "Daily Diary (Mar 04, 2021)". The raw title stays
     * at the front, so a title search still finds it.
     */
    public static String getTaskTitle(LocalDate date, String title) {
        return title + " (" + date.toString("MMM dd, yyyy", Locale.ENGLISH) + ")";
    }

    /**
     * Like getTaskTitle, with the day before the task's active start: a task opening on Mar 05 is
     * titled with Mar 04.
     */
    public static String getTaskTitleWithDayOffset(DateTime activeStartTime, StageTask stageTask) {
        return getTaskTitle(activeStartTime.minusDays(1).toLocalDate(), stageTask.getTaskTitle());
    }

    /**
     * The earliest time an entry of this task may be dated: its active start. Declared to throw
     * JSONException because StoolImagePresenterImpl catches it around this call.
     */
    public static DateTime manageMinDate(Task task) throws JSONException {
        return task.getActiveStartTime();
    }

    /**
     * The latest time an entry of this task may be dated: its active end once that has passed.
     * null while the window is still open; callers then use the current time.
     */
    public static DateTime manageMaxDate(Task task) {
        DateTime activeEndTime = task.getActiveEndTime();
        if (activeEndTime != null && activeEndTime.isBeforeNow()) {
            return activeEndTime;
        }
        return null;
    }

    /*
     * Hot flash logs. logDate is stored as Constants.DATE_TIME_FORMAT.
     */

    /**
     * The time a new log of the task starts. When the newest stored log is from an earlier day
     * (it was discarded or ran out there), the new log covers today from its start, midnight;
     * otherwise it starts now. The formatter reads the stored logDate. Nothing is written.
     */
    public static DateTime checkForDiscardLog(long taskID, DateTimeFormatter formatter) {
        DateTime now = new DateTime();
        List<HotFlashLog> logs = DatabaseHelper.getHotFlashList(taskID);
        if (!logs.isEmpty()) {
            String lastLogDate = logs.get(logs.size() - 1).getLogDate();
            DateTime lastLogDay = formatter.parseDateTime(lastLogDate).withTimeAtStartOfDay();
            if (lastLogDay.isBefore(now.withTimeAtStartOfDay())) {
                return now.withTimeAtStartOfDay();
            }
        }
        return now;
    }

    /**
     * True when the open log got no entry on its own day: its entries are empty and its logDate
     * is on an earlier day than today. Callers then mark it discarded and start a new log. A log
     * with entries is left to the expiry check instead.
     */
    public static boolean isCurrentLogDiscarded(HotFlashLog log) {
        if (!TextUtils.isEmpty(log.getEntries())) {
            return false;
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern(Constants.DATE_TIME_FORMAT);
        DateTime logDay = formatter.parseDateTime(log.getLogDate()).withTimeAtStartOfDay();
        return logDay.isBefore(new DateTime().withTimeAtStartOfDay());
    }

    /*
     * Dynamic tags
     */

    /**
     * The stored value of a dynamic tag, or "" when none is stored.
     */
    public static String getDynamicTag(String tag) {
        DynamicTags dynamicTags = DatabaseHelper.getDynamicTags(tag);
        if (dynamicTags == null || dynamicTags.getValue() == null) {
            return "";
        }
        return dynamicTags.getValue();
    }

    /**
     * The name between the first "{{" and the following "}}": "Your {{symptoms}} today" gives
     * "symptoms". "" when there is none.
     */
    public static String getDynamicVariableName(String text) {
        int start = text.indexOf("{{");
        if (start < 0) {
            return "";
        }
        int end = text.indexOf("}}", start + 2);
        if (end < 0) {
            return "";
        }
        return text.substring(start + 2, end);
    }

    /**
     * The dynamic tag a question of this task refers to. For a repeating task whose row is active
     * now, the tag is read under "variable;yyyy-MM-dd" for that row's date, as repeating tasks store
     * it; otherwise under the bare name. null when nothing is stored.
     */
    public static DynamicTags getSymptoms(long taskID, String variable) {
        Task task = DatabaseHelper.getTask(taskID).blockingGet();
        if (task != null && getTimeTaskDetails(task.getTimeTaskDetails()).isRepeat()) {
            return DatabaseHelper.getDynamicTags(variable + Constants.SEPARATOR
                    + task.getDate().toString(Constants.DATE_DEFAULT_FORMAT));
        }
        return DatabaseHelper.getDynamicTags(variable);
    }

    /*
     * Network and files
     */

    /**
     * Downloads the file at url into App.filePath(), named fileName or, when that is null, the URL's
     * last path segment. Runs on the calling thread. Returns the local path, or "" when the
     * download fails (a partial file is removed).
     */
    public static String downloadPDF(String url, String fileName) {
        String name = fileName != null ? fileName : Uri.parse(url).getLastPathSegment();
        File file = new File(App.filePath() + File.separator + name);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            try (InputStream inputStream = connection.getInputStream();
                 OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            if (file.exists()) {
                file.delete();
            }
            return "";
        }
    }

    /**
     * data.url of a successful upload reply ({"status":true,"data":{"url":...}}), or "" for
     * anything else, including the "" a failed call is replaced with.
     */
    public static String getURL(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getBoolean("status")) {
                return object.getJSONObject("data").getString("url");
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
        return "";
    }

    /**
     * A plain-text multipart part.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static Diagnostics getDiagnostics(Context context, ISettingsRepository settingsRepository) {
        return new Diagnostics();
    }

    /**
     * A scratch PDF path in the app's cache folder, overwritten on each use.
     */
    public static String getTempFilePath(Context context) {
        return new File(context.getCacheDir(), "temp.pdf").getAbsolutePath();
    }

    /**
     * The scratch image file in the app's cache folder that crops are written to.
     */
    public static File getTempImageFile(Context context) {
        return new File(context.getCacheDir(), "temp_image.jpg");
    }

    public static void deleteTempImage(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                builder.append(String.format(Locale.ENGLISH, "%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /*
     * Text
     */

    /**
     * Removes inline CSS font sizes ("font-size: 14px;") so the text uses the app's own size.
     * Callers also pass JSON that holds HTML, so quotes and backslashes are never removed.
     */
    public static String replaceFontSize(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        return html.replaceAll("font-size\\s*:\\s*[^;\"'\\\\]*;?", "");
    }

    /**
     * Keeps only digits and the decimal point: "12 months" gives "12".
     */
    public static String getNumberOnly(String text) {
        return text.replaceAll("[^0-9.]", "");
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The first count English short month names ("Jan", "Feb", ...), the form "MMM, YYYY" parses.
     * The list is mutable: the screens append "Unknown".
     */
    public static List<String> getMonths(int count) {
        String[] months = new DateFormatSymbols(Locale.ENGLISH).getShortMonths();
        return new ArrayList<>(Arrays.asList(months).subList(0, count));
    }

    /**
     * The current year and the 100 years before it, newest first.
     */
    public static List<String> getYears() {
        List<String> years = new ArrayList<>();
        int currentYear = new LocalDate().getYear();
        for (int year = currentYear; year >= currentYear - 100; year--) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    /**
     * The string resource of that name, such as an icon font glyph; "" when there is none.
     */
    public static String byIdName(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return "";
        }
        return resources.getString(id);
    }

    /*
     * Views
     */

    /**
     * Only builds the Snackbar; callers call show().
     */
    public static Snackbar showSnackBar(View view, String message, int duration) {
        return Snackbar.make(view, message, duration);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The view's text, trimmed.
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * view may be null (no focused view), in which case nothing happens.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * view may be null (no focused view), in which case nothing happens.
     */
    public static void showKeyboard(Activity activity, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows a spinner dialog that the user cannot cancel; the caller dismisses it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

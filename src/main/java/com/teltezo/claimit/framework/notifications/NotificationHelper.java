/*
 * Rebuilds the app's alarms from stored tasks and the current stage's settings, as AlarmManager
 * broadcasts to AlarmReceiver. initAlertTime is the entry point. For an active study whose trial
 * is not completed, it first decides which tasks get a daily repeating alarm from their dependency
 * rules, then sets one daily group alarm from the stage JSON. It then sets exact one-shot alarms
 * for NotificationAlert rows not yet shown. Every database read and write here blocks the calling
 * thread. Whether group notifications apply is decided afresh on each check by re-reading and
 * parsing the stage details through the injected settings repository.
 */
package com.teltezo.claimit.framework.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.framework.persistance.db.NotificationAlert;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {

    /**
     * Request code of the group alarm. A per-task daily alarm adds its alert time to it, so each
     * alert time keeps its own alarm.
     */
    public static final int ALARM_TYPE_RTC = 100;
    /**
     * Key in the stage details JSON whose array holds the group notification entries; a missing
     * key or an empty array turns group scheduling off.
     */
    private static final String NOTIFICATIONANDROID = "notificationListAndroid";
    /**
     * Static, so it keeps counting across helper instances in the process; it only grows, wrapping
     * like any int on overflow.
     */
    private static int oneShotRequestCounter;
    /**
     * This and the AlarmManager field are overwritten by every scheduling call and hold only the
     * most recent values.
     */
    private PendingIntent alarmIntentRTC;
    private AlarmManager alarmManagerRTC;
    private Context context;
    /**
     * Set by the app component in the constructor; getNotificationList reads the current task
     * model from it.
     */
    @Inject
    ISettingsRepository repository;

    private NotificationHelper(Context context) {
        this.context = context;
        // Injection runs here, so the repository is set before any method that reads stage details
        // can be called.
        App.getAppComponent().inject(this);
    }

    /**
     * The only way to get an instance: the builder rejects a null context and keeps the
     * application context rather than the caller's.
     */
    public static NotificationHelper init(Context context) {
        return new NotificationHelper.Builder(context).build();
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Enables AlarmBootReceiver at runtime without killing the app; calling it again just sets the
     * same state.
     */
    public static void enableBootReceiver(Context context) {
        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * alertTime is seconds after local midnight: for 32400 the first trigger is 09:00 today and
     * the request code is 100 + 32400 = 32500. PendingIntent matching ignores extras, so this code
     * keeps alarms for different alert times apart, and the same alert time replaces its earlier
     * alarm.
     */
    private void scheduleRepeatingNotification(long alertTime) {
        DateTime dateTime = new DateTime().withTimeAtStartOfDay().plusSeconds((int) alertTime);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("alertTime", alertTime);
        alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC + (int) alertTime, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManagerRTC = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManagerRTC != null) {
            // Repeats daily from the first trigger; the system may shift each delivery to batch
            // wake-ups.
            alarmManagerRTC.setInexactRepeating(AlarmManager.RTC_WAKEUP, dateTime.getMillis(), AlarmManager.INTERVAL_DAY, alarmIntentRTC);
        }
    }

    /**
     * The per-task and group alarms are set only while isStudyActive returns tasks and the trial
     * is not completed, but one-shot alerts are considered on every call. A JSON error in the
     * group check is logged and counts as no group scheduling.
     */
    public void initAlertTime() {
        List<Task> taskList = DatabaseHelper.isStudyActive();
        boolean trialCompleted = DatabaseHelper.isTrialCompleted();
        if (!taskList.isEmpty() && !trialCompleted) {
            boolean isNeedToScheduleGroupNotification = false;

            try {
                isNeedToScheduleGroupNotification = isNeedToScheduleGroupNotification();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setScheduleNotification(taskList, isNeedToScheduleGroupNotification);
            initGroupNotification();
        }
        // Runs even when the study branch above is skipped; it makes its own group check.
        scheduleTaskNotification();

    }

    /**
     * Each branch needs isShowAlert, and the branches are tried in order, so a task with a
     * dependency scheduled task is judged only by that rule. All three pass 0 as
     * previousAlertTime, so a task whose alert time is 0 never gets an alarm from them.
     */
    private void setScheduleNotification(List<Task> taskList, boolean isNeedToScheduleGroupNotification) {
        for (Task task : taskList) {
            StageTask stageTask = DatabaseHelper.getStageTask(task.getTaskID()).blockingGet();
            TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(task.getTimeTaskDetails());
            if (task.getDependencyScheduledTask() != 0 && task.isShowAlert()) {
                setDependencyScheduledTask(task, 0);
            } else if (stageTask.getDependencyTaskID() != 0 && task.isShowAlert()) {
                setNotificationAlertTime(timeTaskDetails, stageTask, task, 0);
            } else if (task.isShowAlert()) {
                setRepeatingNotificationTime(task, 0);

            }
            // With group notifications on, every task in the list is marked as shown and saved,
            // whether or not a branch above scheduled it.
            if (isNeedToScheduleGroupNotification) {
                task.setShowAlertState(true);
                task.update().blockingGet();
            }
        }
    }

    /**
     * A repeating task looks up today's instance of its dependency; a one-off task looks up the
     * appointment task. Nothing happens unless that task exists, is completed and has a positive
     * actual occurrence. Then a non-zero startTimeRelativeTo wins, then a non-empty tag, else a
     * plain daily alarm.
     */
    private void setNotificationAlertTime(TimeTaskDetails timeTaskDetails, StageTask stageTask, Task task, long previousAlertTime) {
        Task depTask;
        if (timeTaskDetails.isRepeat()) {
            depTask = DatabaseHelper.getTask(stageTask.getDependencyTaskID(), LocalDate.now()).blockingGet();
        } else {
            depTask = DatabaseHelper.getAppointmentTask(stageTask.getDependencyTaskID()).blockingGet();
        }
        if (depTask != null) {
            if (depTask.isCompleted()) {
                if (depTask.getActualOccurrence() > 0) {
                    if (timeTaskDetails.getStartTimeRelativeTo() != 0) {
                        setStartTimeRelativeTo(depTask, timeTaskDetails, task, previousAlertTime);
                    } else if (!TextUtils.isEmpty(timeTaskDetails.getStartTimeRelativeToTag())) {
                        setStartTimeRelativeToTag(timeTaskDetails, task, previousAlertTime);
                    } else {
                        setRepeatingNotificationTime(task, previousAlertTime);
                    }
                }
            }
        }
    }

    /**
     * Marks and saves the task before the alert-time check, so it counts as shown even when no
     * alarm is set.
     */
    private void setRepeatingNotificationTime(Task task, long previousAlertTime) {
        task.setShowAlertState(true);
        task.update().blockingGet();
        if (previousAlertTime != task.getAlertTime()) {
            scheduleRepeatingNotification(task.getAlertTime());
        }
    }

    /**
     * A repeating task's tag value is stored per day, keyed by the tag name, a semicolon and the
     * task date in yyyy-MM-dd form. The value is a 12-hour clock time placed on today's date. The
     * task is marked and scheduled only while now is after start and before end: for 08:00 AM with
     * start 3600 and end 7200, the window is 09:00 to 10:00 today.
     */
    private void setStartTimeRelativeToTag(TimeTaskDetails timeTaskDetails, Task task, long previousAlertTime) {
        DynamicTags d;
        if (timeTaskDetails.isRepeat()) {
            d = DatabaseHelper.getDynamicTags(timeTaskDetails.getStartTimeRelativeToTag() + ";" + task.getDate().toString("yyyy-MM-dd"));

        } else {
            d = DatabaseHelper.getDynamicTags(timeTaskDetails.getStartTimeRelativeToTag());
        }
        if (d != null && !TextUtils.isEmpty(d.getValue())) {
            DateTime dateTime = new DateTime();
            // The pattern uses hh and a, so the stored value must carry an AM/PM marker or parsing
            // throws.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd hh:mm a");
            DateTime parseDateTime = formatter.parseDateTime(dateTime.toString("yyyy-MM-dd") + " " + d.getValue());
            DateTime startTime = parseDateTime.plusSeconds((int) timeTaskDetails.getStartTime());
            DateTime endTime = parseDateTime.plusSeconds((int) timeTaskDetails.getEndTime());
            DateTime currentTime = new DateTime();
            if (startTime.isBeforeNow() && currentTime.isBefore(endTime)) {
                if (previousAlertTime != task.getAlertTime()) {
                    task.setShowAlertState(true);
                    task.update().blockingGet();
                    scheduleRepeatingNotification(task.getAlertTime());
                }
            }
        }
    }

    /**
     * task is the dependency and task1 is the task that gets the alarm. The window is measured
     * from the dependency's update time: updated at 10:00 with start 1800 and end 3600 gives 10:30
     * to 11:00, and the alarm is set only if now falls inside it.
     */
    private void setStartTimeRelativeTo(Task task, TimeTaskDetails timeTaskDetails, Task task1, long previousAlertTime) {
        DateTime updateTime = task.getUpdateTime();
        DateTime startTime = updateTime.plusSeconds((int) timeTaskDetails.getStartTime());
        DateTime endTime = updateTime.plusSeconds((int) timeTaskDetails.getEndTime());
        DateTime currentTime = new DateTime();
        if (startTime.isBeforeNow() && currentTime.isBefore(endTime)) {
            if (previousAlertTime != task1.getAlertTime()) {
                task1.setShowAlertState(true);
                task1.update().blockingGet();
                scheduleRepeatingNotification(task1.getAlertTime());
            }
        }
    }

    /**
     * Looks up yesterday's instance of the scheduled dependency. The task is marked and gets its
     * daily alarm only when that instance exists and its actual occurrence is 0, so a missing
     * instance means no alarm.
     */
    private void setDependencyScheduledTask(Task task, long previousAlertTime) {
        LocalDate date = LocalDate.now();
        Task depTask = DatabaseHelper.getTask(task.getDependencyScheduledTask(), date.minusDays(1)).blockingGet();
        if (depTask != null) {
            if (depTask.getActualOccurrence() == 0) {
                task.setShowAlertState(true);
                task.update().blockingGet();
                if (previousAlertTime != task.getAlertTime()) {
                    scheduleRepeatingNotification(task.getAlertTime());
                }
            }
        }
    }

    /**
     * Only the first entry of the array is used: its alertTime string is parsed as seconds after
     * midnight, and the whole entry is passed on as the alarm's JSON payload.
     */
    private void initGroupNotification() {
        try {
            if (isNeedToScheduleGroupNotification()) {
                JSONObject jsonObject = getNotificationList();
                if (jsonObject != null) {
                    JSONArray notificationList = jsonObject.getJSONArray(NOTIFICATIONANDROID);
                    if (notificationList.length() > 0) {
                        JSONObject object = notificationList.getJSONObject(0);
                        long alertTime = Long.parseLong(object.getString("alertTime"));
                        scheduleGroupRepeatingNotification(alertTime, object.toString());
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips everything when group notifications are off; a JSON error in that check is logged, and
     * scheduling goes ahead.
     */
    private void scheduleTaskNotification() {
        try {
            if (!isNeedToScheduleGroupNotification()) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<NotificationAlert> notificationList = DatabaseHelper.getNotificationList();
        for (NotificationAlert notificationAlert : notificationList) {
            // Marking and saving before scheduling means each alert row gets at most one alarm,
            // however many times this runs.
            if (!notificationAlert.isShowAlertState()) {
                notificationAlert.setShowAlertState(true);
                notificationAlert.update().blockingGet();
                scheduleTask(notificationAlert);
            }

        }
    }

    /**
     * Sets an exact one-shot wake-up at the alert's own time, carrying its message, task date and
     * task ID as extras.
     */
    private void scheduleTask(NotificationAlert notificationAlert) {
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("text", notificationAlert.getAlertMessage());
        alarmIntent.putExtra("key_date", notificationAlert.getTaskDate().toString("yyyy-MM-dd"));
        alarmIntent.putExtra("task_id", notificationAlert.getTaskID());
        // A time-based request code gives each one-shot alert its own PendingIntent, so it does
        // not replace the others or the daily alarm. A running counter keeps calls in the same
        // millisecond apart.
        alarmIntentRTC = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis() + oneShotRequestCounter++, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManagerRTC = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManagerRTC != null) {

            alarmManagerRTC.setExact(AlarmManager.RTC_WAKEUP, notificationAlert.getAlertTime().getMillis(), alarmIntentRTC);

        }
    }

    /**
     * Uses the fixed request code ALARM_TYPE_RTC, so each call replaces the previous group alarm
     * rather than adding one; the payload travels under the extra key id.
     */
    private void scheduleGroupRepeatingNotification(long alertTime, String notificationJSON) {
        DateTime dateTime = new DateTime().withTimeAtStartOfDay().plusSeconds((int) alertTime);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("id", notificationJSON);

        alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManagerRTC = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManagerRTC != null) {
            alarmManagerRTC.setInexactRepeating(AlarmManager.RTC_WAKEUP, dateTime.getMillis(), AlarmManager.INTERVAL_DAY, alarmIntentRTC);
        }
    }

    /**
     * True only when the stage JSON exists, has the key and holds a non-empty array; a value under
     * the key that is not an array makes getJSONArray throw.
     */
    private boolean isNeedToScheduleGroupNotification() throws JSONException {
        boolean isNeedToScheduleGroupNotification = false;
        JSONObject jsonObject = getNotificationList();
        if (jsonObject != null && jsonObject.has(NOTIFICATIONANDROID)) {
            isNeedToScheduleGroupNotification = true;
            JSONArray notificationList = jsonObject.getJSONArray(NOTIFICATIONANDROID);

            if (notificationList.length() <= 0) {
                isNeedToScheduleGroupNotification = false;
            }
        }
        return isNeedToScheduleGroupNotification;
    }

    /**
     * Returns null when no current task model is stored or its stage details are empty or "{}".
     * Otherwise it parses them, and malformed text throws JSONException to the caller.
     */
    private JSONObject getNotificationList() throws JSONException {
        JSONObject jsonObject = null;
        CurrentTaskModel currentTaskModel = repository.getCurrentTaskModel();
        if (currentTaskModel != null) {
            // The stage comes from the current task model's stage ID, so group settings follow
            // whichever stage is current.
            StageTask stageTask = DatabaseHelper.getStageTaskWithLimit(currentTaskModel.getStageID()).blockingGet();
            String stageDetails = stageTask.getStageDetails();
            if (!TextUtils.isEmpty(stageDetails) && !stageDetails.equalsIgnoreCase("{}")) {
                jsonObject = new JSONObject(stageDetails);
            }
        }
        return jsonObject;
    }

    private static class Builder {
        private final Context context;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context.getApplicationContext();
        }

        public NotificationHelper build() {
            return new NotificationHelper(context);
        }

    }
}

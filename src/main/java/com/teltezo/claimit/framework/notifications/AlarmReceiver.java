/*
 * Receives scheduled alarm broadcasts and uses the local task database and the intent's extras to
 * decide whether to post a reminder that opens LoginActivity. onReceive first injects the settings
 * repository and stores the context in mContext, since the later paths read them. There are three
 * such paths: a single dependent task, an interaction reminder for the current stage, and per-task
 * alerts. Each path ends in showNotification, which builds the notification through
 * buildLocalNotification on one shared channel and posts it under a fresh id.
 */
package com.teltezo.claimit.framework.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.login.LoginActivity;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmReceiver extends BroadcastReceiver {
    @Inject
    ISettingsRepository repository;

    /**
     * Set at the start of every onReceive call, and the helper methods read it, so none of them
     * works before onReceive has run on this instance.
     */
    private Context mContext;

    /**
     * Static, so the count keeps rising across receiver instances in the same process, and only
     * its sum with the clock matters.
     */
    private static int sNotificationCount;


    // Notification Channel constants
    // Name of the Notification Channel for trial reminders
    private static final String ANDROID_CHANNEL_NAME = "Trial Reminder";

    /**
     * Reused on every post, and creating a channel again with an existing id does not add a second
     * channel.
     */
    private static final String ANDROID_CHANNEL_ID = "Trial";


    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run first, because isTaskAvailable reads repository, which stays null until
        // injected.
        App.getAppComponent().inject(this);
        mContext = context;
        List<Task> tasks = DatabaseHelper.getActiveTasks();
        boolean trialCompleted = DatabaseHelper.isTrialCompleted();
        // A "task_id" extra always wins, even after trial completion. With active tasks and an
        // unfinished trial, an "id" extra posts the group reminder and any other alarm posts the
        // alert of each task due at its "alertTime" (of every task, without one). Otherwise
        // nothing is posted.
        if (intent.hasExtra("task_id"))
            scheduleDependentTaskNotification(intent);
        else if (!tasks.isEmpty() && !trialCompleted) {
            if (intent.hasExtra("id")) {
                scheduleGroupNotification(intent);
            } else {
                // -1 stands for a missing extra, which showTaskNotification treats as every task
                // that has an alert message.
                showTaskNotification(tasks, intent.getLongExtra("alertTime", -1));
            }
        }
    }

    private void scheduleDependentTaskNotification(Intent intent) {
        // 0 is the value when the extra is absent and is treated as no task.
        long task_id = intent.getLongExtra("task_id", 0);
        String date = intent.getStringExtra("key_date");
        String text = intent.getStringExtra("text");
        if (task_id != 0 && !TextUtils.isEmpty(date)) {
            // The date must be in the year-month-day form with dashes, and the task is looked up
            // for that day, not for today.
            LocalDate requestedDate = LocalDate.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"));
            // Waits for the database lookup on the receiver's thread, and a null result means
            // there is no record for that id and day.
            Task taskObj = DatabaseHelper.getTask(task_id, requestedDate).blockingGet();
            // Posts only while that day's task is still incomplete, and uses the text extra as it
            // is, which may be null.
            if (taskObj != null && taskObj.isCompleted() == false)
                showNotification(new Pair<>(mContext.getString(R.string.app_name), text));
        }
    }

    private void scheduleGroupNotification(Intent intent) {
        String idJson = intent.getStringExtra("id");
        try {
            // The "id" extra holds a JSON object, not a number. A missing key or malformed JSON
            // throws JSONException, which ends the method without posting.
            JSONObject jsonObject = new JSONObject(idJson);
            if (jsonObject.getString("notificationType").equalsIgnoreCase("interaction_reminder")) {
                // A reminder is considered only when at least one completed task exists and has an
                // update time.
                Task task = DatabaseHelper.getLatestCompletedTask();
                if (task != null) {
                    if (task.getUpdateTime() != null) {
                        Task taskObj = isTaskAvailable();
                        // True only when an open task exists and its active start falls on a day
                        // other than today. No open task, or one that starts today, gives false.
                        // For example, an open task whose active start was yesterday gives true,
                        // and the reminder posts.
                        boolean isAfterCurrentDate = taskObj == null || taskObj.getActiveStartTime().toLocalDate().isEqual(LocalDate.now()) ? false : true;
                        if (isAfterCurrentDate) {
                            showNotification(new Pair<>(mContext.getString(R.string.app_name), jsonObject.getString("alertMessage")));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Returns the first of today's tasks that is in the current stage and counts as open, or null
     * when there is no CurrentTaskModel or no match. A task with a scheduled dependency counts as
     * open only if that dependency's record for yesterday has zero actual occurrences. A task in a
     * dependency group is checked through setTaskDetails, and a task with neither counts as open
     * at once.
     */
    private Task isTaskAvailable() {
        List<Task> taskList = DatabaseHelper.getTodayTaskList();
        CurrentTaskModel currentTaskModel = repository.getCurrentTaskModel();
        if (currentTaskModel == null)
            return null;
        for (Task obj : taskList) {
            // One blocking lookup per task to find the stage it belongs to.
            StageTask taskObj = DatabaseHelper.getStageTask(obj.getTaskID()).blockingGet();
            if (taskObj.getStageID() == currentTaskModel.getStageID()) {
                if (obj.getDependencyScheduledTask() != 0) {
                    LocalDate localDate = LocalDate.now();
                    // Checks the dependency's record for yesterday (today minus one day), not for
                    // today.
                    Task dTask = DatabaseHelper.getTask(obj.getDependencyScheduledTask(), localDate.minusDays(1)).blockingGet();
                    if (dTask != null && dTask.getActualOccurrence() == 0)
                        return obj;
                } else if (obj.getDependencyGroupID() != 0) {
                    Task groupTask = setTaskDetails(obj);
                    // A group task that fails the check does not end the search, and the loop
                    // moves on to the next task.
                    if (groupTask != null)
                        return groupTask;
                } else {
                    return obj;
                }
            }
        }
        return null;
    }

    //this method for finding out task is active or not during next day
    private Task setTaskDetails(Task taskObj) {
        int groupID = taskObj.getDependencyGroupID();
        // Only a group with no tasks on this task's date goes on to the next-day check, so any
        // group task on that date leads to null.
        List<Task> dependentList = DatabaseHelper.getGroupTasks(groupID, taskObj.getDate());
        if (dependentList.size() == 0) {
            TimeTaskDetails details = Utils.getTimeTaskDetails(taskObj.getTimeTaskDetails());
            if (details.isStartNextDay()) {
                Task dTask = DatabaseHelper.getLatestCompletedGroupTask(groupID);
                if (dTask != null) {
                    // Takes the calendar day of the update time in the default time zone, the same
                    // zone the new LocalDate uses for today.
                    DateTime datetime = new DateTime(dTask.getUpdateTime());
                    LocalDate localDate = new LocalDate();
                    // For example, if the group's last completion was yesterday, the days differ
                    // and the task is returned, while a completion earlier today gives null.
                    if (!datetime.toLocalDate().isEqual(localDate)) {
                        return taskObj;
                    }
                }

            }
        }
        return null;
    }

    private void showTaskNotification(List<Task> taskList, long alertTime) {
        for (Task obj : taskList) {
            // Skips tasks with a null or empty alert message. With alertTime -1 every remaining
            // task posts; otherwise only tasks whose alertTime equals the extra post, so one call
            // can post several notifications.
            if (!TextUtils.isEmpty(obj.getAlertMsg()) && (alertTime == -1 || obj.getAlertTime() == alertTime))
                showNotification(new Pair<>(mContext.getString(R.string.app_name), obj.getAlertMsg()));
        }
    }


    private void showNotification(Pair<String, String> label) {
        Intent notificationIntent = new Intent(mContext, LoginActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code 100 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, and each opens LoginActivity with CLEAR_TOP.
        PendingIntent intent = PendingIntent.getActivity(mContext, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = buildLocalNotification(intent, label);

        Notification notification = builder.build();
        NotificationManager notificationManager = NotificationHelper.getNotificationManager(mContext);
        // Casting keeps the low 32 bits of the millisecond clock, so notifications posted in
        // different milliseconds get separate ids and do not replace each other. Adding a running
        // count keeps ids distinct for notifications posted within the same millisecond too.
        int notificationId = (int) System.currentTimeMillis() + sNotificationCount++;
        notificationManager.notify(notificationId, notification);
    }


    /**
     * On API 26 and above it creates or refreshes the "Trial" channel and builds on it. Below that
     * the channel id stays empty, which NotificationCompat ignores on those versions.
     */
    public NotificationCompat.Builder buildLocalNotification(PendingIntent pendingIntent, Pair<String, String> label) {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(ANDROID_CHANNEL_ID,
                    ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = NotificationHelper.getNotificationManager(mContext);
            notificationManager.createNotificationChannel(channel);
            channelId = channel.getId();
        }
        // BigTextStyle lets a long message expand past one line, and auto-cancel removes the
        // notification once it is tapped.
        return new NotificationCompat.Builder(mContext, channelId)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(label.first)
                .setContentText(label.second)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(label.second))
                .setAutoCancel(true);
    }
}

/*
 * Drives the hot flash log screen. onCreate loads the task title, the max log count and the
 * current log, then shows the period the next entry covers. onSave appends an entry whose period
 * ends at periodEnd and moves the log's last log time to that end, so entries follow on without
 * gaps. The view then offers another entry (onRecordNewLog), closing the log (onNoAdditionalLog)
 * or leaving (onRemindMeLater). The fields set in onCreate are used by every later call, so
 * onCreate must run first.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import android.text.TextUtils;

import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogEntry;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry counts the hot flashes by severity since the log's last entry. A log covers one day;
 * it is completed when the participant has nothing more to report for it, or, when the screen is
 * opened as a reminder for a day that is over, with the entry that closes that day.
 */
public class HotFlashLogPresenterImpl implements HotFlashLogContract.Presenter {

    private static final String SHOWN_FORMAT = "MMM dd, yyyy hh:mm a";

    private final HotFlashLogContract.View view;
    private final HotFlashLogContract.Interactor interactor;
    private final DateTimeFormatter formatter = DateTimeFormat.forPattern(Constants.DATE_TIME_FORMAT);

    private long taskID;
    private HotFlashLogModel logModel;
    /**
     * 0 when the task details give no hotFlashDetails.maxLogCount: completion is then not checked.
     */
    private int maxLogCount;
    /**
     * True when the log being filled belongs to a day that is over.
     */
    private boolean closingPastDay;

    public HotFlashLogPresenterImpl(HotFlashLogContract.View view, HotFlashLogContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID, boolean isReminder) {
        this.taskID = taskID;
        StageTask stageTask = interactor.getStageTask(taskID);
        if (stageTask != null) {
            view.setUpTitle(stageTask.getTaskTitle());
            // A missing task leaves the title unset and maxLogCount at 0.
            maxLogCount = readMaxLogCount(stageTask.getTaskDetails());
        }
        logModel = interactor.getCurrentLog(taskID);
        // The log date must be in Constants.DATE_TIME_FORMAT; only its calendar day matters here.
        LocalDate logDay = formatter.parseDateTime(logModel.getLogDate()).toLocalDate();
        // A reminder for today's log is handled like a normal visit; only an earlier day switches
        // the screen to closing that day.
        closingPastDay = isReminder && logDay.isBefore(LocalDate.now());
        if (closingPastDay) {
            view.showReminderMessage(logDay.toString("MMM dd, yyyy", Locale.ENGLISH));
        }
        showPeriod();
    }

    private int readMaxLogCount(String details) {
        if (TextUtils.isEmpty(details)) {
            return 0;
        }
        try {
            // Missing keys or a non-number value throw JSONException, which also gives 0.
            return new JSONObject(details).getJSONObject("hotFlashDetails").getInt("maxLogCount");
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Example: a past-day log dated 09:15 has its period end at 23:59:59 of that same day;
     * otherwise the period ends now.
     */
    private DateTime periodEnd() {
        if (closingPastDay) {
            // The last second of the log's day.
            return formatter.parseDateTime(logModel.getLogDate()).withTimeAtStartOfDay()
                    .plusDays(1).minusSeconds(1);
        }
        return new DateTime();
    }

    private void showPeriod() {
        // Before the first entry the period starts at the log date; afterwards it starts at the
        // end of the last entry.
        String from = TextUtils.isEmpty(logModel.getLastLogTime()) ? logModel.getLogDate() : logModel.getLastLogTime();
        view.showPeriod(formatter.parseDateTime(from).toString(SHOWN_FORMAT, Locale.ENGLISH),
                periodEnd().toString(SHOWN_FORMAT, Locale.ENGLISH));
        view.showEntryCount(logModel.getLogEntries() == null ? 0 : logModel.getLogEntries().size());
    }

    @Override
    public void onSave(int mild, int moderate, int severe, int verySevere) {
        DateTime now = new DateTime();
        DateTime to = periodEnd();
        HotFlashLogEntry entry = new HotFlashLogEntry();
        entry.setMild(mild);
        entry.setModerate(moderate);
        entry.setSevere(severe);
        entry.setVerySevere(verySevere);
        entry.setFromTime(TextUtils.isEmpty(logModel.getLastLogTime()) ? logModel.getLogDate() : logModel.getLastLogTime());
        entry.setToTime(to.toString(Constants.DATE_TIME_FORMAT));
        entry.setLogEntryTime(now.toString(Constants.DATE_FORMAT));
        // Entries are copied into a new list, so the model gets a list it can grow even when the
        // stored one is missing.
        List<HotFlashLogEntry> entries = logModel.getLogEntries() == null
                ? new ArrayList<>() : new ArrayList<>(logModel.getLogEntries());
        entries.add(entry);
        logModel.setLogEntries(entries);
        // The next period starts where this one ends: an entry saved at 14:30 makes the next
        // period start at 14:30.
        logModel.setLastLogTime(to.toString(Constants.DATE_TIME_FORMAT));
        if (closingPastDay) {
            // The day is over, so this entry closes its log.
            completeLog(to);
            return;
        }
        // On this path the log stays open; it is closed only through onNoAdditionalLog.
        interactor.saveLog(taskID, logModel);
        checkCompletion();
        view.startSync();
        view.clearInput();
        view.showSaveOptions();
    }

    @Override
    public void onRecordNewLog() {
        // lastLogTime was moved by onSave, so the shown period now starts at the previous entry's
        // end.
        showPeriod();
    }

    @Override
    public void onNoAdditionalLog() {
        // Closing on request stamps the current time, whereas a past day is stamped with that
        // day's last second.
        completeLog(new DateTime());
    }

    @Override
    public void onRemindMeLater() {
        view.navigateBack();
    }

    private void completeLog(DateTime completedAt) {
        logModel.setCompleted(true);
        logModel.setCompletedDate(completedAt.toString(Constants.DATE_TIME_FORMAT));
        interactor.saveLog(taskID, logModel);
        checkCompletion();
        view.startSync();
        view.navigateBack();
    }

    private void checkCompletion() {
        // Skipped when no max count is known.
        if (maxLogCount > 0) {
            interactor.isLogCompleted(maxLogCount, taskID);
        }
    }
}

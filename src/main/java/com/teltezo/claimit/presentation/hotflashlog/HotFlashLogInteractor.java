/*
 * Builds the hot flash log a task's screen should fill and stores it back, all through synchronous
 * calls to DatabaseHelper. getCurrentLog either maps the task's last open log into a
 * HotFlashLogModel or, after marking a stale open log discarded, builds a fresh model that is not
 * yet stored. The presenter later hands the filled model to saveLog and then asks isLogCompleted.
 * Reads block the calling thread until the database answers.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.HotFlashLog;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogEntry;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Reads and writes the hot flash logs of a task in the local database, the same way the dashboard
 * does when it adds an entry.
 */
public class HotFlashLogInteractor extends BaseInteractor implements HotFlashLogContract.Interactor {

    @Inject
    public HotFlashLogInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public StageTask getStageTask(long taskID) {
        // blockingGet makes the read synchronous, so the caller waits for the task row.
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public HotFlashLogModel getCurrentLog(long taskID) {
        List<HotFlashLog> logs = DatabaseHelper.getHotFlashList(taskID);
        // Only the last stored log is looked at; older logs are left as they are.
        if (!logs.isEmpty()) {
            HotFlashLog last = logs.get(logs.size() - 1);
            if (!last.isCompleted() && !last.isExpired() && !last.isDiscarded()) {
                // An open log goes back to the screen unless Utils.isCurrentLogDiscarded rejects
                // it; a rejected log is closed as discarded here and a new one is built below.
                if (!Utils.isCurrentLogDiscarded(last)) {
                    return toModel(last);
                }
                last.setDiscarded(true);
                // The update is waited for, so the discarded flag is stored before the new log is
                // built.
                last.update().blockingGet();
            }
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern(Constants.DATE_TIME_FORMAT);
        // The start time from Utils.checkForDiscardLog serves both as the new log's date and as
        // the start of its first entry's period.
        String start = Utils.checkForDiscardLog(taskID, formatter).toString(Constants.DATE_TIME_FORMAT);
        HotFlashLogModel model = new HotFlashLogModel();
        model.setTaskID(taskID);
        // Ids run on from the stored count, with discarded and expired logs included: with three
        // logs stored, the new one gets id 4. The model is not stored until saveLog.
        model.setLogID(DatabaseHelper.getHotFlashList(taskID).size() + 1);
        model.setLogDate(start);
        model.setLastLogTime(start);
        // Label 1 until a log is completed, 2 afterwards.
        model.setLabel(DatabaseHelper.getCompletedLogCount(taskID).isEmpty() ? 1 : 2);
        model.setCompleted(false);
        model.setLogEntries(new ArrayList<>());
        return model;
    }

    private HotFlashLogModel toModel(HotFlashLog log) {
        HotFlashLogModel model = new HotFlashLogModel();
        model.setTaskID(log.getTaskID());
        model.setLogID(log.getLogID());
        model.setLogDate(log.getLogDate());
        model.setLastLogTime(log.getLastLogTime());
        model.setCompleted(log.isCompleted());
        model.setCompletedDate(log.getCompletedDate());
        model.setExpiredDate(log.getExpiredDate());
        model.setLabel(log.getLabel());
        // Entries are stored as a JSON array. Gson returns null for a null or "null" text, which
        // becomes an empty list so callers can add to it.
        List<HotFlashLogEntry> entries = new Gson().fromJson(log.getEntries(),
                new TypeToken<List<HotFlashLogEntry>>() {
                }.getType());
        model.setLogEntries(entries == null ? new ArrayList<>() : entries);
        return model;
    }

    @Override
    public void saveLog(long taskID, HotFlashLogModel model) {
        DatabaseHelper.saveLog(taskID, model);
    }

    @Override
    public boolean isLogCompleted(int maxLogCount, long taskID) {
        // Whether the task is done is decided in DatabaseHelper from maxLogCount and the task's
        // logs.
        return DatabaseHelper.isFlashLogCompleted(maxLogCount, taskID);
    }
}

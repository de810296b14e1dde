/*
 * Holds one log record tied to a task: a string of entries, completed, discarded and expired
 * flags, date and time strings, an integer label and an autoId. Each value is a public field and
 * also has a getter and setter. Extending BaseRXModel gives the instance the library's reactive
 * save, update and delete calls.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

public class HotFlashLog extends BaseRXModel {

    /**
     * Neither constructor sets this; it stays 0 until assigned through setAutoId or the field.
     */
    public int autoId;

    public int logID;

    public long taskID;

    public String entries;

    public boolean completed;

    public boolean discarded;

    public boolean expired;

    /**
     * Dates and times are kept as plain strings; nothing here parses them or checks their format.
     */
    public String completedDate;

    public String lastLogTime;

    public String logDate;

    public int label;

    public String expiredDate;


    /**
     * Gives an empty instance with every field at its Java default: 0, false or null.
     */
    public HotFlashLog() {
    }

    /**
     * Sets every field except autoId and expiredDate, which stay 0 and null.
     */
    public HotFlashLog(int logID, long taskID, String entries, boolean completed, boolean discarded, boolean expired, String completedDate, String lastLogTime, String logDate, int label) {
        this.logID = logID;
        this.taskID = taskID;
        this.entries = entries;
        this.completed = completed;
        this.discarded = discarded;
        this.expired = expired;
        this.completedDate = completedDate;
        this.lastLogTime = lastLogTime;
        this.logDate = logDate;
        this.label = label;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public int getLogID() {
        return logID;
    }

    public void setLogID(int logID) {
        this.logID = logID;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getEntries() {
        return entries;
    }

    public void setEntries(String entries) {
        this.entries = entries;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isDiscarded() {
        return discarded;
    }

    public void setDiscarded(boolean discarded) {
        this.discarded = discarded;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public String getLastLogTime() {
        return lastLogTime;
    }

    public void setLastLogTime(String lastLogTime) {
        this.lastLogTime = lastLogTime;
    }

    public String getLogDate() {
        return logDate;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }
}

/*
 * Holds one scheduled task record as public fields with getter and setter pairs, and inherits
 * DBFlow's RX2 model base so it can be saved and loaded through that library. Callers build it
 * either empty or through the fifteen-argument constructor, then fill the remaining fields with
 * setters. No method here checks or derives a value: every setter stores its argument as given,
 * and the getters return the stored field.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class Task extends BaseRXModel {
    /**
     * Four states with no transition logic in this class; callers choose the state through the
     * constructor or setStatus.
     */
    public enum STATUS {
        CURRENT,
        SUBMITTED,
        UPLOADED,
        COMPLETED
    }

    /**
     * Server-side fields are not covered by the full constructor, so they stay 0 or false until a
     * setter assigns them.
     */
    public int serverID;
    public boolean active;
    public boolean expired;

    public int groupID;
    public int dependencyGroupID;

    public String timeTaskDetails;


    public STATUS status;


    /**
     * Leaves every field at its Java default: numbers 0, booleans false, and references such as
     * status, dates and strings null.
     */
    public Task() {
    }

    /**
     * Sets fifteen of the twenty-three fields. It never sets serverID, active, expired, groupID,
     * dependencyGroupID, timeTaskDetails, updateTime or isUploaded, so these read as 0, false or
     * null until set separately.
     */
    public Task(DateTime timestamp, LocalDate date, long taskID, int maxOccurrence, int actualOccurrence, boolean completed, long alertTime, String alertMsg, boolean showAlert, boolean showAlertState, long dependencyScheduledTask, boolean showOnDependencyComplete, DateTime activeStartTime, DateTime activeEndTime, STATUS status) {
        this.timestamp = timestamp;
        this.date = date;
        this.taskID = taskID;
        this.maxOccurrence = maxOccurrence;
        this.actualOccurrence = actualOccurrence;
        this.completed = completed;
        this.alertTime = alertTime;
        this.alertMsg = alertMsg;
        this.showAlert = showAlert;
        this.showAlertState = showAlertState;
        this.dependencyScheduledTask = dependencyScheduledTask;
        this.showOnDependencyComplete = showOnDependencyComplete;
        this.activeStartTime = activeStartTime;
        this.activeEndTime = activeEndTime;
        this.status = status;
    }

    /**
     * The fields are public, so code may bypass these accessors; both paths read and write the
     * same storage.
     */
    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getDependencyGroupID() {
        return dependencyGroupID;
    }

    public void setDependencyGroupID(int dependencyGroupID) {
        this.dependencyGroupID = dependencyGroupID;
    }

    public String getTimeTaskDetails() {
        return timeTaskDetails;
    }

    public void setTimeTaskDetails(String timeTaskDetails) {
        this.timeTaskDetails = timeTaskDetails;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    /**
     * Declared after the first accessors, but Java field order does not affect the constructor,
     * which already assigns these.
     */
    public DateTime timestamp;
    public LocalDate date;

    public long taskID;
    /**
     * Neither count is bounded or compared to the other here; any int, negative included, is
     * stored.
     */
    public int maxOccurrence;
    public int actualOccurrence;

    public boolean completed;

    /**
     * alertTime and dependencyScheduledTask are long while serverID and the group IDs are int, so
     * values copied between them can need a widening or narrowing conversion.
     */
    public long alertTime;
    public String alertMsg;
    public boolean showAlert;
    public boolean showAlertState;
    public long dependencyScheduledTask;
    public boolean showOnDependencyComplete;

    public DateTime activeStartTime;
    public DateTime activeEndTime;

    /**
     * Only setters reach these two fields. isUploaded is stored apart from status, and nothing in
     * this class keeps it in step with STATUS.UPLOADED.
     */
    public DateTime updateTime;
    public boolean isUploaded;

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public int getMaxOccurrence() {
        return maxOccurrence;
    }

    public void setMaxOccurrence(int maxOccurrence) {
        this.maxOccurrence = maxOccurrence;
    }

    public int getActualOccurrence() {
        return actualOccurrence;
    }

    public void setActualOccurrence(int actualOccurrence) {
        this.actualOccurrence = actualOccurrence;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public long getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(long alertTime) {
        this.alertTime = alertTime;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public boolean isShowAlert() {
        return showAlert;
    }

    public void setShowAlert(boolean showAlert) {
        this.showAlert = showAlert;
    }

    public boolean isShowAlertState() {
        return showAlertState;
    }

    public void setShowAlertState(boolean showAlertState) {
        this.showAlertState = showAlertState;
    }

    public long getDependencyScheduledTask() {
        return dependencyScheduledTask;
    }

    public void setDependencyScheduledTask(long dependencyScheduledTask) {
        this.dependencyScheduledTask = dependencyScheduledTask;
    }

    public boolean isShowOnDependencyComplete() {
        return showOnDependencyComplete;
    }

    public void setShowOnDependencyComplete(boolean showOnDependencyComplete) {
        this.showOnDependencyComplete = showOnDependencyComplete;
    }

    public DateTime getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(DateTime activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public DateTime getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(DateTime activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public DateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(DateTime updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The accessor shares the boolean field's name; Java keeps methods and fields in separate
     * namespaces, so isUploaded() and isUploaded do not clash.
     */
    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * The parameter is named uploaded rather than isUploaded, so the bare field name on the next
     * line refers to the field without needing this.
     */
    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}

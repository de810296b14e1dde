/*
 * Holds the data for one notification alert: its message, what its time is relative to, task date
 * and ids, start, end and alert times, type, scope and whether to show it. Most fields are public
 * and also have getters and setters, and the class extends DBFlow's BaseRXModel, so an instance
 * carries that base class's reactive model operations.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class NotificationAlert extends BaseRXModel {
    public String alertMessage;
    public String timeRelativeTo;
    /**
     * Date only, with no time of day, unlike the DateTime fields around it.
     */
    public LocalDate taskDate;
    public DateTime startTime;

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public DateTime timestamp;

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String notificationType;
    /**
     * A plain int, separate from the long taskID declared at the end of the class.
     */
    public int id;

    public DateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(DateTime endTime) {
        this.endTime = endTime;
    }

    public DateTime endTime;
    /**
     * The only private field, so code outside reads and writes it only through getAlertTime and
     * setAlertTime.
     */
    private DateTime alertTime;
    public String scope;
    /**
     * Primitive, so a new instance starts as false; read through isShowAlertState.
     */
    public boolean showAlertState;

    public LocalDate getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(LocalDate taskDate) {
        this.taskDate = taskDate;
    }

    public boolean isShowAlertState() {
        return showAlertState;
    }

    public void setShowAlertState(boolean showAlertState) {
        this.showAlertState = showAlertState;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public String getTimeRelativeTo() {
        return timeRelativeTo;
    }

    public void setTimeRelativeTo(String timeRelativeTo) {
        this.timeRelativeTo = timeRelativeTo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DateTime getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(DateTime alertTime) {
        this.alertTime = alertTime;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    /**
     * Declared after its accessors, which Java allows anywhere in the class body.
     */
    public long taskID;
}

package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A period of a day when the participant was out of service. timestamp (the entry time) is the
 * primary key; startTime and endTime are "HH:mm".
 */
public class OutOfService extends BaseRXModel {

    public LocalDate date;
    public DateTime timestamp;
    public String startTime;
    public String endTime;

    public OutOfService() {
    }

    public OutOfService(LocalDate date, DateTime timestamp, String startTime, String endTime) {
        this.date = date;
        this.timestamp = timestamp;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

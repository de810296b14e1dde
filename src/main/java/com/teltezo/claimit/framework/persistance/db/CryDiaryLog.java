/*
 * Holds one crying episode as a DBFlow model: public fields with getters and setters, plus the
 * persistence methods inherited from BaseRXModel. The full constructor fills every field except
 * mID and day, so an object built that way is ready to save and gets its mID from the database.
 * Nothing here computes timeDuration from startTime and endTime or checks that the times parse, so
 * each stored value is exactly what the caller passed. The empty constructor leaves all references
 * null and all numbers 0.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * One crying episode of a cry-diary task. mID is the autoincrement key; autoID is the entry's own
 * identifier (creation time in milliseconds), shared with the server. Times are "HH:mm".
 */
public class CryDiaryLog extends BaseRXModel {

    /**
     * 0 on a new object until the database assigns it; the full constructor never sets it.
     */
    public int mID;
    public long autoID;
    public long taskID;
    /**
     * submittedAt is a full instant and date a zone-free calendar day, set independently, so date
     * need not be the day of submittedAt.
     */
    public DateTime submittedAt;
    public LocalDate date;
    /**
     * Free text taken as given; no set of allowed states is enforced here.
     */
    public String state;
    /**
     * A string kept alongside startTime and endTime, not derived from them, so changing one of the
     * times does not update it.
     */
    public String timeDuration;
    public String startTime;
    public String endTime;
    public String initials;
    /**
     * Int with Java's default of 0 and no range check; it is not kept in step with date.
     */
    public int day;

    public CryDiaryLog() {
    }

    /**
     * timeDuration is the chosen group's title and initials the note typed on the form; day
     * stays 0.
     */
    public CryDiaryLog(long autoID, long taskID, DateTime submittedAt, LocalDate date, String state,
                       String timeDuration, String startTime, String endTime, String initials) {
        // autoID comes from the caller rather than being generated here, so the caller decides how
        // an entry is identified.
        this.autoID = autoID;
        this.taskID = taskID;
        this.submittedAt = submittedAt;
        this.date = date;
        this.state = state;
        this.timeDuration = timeDuration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.initials = initials;
    }

    public int getmID() {
        return mID;
    }

    public void setmID(int mID) {
        this.mID = mID;
    }

    public long getAutoID() {
        return autoID;
    }

    public void setAutoID(long autoID) {
        this.autoID = autoID;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public DateTime getSubmittedAt() {
        return submittedAt;
    }

    public void setSubmittedAt(DateTime submittedAt) {
        this.submittedAt = submittedAt;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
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

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}

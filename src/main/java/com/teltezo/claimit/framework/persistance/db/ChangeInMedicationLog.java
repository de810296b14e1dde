/*
 * Holds one medication-change entry as a DBFlow model: public fields with plain getters and
 * setters, plus the save, update and delete methods inherited from BaseRXModel. Nothing here
 * checks or derives a value, so the row holds exactly what the caller set before saving.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;

/**
 * One "change in medication" entry of a task. mID is the autoincrement key; autoID is the entry's
 * own identifier (its submission time in milliseconds), shared with the server.
 */
public class ChangeInMedicationLog extends BaseRXModel {

    /**
     * 0 on a new object until the database assigns it, so a 0 here marks an entry that has not
     * been saved yet.
     */
    public int mID;
    public long autoID;
    /**
     * Links the entry to its task; a new object holds 0 until setTaskID is called.
     */
    public long taskID;
    public String title;
    public String description;
    /**
     * Both times stay null on an empty object, and this class does not relate submittedFor to
     * submittedOn.
     */
    public DateTime submittedOn;
    public DateTime submittedFor;

    /**
     * No-argument constructor, so a row can be created empty and filled field by field.
     */
    public ChangeInMedicationLog() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DateTime getSubmittedOn() {
        return submittedOn;
    }

    public void setSubmittedOn(DateTime submittedOn) {
        this.submittedOn = submittedOn;
    }

    public DateTime getSubmittedFor() {
        return submittedFor;
    }

    public void setSubmittedFor(DateTime submittedFor) {
        this.submittedFor = submittedFor;
    }
}

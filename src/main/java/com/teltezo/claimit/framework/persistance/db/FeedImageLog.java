/*
 * Holds a record tying an image URL to a task, with who entered it and when, as a model whose
 * BaseRXModel parent supplies RxJava-based save, update and delete calls. mID has no accessors and
 * is reached only as a public field.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;

public class FeedImageLog extends BaseRXModel {

    public long autoID;
    public int mID;
    public long taskID;
    public String imgUrl;
    public String entryBy;

    /**
     * Stays null until it is set through setSubmittedAt or the public field.
     */
    public DateTime submittedAt;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEntryBy() {
        return entryBy;
    }

    public void setEntryBy(String entryBy) {
        this.entryBy = entryBy;
    }

    public DateTime getSubmittedAt() {
        return submittedAt;
    }

    public void setSubmittedAt(DateTime submittedAt) {
        this.submittedAt = submittedAt;
    }
}

/*
 * Holds one image record for a task (type name, task id, submission time, image URL), which
 * ImageSelection_Table stores as one row with mID as its auto-increment key.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;

public class ImageSelection extends BaseRXModel {

    /**
     * Row key, written by ImageSelection_Table after an insert; it stays 0 until then.
     */
    public int mID;

    /**
     * An ordinary column value here, not the table key.
     */
    public long autoId;

    public String typeName;

    public long taskID;

    public DateTime submittedAt;

    public String imageURL;

    /**
     * Leaves mID at 0, so a model built this way is inserted as a new row.
     */
    public ImageSelection(long autoId, String typeName, long taskID, DateTime submittedAt, String imageURL) {
        this.autoId = autoId;
        this.typeName = typeName;
        this.taskID = taskID;
        this.submittedAt = submittedAt;
        this.imageURL = imageURL;
    }

    /**
     * Used by ImageSelection_Table.newInstance before loadFromCursor fills the fields.
     */
    public ImageSelection() {
    }

    public int getmID() {
        return mID;
    }

    public void setmID(int mID) {
        this.mID = mID;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}

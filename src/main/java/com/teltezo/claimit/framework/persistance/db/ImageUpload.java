package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Stored through ImageUpload_Table, with dateTime as the only primary key. Inserting a record
 * whose dateTime already exists is silently skipped, and the existing row is kept.
 */
public class ImageUpload extends BaseRXModel {

    /**
     * Primary key. Two images captured at the same instant share a key, so only the first one
     * inserted is kept.
     */
    public DateTime dateTime;

    public LocalDate date;
    public long taskID;
    public String type;
    public String imagePath;
    /**
     * The constructor never sets this, so it stays null until setFileURL is called.
     */
    public String fileURL;
    public TimeTaskImageDetails.ImageCategory category;
    public long uploadTime;
    public boolean isStoolFresh;


    /**
     * ImageUpload_Table.newInstance uses this before loadFromCursor fills every field.
     */
    public ImageUpload() {
    }

    /**
     * Creates an image record associated with a task.
     *
     * @param dateTime     image dateTime, used as the primary key
     * @param date         date for the image
     * @param taskID       task id the image is associated with
     * @param type         type of image
     * @param imagePath    path of the image
     * @param category     image category
     * @param uploadTime   upload time
     * @param isStoolFresh is it fresh stool
     */
    public ImageUpload(DateTime dateTime, LocalDate date, long taskID, String type, String imagePath, TimeTaskImageDetails.ImageCategory category, long uploadTime, boolean isStoolFresh) {
        this.dateTime = dateTime;
        this.date = date;
        this.type = type;
        this.taskID = taskID;
        this.imagePath = imagePath;
        this.category = category;
        this.uploadTime = uploadTime;
        this.isStoolFresh = isStoolFresh;

    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public TimeTaskImageDetails.ImageCategory getCategory() {
        return category;
    }

    public void setCategory(TimeTaskImageDetails.ImageCategory category) {
        this.category = category;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public boolean isStoolFresh() {
        return isStoolFresh;
    }

    public void setStoolFresh(boolean stoolFresh) {
        isStoolFresh = stoolFresh;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }
}

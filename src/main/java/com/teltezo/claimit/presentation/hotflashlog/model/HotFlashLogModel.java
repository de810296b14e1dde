/*
 * Holds one hot flash log, with its ids, date strings, status flags, label and a list of
 * HotFlashLogEntry items, and moves it through an Android Parcel. writeToParcel writes the scalar
 * fields, then the entry list via writeTypedList, which calls each entry's own writeToParcel, then
 * the remaining fields. CREATOR builds an empty model, and readIn reads the same sequence back,
 * handing the list to HotFlashLogEntry.CREATOR. The write and read orders must stay identical
 * whenever fields are added.
 */
package com.teltezo.claimit.presentation.hotflashlog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotFlashLogModel implements Parcelable {

    /**
     * logID is an int but taskID is a long, so each needs the matching readInt or readLong; mixing
     * them up shifts every later field.
     */
    private int logID;
    private long taskID;
    private String logDate;
    private String lastLogTime;
    private boolean completed;
    private boolean expired;
    private boolean discarded;
    /**
     * May be null or empty; null comes back as null and an empty list comes back as an empty list.
     */
    private List<HotFlashLogEntry> logEntries;
    private String completedDate;
    private String expiredDate;
    private int label;

    private void readIn(Parcel in) {
        logID = in.readInt();
        taskID = in.readLong();
        logDate = in.readString();
        lastLogTime = in.readString();
        // Booleans travel as one byte each: writeByte stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true, so completed=true is written as 1 and read back as
        // true.
        completed = in.readByte() != 0;
        expired = in.readByte() != 0;
        discarded = in.readByte() != 0;
        // writeTypedList writes -1 for a null list, and createTypedArrayList then returns null;
        // otherwise it returns a new ArrayList of entries built by HotFlashLogEntry.CREATOR.
        logEntries = in.createTypedArrayList(HotFlashLogEntry.CREATOR);
        completedDate = in.readString();
        expiredDate = in.readString();
        label = in.readInt();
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

    public boolean isDiscarded() {
        return discarded;
    }

    public void setDiscarded(boolean discarded) {
        this.discarded = discarded;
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

    public String getLogDate() {
        return logDate;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public String getLastLogTime() {
        return lastLogTime;
    }

    public void setLastLogTime(String lastLogTime) {
        this.lastLogTime = lastLogTime;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public List<HotFlashLogEntry> getLogEntries() {
        // Returns the stored list itself, so changes a caller makes to it show up in this model.
        return logEntries;
    }

    public void setLogEntries(List<HotFlashLogEntry> logEntries) {
        this.logEntries = logEntries;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readIn field for field, from logID through label.
        dest.writeInt(this.logID);
        dest.writeLong(this.taskID);
        dest.writeString(this.logDate);
        dest.writeString(this.lastLogTime);
        dest.writeByte((byte) (this.completed ? 1 : 0));
        dest.writeByte((byte) (this.expired ? 1 : 0));
        dest.writeByte((byte) (this.discarded ? 1 : 0));
        dest.writeTypedList(this.logEntries);
        dest.writeString(this.completedDate);
        dest.writeString(this.expiredDate);
        dest.writeInt(this.label);
    }

    @Override
    public String toString() {
        return "HotFlashLogModel{" +
                "logID=" + logID +
                ", taskID=" + taskID +
                ", logDate='" + logDate + '\'' +
                ", lastLogTime='" + lastLogTime + '\'' +
                ", completed=" + completed +
                ", expired=" + expired +
                ", logEntries=" + logEntries +
                ", completedDate='" + completedDate + '\'' +
                ", expiredDate='" + expiredDate + '\'' +
                ", label='" + label + '\'' +
                '}';
    }

    public static final Creator<HotFlashLogModel> CREATOR = new Creator<HotFlashLogModel>() {
        @Override
        public HotFlashLogModel createFromParcel(Parcel source) {
            // Starts from the default constructor, so every field is set only by readIn.
            HotFlashLogModel model = new HotFlashLogModel();
            model.readIn(source);
            return model;
        }

        @Override
        public HotFlashLogModel[] newArray(int size) {
            return new HotFlashLogModel[size];
        }
    };
}

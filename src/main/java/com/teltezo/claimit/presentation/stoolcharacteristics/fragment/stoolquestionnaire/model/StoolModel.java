/*
 * Holds the details of one stool entry, such as its task and time values, image state, chosen
 * characteristics and answered questionnaire. It travels between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the CREATOR rebuilds an
 * instance by reading them back in that same order through readIn.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoolModel implements Parcelable {
    private long taskID;
    private long dateTime;
    private String initials;
    private String filePath;
    private String date;
    private boolean imageAttached;
    private List<StoolQuestionnaireModel> questionnaire;
    private String consistency;
    private String amount;
    private String color;
    private String time;

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side but not the other shifts every later read onto the wrong value.
     */
    private void readIn(Parcel parcel) {
        taskID = parcel.readLong();
        dateTime = parcel.readLong();
        filePath = parcel.readString();
        date = parcel.readString();
        // The flag travels as one byte, written as 1 for true and 0 for false. Any non-zero byte
        // reads back as true.
        imageAttached = parcel.readByte() != 0;
        consistency = parcel.readString();
        amount = parcel.readString();
        color = parcel.readString();
        initials = parcel.readString();
        time = parcel.readString();
    }

    public String getInitials() {
        return initials;
    }
    public void setInitials(String initials) {
        this.initials = initials;
    }

    public long getTaskID() {
        return taskID;
    }
    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public long getDateTime() {
        return dateTime;
    }
    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public String getFilePath() {
        return filePath;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }

    public boolean isImageAttached() {
        return imageAttached;
    }
    public void setImageAttached(boolean imageAttached) {
        this.imageAttached = imageAttached;
    }

    public void setQuestionnaire(List<StoolQuestionnaireModel> questionnaire) {
        this.questionnaire = questionnaire;
    }

    public List<StoolQuestionnaireModel> getQuestionnaire() {
        return this.questionnaire;
    }

    public void setConsistency(String consistency) {
        this.consistency = consistency;
    }

    public String getConsistency() {
        return consistency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return this.color;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Rebuilds an instance by starting from the no-argument constructor and filling it through
     * readIn. newArray only allocates an empty array of the given size.
     */
    public static final Creator<StoolModel> CREATOR = new Creator<StoolModel>() {
        @Override
        public StoolModel createFromParcel(Parcel in) {
            StoolModel group = new StoolModel();
            group.readIn(in);
            return group;
        }

        @Override
        public StoolModel[] newArray(int size) {
            return new StoolModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * The write-flags argument is ignored; the output is the same for every caller.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(taskID);
        dest.writeLong(dateTime);
        dest.writeString(filePath);
        dest.writeString(date);
        dest.writeByte((byte) (imageAttached ? 1 : 0));
        dest.writeString(consistency);
        dest.writeString(amount);
        dest.writeString(color);
        dest.writeString(initials);
        dest.writeString(time);
    }
}

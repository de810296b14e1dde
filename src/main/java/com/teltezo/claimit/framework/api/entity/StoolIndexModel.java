/*
 * Holds one stool entry: a task id, a long dateTime, separate time and date strings, a
 * bowel-movement date-time string and a nested StoolTypeModel. Instances are built either empty
 * and then filled through setters, or rebuilt from a Parcel by the protected constructor that the
 * CREATOR calls. That constructor and writeToParcel must keep the same field order.
 */
package com.teltezo.claimit.framework.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StoolIndexModel implements Parcelable {
    public static final Creator<StoolIndexModel> CREATOR = new Creator<StoolIndexModel>() {
        @Override
        public StoolIndexModel createFromParcel(Parcel in) {
            return new StoolIndexModel(in);
        }

        @Override
        public StoolIndexModel[] newArray(int size) {
            return new StoolIndexModel[size];
        }
    };
    private long taskID;
    private long dateTime;
    private String time;
    private String date;
    private String bowelMovementDateTime;
    private StoolTypeModel model;

    /**
     * Leaves every field at its default, meaning 0 for the longs and null for the strings and the
     * model, until the setters are called.
     */
    public StoolIndexModel() {
    }

    /**
     * Reads two longs, then three strings, then the nested model, in the order writeToParcel uses.
     * A null model written to the parcel is read back as null.
     */
    protected StoolIndexModel(Parcel in) {
        taskID = in.readLong();
        dateTime = in.readLong();
        time = in.readString();
        date = in.readString();
        bowelMovementDateTime = in.readString();
        // The StoolTypeModel class loader lets the nested CREATOR be found when the parcel is
        // read.
        model = in.readParcelable(StoolTypeModel.class.getClassLoader());
    }

    public String getBowelMovementDateTime() {
        return bowelMovementDateTime;
    }

    public void setBowelMovementDateTime(String bowelMovementDateTime) {
        this.bowelMovementDateTime = bowelMovementDateTime;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public StoolTypeModel getModel() {
        return model;
    }

    public void setModel(StoolTypeModel model) {
        this.model = model;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order identical to the Parcel constructor. The flags value is passed on to the
     * nested model's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskID);
        dest.writeLong(dateTime);
        dest.writeString(time);
        dest.writeString(date);
        dest.writeString(bowelMovementDateTime);
        dest.writeParcelable(model, flags);
    }
}

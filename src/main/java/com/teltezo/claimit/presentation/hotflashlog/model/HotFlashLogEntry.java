/*
 * Holds one hot flash log entry, made of four int fields and three time strings, and carries it
 * across Android Parcel boundaries. writeToParcel writes the fields in a fixed order. CREATOR
 * rebuilds an entry by calling readIn on a fresh instance, which reads them back in that same
 * order. HotFlashLogModel writes lists of these entries through writeTypedList.
 */
package com.teltezo.claimit.presentation.hotflashlog.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotFlashLogEntry implements Parcelable {

    private int moderate;
    private int severe;
    private int verySevere;
    private int mild;
    /**
     * The time fields are plain strings, and no format is checked here; null is allowed and comes
     * back as null after a parcel round trip.
     */
    private String logEntryTime;
    private String fromTime;
    private String toTime;

    /**
     * Must read in exactly the order writeToParcel writes: moderate, severe, verySevere, mild,
     * then the three strings. Swapping two ints would silently exchange their values, and a type
     * mismatch would misread every later field.
     */
    private void readIn(Parcel in) {
        moderate = in.readInt();
        severe = in.readInt();
        verySevere = in.readInt();
        mild = in.readInt();
        logEntryTime = in.readString();
        fromTime = in.readString();
        toTime = in.readString();
    }

    public int getModerate() {
        return moderate;
    }

    public void setModerate(int moderate) {
        this.moderate = moderate;
    }

    public int getSevere() {
        return severe;
    }

    public void setSevere(int severe) {
        this.severe = severe;
    }

    public int getVerySevere() {
        return verySevere;
    }

    public void setVerySevere(int verySevere) {
        this.verySevere = verySevere;
    }

    public int getMild() {
        return mild;
    }

    public void setMild(int mild) {
        this.mild = mild;
    }

    public String getLogEntryTime() {
        return logEntryTime;
    }

    public void setLogEntryTime(String logEntryTime) {
        this.logEntryTime = logEntryTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.moderate);
        dest.writeInt(this.severe);
        dest.writeInt(this.verySevere);
        dest.writeInt(this.mild);
        dest.writeString(this.logEntryTime);
        dest.writeString(this.fromTime);
        dest.writeString(this.toTime);
    }

    @Override
    public String toString() {
        return "HotFlashLogEntry{" +
                "moderate=" + moderate +
                ", severe=" + severe +
                ", verySevere=" + verySevere +
                ", mild=" + mild +
                ", logEntryTime='" + logEntryTime + '\'' +
                ", fromTime='" + fromTime + '\'' +
                ", toTime='" + toTime + '\'' +
                '}';
    }

    /**
     * Parcel looks up this public static field named CREATOR to rebuild entries, including those
     * inside HotFlashLogModel's typed list.
     */
    public static final Creator<HotFlashLogEntry> CREATOR = new Creator<HotFlashLogEntry>() {
        @Override
        public HotFlashLogEntry createFromParcel(Parcel source) {
            HotFlashLogEntry model = new HotFlashLogEntry();
            model.readIn(source);
            return model;
        }

        @Override
        public HotFlashLogEntry[] newArray(int size) {
            return new HotFlashLogEntry[size];
        }
    };
}

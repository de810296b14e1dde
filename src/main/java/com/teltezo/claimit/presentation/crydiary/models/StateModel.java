/*
 * Parcelable holder for one selectable state title and whether it is picked, so form rows can
 * survive being written to a Parcel.
 */
package com.teltezo.claimit.presentation.crydiary.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One state choice of a child row (e.g. "Crying"); selected marks the radio button picked in the
 * grid.
 */
public class StateModel implements Parcelable {

    private String title;
    private boolean selected;

    /**
     * A new state starts unselected, because the boolean field defaults to false.
     */
    public StateModel(String title) {
        this.title = title;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: title first, then selected as one
     * byte. Changing one order without the other corrupts the values read back.
     */
    protected StateModel(Parcel in) {
        title = in.readString();
        // Any non-zero byte means selected; writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "StateModel{" +
                "title='" + title + '\'' +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Android uses this creator to rebuild StateModel objects and arrays from a Parcel.
     */
    public static final Creator<StateModel> CREATOR = new Creator<StateModel>() {
        @Override
        public StateModel createFromParcel(Parcel in) {
            return new StateModel(in);
        }

        @Override
        public StateModel[] newArray(int size) {
            return new StateModel[size];
        }
    };
}

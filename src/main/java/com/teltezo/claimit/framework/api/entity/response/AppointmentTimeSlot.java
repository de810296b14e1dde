/*
 * Holds one appointment slot parsed from the server, with hour and minute kept as text, and
 * carries it between Android components as a Parcel; CREATOR rebuilds a slot through readIn.
 */
package com.teltezo.claimit.framework.api.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One free lab slot, hour and minute as text (e.g. "09", "30"). selected is the participant's pick.
 */
public class AppointmentTimeSlot implements Parcelable {

    public static final Creator<AppointmentTimeSlot> CREATOR = new Creator<AppointmentTimeSlot>() {
        @Override
        public AppointmentTimeSlot createFromParcel(Parcel parcel) {
            AppointmentTimeSlot slot = new AppointmentTimeSlot();
            slot.readIn(parcel);
            return slot;
        }

        @Override
        public AppointmentTimeSlot[] newArray(int size) {
            return new AppointmentTimeSlot[size];
        }
    };

    private String hour;

    private String min;

    /**
     * The only field with a setter, so the participant's pick is the one value changed after
     * parsing.
     */
    private boolean selected;

    /**
     * Same order as writeToParcel.
     */
    private void readIn(Parcel parcel) {
        hour = parcel.readString();
        min = parcel.readString();
        selected = parcel.readByte() != 0;
    }

    public String getHour() {
        return hour;
    }

    public String getMin() {
        return min;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(hour);
        parcel.writeString(min);
        // The boolean travels as one byte, 1 for selected and 0 otherwise; readIn treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (selected ? 1 : 0));
    }
}

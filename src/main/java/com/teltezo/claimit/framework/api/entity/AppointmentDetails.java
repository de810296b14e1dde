/*
 * Holds the details of one appointment booking, including screen texts, flags, location, chosen
 * slot, server response, a timestamp and calendar bounds. It moves between Android components as a
 * Parcelable. The CREATOR makes an empty instance and fills it through readIn, which reads the
 * values back in the same order that writeToParcel writes them. Gson fills minDate and maxDate
 * from the JSON keys "calendar_minDate" and "calendar_maxDate". The other fields are matched by
 * their own names. Several fields, such as taskTitle2 and allowMap, have no accessor here, so they
 * only travel through the parcel.
 */
package com.teltezo.claimit.framework.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.teltezo.claimit.framework.api.entity.response.AppointmentResponse;
import com.teltezo.claimit.framework.api.entity.response.AppointmentTimeSlot;
import com.teltezo.claimit.framework.api.entity.response.LocationsModel;

public class AppointmentDetails implements Parcelable {
    /**
     * The private no-arg constructor plus readIn replaces a Parcel constructor. Because of this,
     * readIn is the only place that has to mirror writeToParcel.
     */
    public static final Creator<AppointmentDetails> CREATOR = new Creator<AppointmentDetails>() {
        @Override
        public AppointmentDetails createFromParcel(Parcel parcel) {
            AppointmentDetails details = new AppointmentDetails();
            details.readIn(parcel);
            return details;
        }

        @Override
        public AppointmentDetails[] newArray(int size) {
            return new AppointmentDetails[size];
        }
    };
    private String bookingAcknowledge;
    private String bookingAcknowledge1;
    private boolean allowCalendar;
    private String taskTitle2;
    private String taskTitle3;
    private String screen1Content;
    private String screen2Content;
    private boolean allowMap;
    private String screen3Content;
    private LocationsModel model;
    private String localDate;
    private String currentStatus;
    private AppointmentTimeSlot slot;
    private AppointmentResponse response;
    private long timeStamp;

    @SerializedName("calendar_minDate")
    private long minDate;

    @SerializedName("calendar_maxDate")
    private long maxDate;

    /**
     * Reads the values in exactly the order writeToParcel writes them: four strings, a byte, a
     * string, a byte, two strings, a parcelable, a string, two parcelables, a long, a string and
     * two longs. If one step is moved or dropped, every later value lands in the wrong field or
     * the read fails.
     */
    private void readIn(Parcel parcel) {
        taskTitle2 = parcel.readString();
        taskTitle3 = parcel.readString();
        screen1Content = parcel.readString();
        screen2Content = parcel.readString();
        // A stored 1 becomes true and a stored 0 becomes false, which undoes the (byte) encoding
        // in writeToParcel.
        allowMap = parcel.readByte() != 0;
        screen3Content = parcel.readString();
        allowCalendar = parcel.readByte() != 0;
        bookingAcknowledge = parcel.readString();
        bookingAcknowledge1 = parcel.readString();
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
        // A null written by writeParcelable comes back as null.
        model = parcel.readParcelable(LocationsModel.class.getClassLoader());
        localDate = parcel.readString();
        slot = parcel.readParcelable(AppointmentTimeSlot.class.getClassLoader());
        response = parcel.readParcelable(AppointmentResponse.class.getClassLoader());
        timeStamp = parcel.readLong();
        currentStatus = parcel.readString();
        minDate = parcel.readLong();
        maxDate = parcel.readLong();
    }

    public String getBookingAcknowledge1() {
        return bookingAcknowledge1;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public LocationsModel getModel() {
        return model;
    }

    public void setModel(LocationsModel model) {
        this.model = model;
    }

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public String getScreen1Content() {
        return screen1Content;
    }

    public String getScreen2Content() {
        return screen2Content;
    }

    public String getBookingAcknowledge() {
        return bookingAcknowledge;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AppointmentTimeSlot getSlot() {
        return slot;
    }

    public void setSlot(AppointmentTimeSlot slot) {
        this.slot = slot;
    }

    public AppointmentResponse getResponse() {
        return response;
    }

    public void setResponse(AppointmentResponse response) {
        this.response = response;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getMinDate() {
        return minDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public long getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Any field added here must be added to readIn at the same position and with the same Parcel
     * method. The flags value i is passed on unchanged to the three nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(taskTitle2);
        parcel.writeString(taskTitle3);
        parcel.writeString(screen1Content);
        parcel.writeString(screen2Content);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which readIn decodes
        // with != 0.
        parcel.writeByte((byte) (allowMap ? 1 : 0));
        parcel.writeString(screen3Content);
        parcel.writeByte((byte) (allowCalendar ? 1 : 0));
        parcel.writeString(bookingAcknowledge);
        parcel.writeString(bookingAcknowledge1);
        parcel.writeParcelable(model, i);
        parcel.writeString(localDate);
        parcel.writeParcelable(slot, i);
        parcel.writeParcelable(response, i);
        parcel.writeLong(timeStamp);
        parcel.writeString(currentStatus);
        parcel.writeLong(minDate);
        parcel.writeLong(maxDate);
    }
}

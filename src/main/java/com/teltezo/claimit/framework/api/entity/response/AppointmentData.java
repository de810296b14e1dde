/*
 * Pairs an appointment with its location, plus a timestamp and a date-time string; Gson reads it
 * from JSON and Android components pass it around as a Parcelable.
 */
package com.teltezo.claimit.framework.api.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppointmentData implements Parcelable {
    @SerializedName("appointment")
    private AppointmentResponse response;

    @SerializedName("location")
    private LocationsModel locationsModel;

    /**
     * timestamp and dateTime have no annotation, so Gson keys them by field name; a response
     * without them leaves 0 and null.
     */
    private long timestamp;

    private String dateTime;

    /**
     * Reads in exactly the order writeToParcel writes: response, location, long, string. Changing
     * one side without the other misreads every later value.
     */
    private void readIn(Parcel parcel) {
        // Passing each class's loader lets the Parcel find the nested type's CREATOR; a null
        // written for either object reads back as null.
        response = parcel.readParcelable(AppointmentResponse.class.getClassLoader());
        locationsModel = parcel.readParcelable(LocationsModel.class.getClassLoader());
        timestamp = parcel.readLong();
        dateTime = parcel.readString();
    }

    public AppointmentResponse getResponse() {
        return response;
    }

    public void setResponse(AppointmentResponse response) {
        this.response = response;
    }

    public LocationsModel getLocationsModel() {
        return locationsModel;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(response, i);
        parcel.writeParcelable(locationsModel, i);
        parcel.writeLong(timestamp);
        parcel.writeString(dateTime);
    }

    public static final Creator<AppointmentData> CREATOR = new Creator<AppointmentData>() {
        @Override
        public AppointmentData createFromParcel(Parcel parcel) {
            // The creator builds an empty instance and lets the private readIn fill it, since the
            // class has no parcel constructor.
            AppointmentData appointmentData = new AppointmentData();
            appointmentData.readIn(parcel);
            return appointmentData;
        }

        @Override
        public AppointmentData[] newArray(int i) {
            return new AppointmentData[i];
        }
    };
}

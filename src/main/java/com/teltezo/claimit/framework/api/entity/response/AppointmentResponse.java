/*
 * Holds a lab appointment's confirmation ID, task ID, requisition file, start time and two QR
 * tokens, all strings, with getters but no setters. @SerializedName fixes the JSON keys of three
 * fields, so renaming those fields keeps the binding, while renaming any other field changes its
 * key. Between screens it travels as a Parcel: writeToParcel writes the six strings in a fixed
 * order, and CREATOR makes a blank object that readIn fills in the same order.
 */
package com.teltezo.claimit.framework.api.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "appointment" object of a lab appointment. appointmentStart reads as
 * "E, dd MMM yyyy HH:mm:ss Z"; taskID arrives as text.
 */
public class AppointmentResponse implements Parcelable {

    public static final Creator<AppointmentResponse> CREATOR = new Creator<AppointmentResponse>() {
        @Override
        public AppointmentResponse createFromParcel(Parcel parcel) {
            // Uses the implicit no-argument constructor; every field is then set by readIn.
            AppointmentResponse response = new AppointmentResponse();
            response.readIn(parcel);
            return response;
        }

        @Override
        public AppointmentResponse[] newArray(int size) {
            // Returns an array of the asked size with every slot null, as Parcelable.Creator
            // expects.
            return new AppointmentResponse[size];
        }
    };

    /**
     * The key the lab answers carry (see TimePresenterImpl).
     */
    @SerializedName("confirmationid")
    private String confirmationID;

    @SerializedName("task_id")
    private String taskID;

    @SerializedName("requisition_file")
    private String requisitionFile;

    private String appointmentStart;

    private String shortQrToken;

    private String longQrToken;

    /**
     * Same order as writeToParcel.
     */
    private void readIn(Parcel parcel) {
        confirmationID = parcel.readString();
        taskID = parcel.readString();
        requisitionFile = parcel.readString();
        appointmentStart = parcel.readString();
        shortQrToken = parcel.readString();
        longQrToken = parcel.readString();
    }

    public String getConfirmationID() {
        return confirmationID;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getRequisitionFile() {
        return requisitionFile;
    }

    public String getAppointmentStart() {
        return appointmentStart;
    }

    public String getShortQrToken() {
        return shortQrToken;
    }

    public String getLongQrToken() {
        return longQrToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any change here needs the same change in readIn, or strings land in the wrong fields.
        parcel.writeString(confirmationID);
        parcel.writeString(taskID);
        parcel.writeString(requisitionFile);
        parcel.writeString(appointmentStart);
        parcel.writeString(shortQrToken);
        parcel.writeString(longQrToken);
    }
}

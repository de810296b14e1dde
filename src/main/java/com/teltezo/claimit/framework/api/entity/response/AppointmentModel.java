/*
 * Describes one appointment by its name, status and date. Gson fills it from JSON, and it travels
 * through a Parcel with hand-written encoding in which null values become -1 markers.
 */
package com.teltezo.claimit.framework.api.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AppointmentModel implements Parcelable {
    @SerializedName("name")
    private String appointmentName;

    @SerializedName("status")
    public AppointmentStatus status;

    @SerializedName("appointment_date")
    private Date appointmentDate;

    /**
     * Mirrors writeToParcel field for field; a -1 int or long means the value was null when
     * written.
     */
    private void readIn(Parcel in) {
        appointmentName = in.readString();
        int tmpStatus = in.readInt();
        // Status travels as its ordinal, with CONFIRMED as 0 and CANCELED as 6, so reordering or
        // inserting constants changes what an ordinal written earlier decodes to.
        status = tmpStatus == -1 ? null : AppointmentStatus.values()[tmpStatus];
        long tmpAppointmentDate = in.readLong();
        appointmentDate = tmpAppointmentDate == -1 ? null : new Date(tmpAppointmentDate);
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public AppointmentStatus getStatus() {
        return status;
    }

    public void setStatus(AppointmentStatus status) {
        this.status = status;
    }

    public Date getAppointmentDate() {
        return appointmentDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appointmentName);
        parcel.writeInt(status != null ? status.ordinal() : -1);
        // The date goes as epoch milliseconds from getTime, and readIn rebuilds it with new Date
        // of the same number.
        parcel.writeLong(appointmentDate != null ? appointmentDate.getTime() : -1);
    }

    public static final Creator<AppointmentModel> CREATOR = new Creator<AppointmentModel>() {
        @Override
        public AppointmentModel createFromParcel(Parcel parcel) {
            AppointmentModel appointmentModel = new AppointmentModel();
            appointmentModel.readIn(parcel);
            return appointmentModel;
        }

        @Override
        public AppointmentModel[] newArray(int i) {
            return new AppointmentModel[i];
        }
    };

    /**
     * The enum can also be parceled on its own; its CREATOR reads back the ordinal its
     * writeToParcel stored.
     */
    public enum AppointmentStatus implements Parcelable {
        @SerializedName("confirmed")
        CONFIRMED,
        @SerializedName("pending")
        PENDING,
        @SerializedName("today")
        TODAY,
        @SerializedName("upcoming")
        UPCOMING,
        @SerializedName("completed")
        COMPLETED,
        @SerializedName("overdue")
        OVERDUE,
        @SerializedName("canceled")
        CANCELED;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(ordinal());
        }

        public static final Creator<AppointmentStatus> CREATOR = new Creator<AppointmentStatus>() {
            @Override
            public AppointmentStatus createFromParcel(Parcel parcel) {
                // The stored int must be 0 through 6; anything else throws
                // ArrayIndexOutOfBoundsException here.
                return values()[parcel.readInt()];
            }

            @Override
            public AppointmentStatus[] newArray(int i) {
                return new AppointmentStatus[i];
            }
        };
    }

}

/*
 * Parcelable holder for a list of appointment models and a detail string, with Gson names mapping
 * JSON keys onto the two fields. writeToParcel and readIn handle the fields in the same order, so
 * an instance can be passed between Android components.
 */
package com.teltezo.claimit.framework.persistance.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.teltezo.claimit.framework.api.entity.response.AppointmentModel;

import java.util.List;

public class Appointment implements Parcelable {


    @SerializedName("appointments")
    private List<AppointmentModel> appointmentsModel;


    @SerializedName("appointment_detail")
    private String appointmentDetail;


    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {

        @Override
        public Appointment createFromParcel(Parcel source) {
            // There is no parcel constructor, so an empty instance is built and readIn restores
            // its fields.
            Appointment appointment = new Appointment();
            appointment.readIn(source);
            return appointment;
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes: the typed list first, then the string.
     */
    private void readIn(Parcel in) {

        appointmentsModel = in.createTypedArrayList(AppointmentModel.CREATOR);
        appointmentDetail = in.readString();
    }

    public List<AppointmentModel> getAppointmentsModel() {
        return appointmentsModel;
    }

    public void setAppointmentsModel(List<AppointmentModel> appointmentsModel) {
        this.appointmentsModel = appointmentsModel;
    }

    public String getAppointmentDetail() {
        return appointmentDetail;
    }

    public void setAppointmentDetail(String appointmentDetail) {
        this.appointmentDetail = appointmentDetail;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(appointmentsModel);
        dest.writeString(appointmentDetail);
    }
}

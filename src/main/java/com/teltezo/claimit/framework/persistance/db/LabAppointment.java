/*
 * Holds one lab appointment tied to a task as a DBFlow RX model, with public fields for the
 * appointment text, its date-time string, a calendar id and requisition form details, plus
 * confirmation id, status and confirm date. Every field has a plain getter and setter, and the
 * five-argument constructor fills only part of the state, so the remaining fields stay at their
 * defaults until their setters run.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;

public class LabAppointment extends BaseRXModel {

    public long taskID;
    public String appointmentDetails;
    /**
     * Kept as a String; this class does no parsing or format check on it.
     */
    public String appointmentDateTime;
    public long calendarID;
    public String requisitionFormURL;
    /**
     * Set by the five-argument constructor; no code here ties it to requisitionFormURL or
     * requisitionFormPath, so those can still be null while it is true.
     */
    public boolean requisitionFormAvailable;
    public String requisitionFormPath;
    public String questConfirmationID;
    public String status;
    public String confirmDate;

    /**
     * Neither constructor fills this field, so it is null until setAppointmentData is called.
     */
    private AppointmentData appointmentData;

    public LabAppointment() {

    }

    /**
     * Fields not taken here, namely requisitionFormURL, requisitionFormPath, questConfirmationID,
     * status, confirmDate and appointmentData, stay null.
     */
    public LabAppointment(long taskID, String appointmentDetails, String appointmentDateTime, long calendarID, boolean requisitionFormAvailable) {
        this.taskID = taskID;
        this.appointmentDetails = appointmentDetails;
        this.appointmentDateTime = appointmentDateTime;
        this.calendarID = calendarID;
        this.requisitionFormAvailable = requisitionFormAvailable;
    }


    public String getRequisitionFormPath() {
        return requisitionFormPath;
    }

    public void setRequisitionFormPath(String requisitionFormPath) {
        this.requisitionFormPath = requisitionFormPath;
    }

    public AppointmentData getAppointmentData() {
        return appointmentData;
    }

    public void setAppointmentData(AppointmentData appointmentData) {
        this.appointmentData = appointmentData;
    }

    public String getRequisitionFormURL() {
        return requisitionFormURL;
    }

    public void setRequisitionFormURL(String requisitionFormURL) {
        this.requisitionFormURL = requisitionFormURL;
    }

    public String getQuestConfirmationID() {
        return questConfirmationID;
    }

    public void setQuestConfirmationID(String questConfirmationID) {
        this.questConfirmationID = questConfirmationID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getAppointmentDetails() {
        return appointmentDetails;
    }

    public void setAppointmentDetails(String appointmentDetails) {
        this.appointmentDetails = appointmentDetails;
    }

    public String getAppointmentDateTime() {
        return appointmentDateTime;
    }

    public void setAppointmentDateTime(String appointmentDateTime) {
        this.appointmentDateTime = appointmentDateTime;
    }

    public long getCalendarID() {
        return calendarID;
    }

    public void setCalendarID(long calendarID) {
        this.calendarID = calendarID;
    }

    public boolean isRequisitionFormAvailable() {
        return requisitionFormAvailable;
    }

    public void setRequisitionFormAvailable(boolean requisitionFormAvailable) {
        this.requisitionFormAvailable = requisitionFormAvailable;
    }
}

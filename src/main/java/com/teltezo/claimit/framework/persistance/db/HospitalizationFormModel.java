/*
 * Holds one hospitalization form as a reactive DBFlow model, so saving and loading come from the
 * inherited BaseRXModel rather than from code here. Public fields carry a task id, an identifier,
 * submission, update and deletion times, a report name, a covid flag, the emergency visit, start
 * and end dates, and a text value for current hospitalization, each with a plain getter and
 * setter.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class HospitalizationFormModel  extends BaseRXModel {
    public long taskID;
    public int mID;
    public long identifier;
    /**
     * Timestamps use Joda DateTime, which keeps the time of day, while the form dates below use
     * LocalDate, which holds only a calendar day.
     */
    public DateTime submittedOn;
    public DateTime updatedOn;
    public String reportName;
    public boolean isCovid;
    public LocalDate erVisitDate;
    public LocalDate startDate;
    public String currentlyHospitalized;
    public LocalDate endDate;

    public DateTime getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(DateTime updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getmID() {
        return mID;
    }

    public void setmID(int mID) {
        this.mID = mID;
    }

    public DateTime getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }

    /**
     * Neither constructor sets this field, so it stays null until setDeletedAt is called.
     */
    public DateTime deletedAt;

    public DateTime getSubmittedOn() {
        return submittedOn;
    }



    public void setSubmittedOn(DateTime submittedOn) {
        this.submittedOn = submittedOn;
    }



    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public boolean isCovid() {
        return isCovid;
    }

    /**
     * Writes the isCovid field even though the setter is named for the bare word covid.
     */
    public void setCovid(boolean covid) {
        isCovid = covid;
    }

    public LocalDate getErVisitDate() {
        return erVisitDate;
    }

    public void setErVisitDate(LocalDate erVisitDate) {
        this.erVisitDate = erVisitDate;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public String getCurrentlyHospitalized() {
        return currentlyHospitalized;
    }

    public void setCurrentlyHospitalized(String currentlyHospitalized) {
        this.currentlyHospitalized = currentlyHospitalized;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }
    /**
     * The no-argument form leaves every object field null, the long fields 0 and isCovid false.
     */
    public HospitalizationFormModel() {}

    /**
     * Sets every field except mID and deletedAt, which keep 0 and null. Callers must pass taskID
     * first and updatedOn last, which is not the order the fields are declared in.
     */
    public HospitalizationFormModel(long taskID, long identifier, DateTime submittedOn, String reportName,
                                    boolean isCovid, LocalDate erVisitDate, LocalDate startDate,
                                    String currentlyHospitalized, LocalDate endDate, DateTime updatedOn) {
        this.identifier = identifier;
        this.submittedOn = submittedOn;
        this.reportName = reportName;
        this.isCovid = isCovid;
        this.erVisitDate = erVisitDate;
        this.startDate = startDate;
        this.currentlyHospitalized = currentlyHospitalized;
        this.endDate = endDate;
        this.taskID = taskID;
        this.updatedOn = updatedOn;
    }

}

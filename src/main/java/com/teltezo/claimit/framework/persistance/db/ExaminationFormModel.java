/*
 * Defines a DBFlow table model holding one examination form linked to a task, and inherits its
 * save, update and delete operations from DBFlow's RxJava 2 base model. mID is a database-assigned
 * primary key, while identifier carries a unique constraint, so two rows cannot share an
 * identifier. The getters and setters read and write the public column fields directly.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.annotation.Unique;
import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Registers the table with AppDatabase, so it belongs to that database's schema.
 */
@Table(database = AppDatabase.class)
public class ExaminationFormModel extends BaseRXModel {
    /**
     * With autoincrement, the database assigns this value when a row is inserted.
     */
    @PrimaryKey(autoincrement = true)
    public int mID;
    /**
     * A second row with the same identifier violates the column's unique constraint.
     */
    @Column
    @Unique
    public long identifier;
    @Column
    public long taskID;
    @Column
    public String consultReason;

    @Column
    public String otherConsult;

    @Column
    public boolean isCovid;

    @Column
    public LocalDate consultDate;

    @Column
    public LocalDate admitDate;

    @Column
    public LocalDate dischargeDate;

    @Column
    public String currentlyHospitalized;

    @Column
    public DateTime submittedOn;

    @Column
    public DateTime updatedOn;

    /**
     * No constructor sets this field, so it stays null until setDeletedAt is called.
     */
    @Column
    public DateTime deletedAt;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public ExaminationFormModel() {
    }

    /**
     * taskID comes first and identifier second, and both are long, so swapped arguments still
     * compile. mID, otherConsult and deletedAt are not set here and keep their defaults.
     */
    public ExaminationFormModel(long taskID, long identifier, DateTime submittedOn, String consultReason, boolean isCovid,
                                LocalDate consultDate, LocalDate admitDate, String currentlyHospitalized,
                                LocalDate dischargeDate, DateTime updatedOn) {
        this.identifier = identifier;
        this.taskID = taskID;
        this.consultReason = consultReason;
        this.isCovid = isCovid;
        this.consultDate = consultDate;
        this.admitDate = admitDate;
        this.dischargeDate = dischargeDate;
        this.currentlyHospitalized = currentlyHospitalized;
        this.submittedOn = submittedOn;
        this.updatedOn = updatedOn;
    }

    public int getmID() {
        return mID;
    }

    public void setmID(int mID) {
        this.mID = mID;
    }

    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getConsultReason() {
        return consultReason;
    }

    public void setConsultReason(String consultReason) {
        this.consultReason = consultReason;
    }

    public String getOtherConsult() {
        return otherConsult;
    }

    public void setOtherConsult(String otherConsult) {
        this.otherConsult = otherConsult;
    }

    public boolean isCovid() {
        return isCovid;
    }

    public void setCovid(boolean covid) {
        isCovid = covid;
    }

    public LocalDate getConsultDate() {
        return consultDate;
    }

    public void setConsultDate(LocalDate consultDate) {
        this.consultDate = consultDate;
    }

    public LocalDate getAdmitDate() {
        return admitDate;
    }

    public void setAdmitDate(LocalDate admitDate) {
        this.admitDate = admitDate;
    }

    public String getCurrentlyHospitalized() {
        return currentlyHospitalized;
    }

    public void setCurrentlyHospitalized(String currentlyHospitalized) {
        this.currentlyHospitalized = currentlyHospitalized;
    }

    public LocalDate getDischargeDate() {
        return dischargeDate;
    }

    public void setDischargeDate(LocalDate dischargeDate) {
        this.dischargeDate = dischargeDate;
    }

    public DateTime getSubmittedOn() {
        return submittedOn;
    }

    public void setSubmittedOn(DateTime submittedOn) {
        this.submittedOn = submittedOn;
    }

    public DateTime getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(DateTime updatedOn) {
        this.updatedOn = updatedOn;
    }

    public DateTime getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }
}

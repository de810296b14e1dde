/*
 * Holds one ongoing-exposure record as a DBFlow BaseRXModel, which supplies its save, update and
 * delete calls. Every field is public and also has a plain getter and setter; none of them checks
 * or transforms values. The calendar day is a LocalDate, while the submission, update and deletion
 * moments are DateTime values.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class OngoingExposureModel extends BaseRXModel {

    /**
     * Neither constructor sets mID, so it stays 0 until setmID is called or a value is assigned to
     * the field.
     */
    public int mID;

    /**
     * Neither constructor sets deletedAt, so it stays null unless setDeletedAt is called.
     */
    public DateTime deletedAt;

    public long identifier;

    public long taskID;

    public DateTime submittedOn;

    public String frequencyOfContact;
    public String typeOfContact;

    public String typeOfContactOther;

    public String continuedContact;

    public LocalDate date;

    public DateTime updatedOn;

    public OngoingExposureModel() {

    } // no-arg constructor for DBFlow

    /**
     * taskID comes before identifier here, and both are long, so passing them in the wrong order
     * still compiles. Every field except mID and deletedAt is assigned from the arguments.
     */
    public OngoingExposureModel(long taskID, long identifier, String frequencyOfContact, String typeOfContact, String typeOfContactOther, String continuedContact, LocalDate date, DateTime submittedOn, DateTime updatedOn ) {

        this.taskID = taskID;
        this.identifier = identifier;
        this.frequencyOfContact = frequencyOfContact;
        this.typeOfContact = typeOfContact;
        this.typeOfContactOther = typeOfContactOther;
        this.continuedContact = continuedContact;
        this.date = date;
        this.submittedOn = submittedOn;
        this.updatedOn = updatedOn;

    }

    public DateTime getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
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

    public String getFrequencyOfContact() {
        return frequencyOfContact;
    }

    public void setFrequencyOfContact(String frequencyOfContact) {
        this.frequencyOfContact = frequencyOfContact;
    }

    public String getTypeOfContact() {
        return typeOfContact;
    }

    public void setTypeOfContact(String typeOfContact) {
        this.typeOfContact = typeOfContact;
    }

    public String getTypeOfContactOther() {
        return typeOfContactOther;
    }

    public void setTypeOfContactOther(String typeOfContactOther) {
        this.typeOfContactOther = typeOfContactOther;
    }


    public String getContinuedContact() {
        return continuedContact;
    }

    public void setContinuedContact(String continuedContact) {
        this.continuedContact = continuedContact;
    }

    public DateTime getSubmittedOn() {
        return submittedOn;
    }

    public void setSubmittedOn(DateTime submittedOn) {
        this.submittedOn = submittedOn;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public DateTime getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(DateTime updatedOn) {
        this.updatedOn = updatedOn;
    }
}

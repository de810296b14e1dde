/*
 * Holds one test-result record as public fields with matching getters and setters, and
 * TestResultForm_Table reads and writes these fields directly by name, so renaming a field means
 * changing that adapter too. mID has no accessor; the adapter fills it from the auto-increment key
 * after an insert and from the cursor on load.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class TestResultForm  extends BaseRXModel{

    /**
     * Auto-increment primary key; it stays 0 until the row is inserted, and the adapter's exists()
     * treats any value not above 0 as unsaved.
     */
    public int mID;

    public long taskID;

    public String typeOfTest;

    public String testResult;

    public String otherTypeOfTest;

    /**
     * Stored as a text column through LocalDateConverter.
     */
    public LocalDate dateOfTestTaken;

    public String facilityOfTestTaken;

    /**
     * These DateTime fields go through DateTimeConverter on write; a null field is written as SQL
     * NULL.
     */
    public DateTime submittedOn;

    public DateTime deletedAt;

    public DateTime updatedOn;

    /**
     * Separate from mID and written as a plain integer column; it is not part of the primary key.
     */
    public long identifier;

    public DateTime getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getOtherTypeOfTest() {
        return otherTypeOfTest;
    }

    public void setOtherTypeOfTest(String otherTypeOfTest) {
        this.otherTypeOfTest = otherTypeOfTest;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public String getTypeOfTest() {
        return typeOfTest;
    }

    public void setTypeOfTest(String typeOfTest) {
        this.typeOfTest = typeOfTest;
    }

    public String getTestResult() {
        return testResult;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public LocalDate getDateOfTestTaken() {
        return dateOfTestTaken;
    }

    public void setDateOfTestTaken(LocalDate dateOfTestTaken) {
        this.dateOfTestTaken = dateOfTestTaken;
    }

    public String getFacilityOfTestTaken() {
        return facilityOfTestTaken;
    }

    public void setFacilityOfTestTaken(String facilityOfTestTaken) {
        this.facilityOfTestTaken = facilityOfTestTaken;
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
}

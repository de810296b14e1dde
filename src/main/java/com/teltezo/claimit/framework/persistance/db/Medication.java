/*
 * Holds one medication entry as public fields with matching getters and setters, built on DBFlow's
 * RX model base class. Values arrive field by field or through the full constructor, which fills
 * everything except lastUpdatedOn and deletedAt; those stay null until their setters run. equals
 * and hashCode treat two entries as alike when seven descriptive fields match without regard to
 * letter case, while timestamp, doseName, taskID, identifier and the two audit timestamps are left
 * out of both.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class Medication  extends BaseRXModel {

    public DateTime timestamp;
    public String medicineName;
    public String startDate;
    public String endDate;
    public boolean currentlyTaking;
    public String doseName;
    public String unit;
    public String timePerDay;
    public long taskID;

    public String reason;
    public long identifier;
    public DateTime lastUpdatedOn;
    /**
     * Exposed through getDeleteAt and setDeleteAt, whose names differ from this field's.
     */
    public DateTime deletedAt;

    public Medication(){
    }

    public Medication(DateTime timestamp, String medicineName, String startDate,
                      String endDate, boolean currentlyTaking, String doseName,
                      String unit, String timePerDay, long taskID, String reason, long identifier){
        this.timestamp =  timestamp;
        this.medicineName = medicineName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentlyTaking = currentlyTaking;
        this.doseName = doseName;
        this.unit = unit;
        this.timePerDay = timePerDay;
        this.taskID = taskID;
        this.reason = reason;
        this.identifier = identifier;
    }

    public DateTime getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(DateTime lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public DateTime getDeleteAt() {
        return deletedAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deletedAt = deleteAt;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isCurrentlyTaking() {
        return currentlyTaking;
    }

    public void setCurrentlyTaking(boolean currentlyTaking) {
        this.currentlyTaking = currentlyTaking;
    }

    public String getDoseName() {
        return doseName;
    }

    public void setDoseName(String doseName) {
        this.doseName = doseName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTimePerDay() {
        return timePerDay;
    }

    public void setTimePerDay(String timePerDay) {
        this.timePerDay = timePerDay;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;

        // Requires the exact same class, so an instance of a subclass is never equal to a plain
        // Medication.
        if(obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        Medication medication = (Medication) obj;

        // Text fields match ignoring case, e.g. "Mg" equals "mg"; two nulls match. A null endDate
        // on obj always gives false, even against a copy of itself.
        return (StringUtils.equalsIgnoreCase(medication.medicineName, this.medicineName)) &&
                (StringUtils.equalsIgnoreCase(medication.startDate, this.startDate)) &&
                (StringUtils.equalsIgnoreCase(medication.unit, this.unit)) &&
                (StringUtils.equalsIgnoreCase(medication.timePerDay, this.timePerDay)) &&
                (StringUtils.equalsIgnoreCase(medication.reason, this.reason)) &&
                (medication.currentlyTaking == this.currentlyTaking) &&
                (medication.endDate != null && medication.endDate.equalsIgnoreCase(this.endDate));
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields that equals compares, each hashed without regard to case,
        // so entries that equals accepts get equal hashes.
        int result = ignoreCaseHash(medicineName);
        result = 31 * result + ignoreCaseHash(startDate);
        result = 31 * result + ignoreCaseHash(unit);
        result = 31 * result + ignoreCaseHash(timePerDay);
        result = 31 * result + ignoreCaseHash(reason);
        // The flag adds 1 when true and 0 when false.
        result = 31 * result + (currentlyTaking ? 1 : 0);
        result = 31 * result + ignoreCaseHash(endDate);
        return result;
    }

    private static int ignoreCaseHash(String value) {
        // A null string hashes to 0, so two entries whose field is null on both sides contribute
        // the same value.
        if (value == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < value.length(); i++) {
            // Each char is passed through upper case and then lower case, so chars that differ
            // only in case give the same code, e.g. "A" and "a" both give h = 97 and "MG" hashes
            // the same as "mg".
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return h;
    }

}

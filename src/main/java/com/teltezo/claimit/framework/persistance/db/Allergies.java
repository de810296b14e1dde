package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;

/**
 * One medical-history (allergy) entry of a task. timestamp is the primary key and identifier is
 * the same instant in milliseconds, so an edit can rebuild the key from the identifier. Equality
 * compares the entry's content only, so an identical entry counts as a duplicate.
 */
public class Allergies extends BaseRXModel {

    public DateTime timestamp;
    public String medicineName;
    public String startDate;
    public String endDate;
    public boolean diagnosisResolved;
    public String comment;
    public long taskID;
    public DateTime deletedAt;
    public long identifier;

    public Allergies() {
    }

    /**
     * deletedAt stays null until set.
     */
    public Allergies(DateTime timestamp, String medicineName, String startDate, String endDate,
                     boolean diagnosisResolved, String comment, long taskID, long identifier) {
        this.timestamp = timestamp;
        this.medicineName = medicineName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.diagnosisResolved = diagnosisResolved;
        this.comment = comment;
        this.taskID = taskID;
        this.identifier = identifier;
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

    public boolean isDiagnosisResolved() {
        return diagnosisResolved;
    }

    public void setDiagnosisResolved(boolean diagnosisResolved) {
        this.diagnosisResolved = diagnosisResolved;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public DateTime getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }

    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    /**
     * Compares diagnosis name, start and end (ignoring case), resolved flag and comment. timestamp,
     * taskID, identifier and deletedAt do not count. The comment counts so that an edit of the
     * comment alone is not reported as a duplicate.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Allergies other = (Allergies) obj;
        return same(medicineName, other.medicineName)
                && same(startDate, other.startDate)
                && same(endDate, other.endDate)
                && diagnosisResolved == other.diagnosisResolved
                && (comment == null ? other.comment == null : comment.equals(other.comment));
    }

    @Override
    public int hashCode() {
        int result = lower(medicineName).hashCode();
        result = 31 * result + lower(startDate).hashCode();
        result = 31 * result + lower(endDate).hashCode();
        result = 31 * result + (diagnosisResolved ? 1 : 0);
        return 31 * result + lower(comment).hashCode();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(java.util.Locale.ROOT);
    }
}

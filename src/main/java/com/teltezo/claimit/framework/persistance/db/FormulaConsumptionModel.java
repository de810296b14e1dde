/*
 * Holds one formula consumption record as plain public fields with matching accessors, and
 * inherits reactive save, update and delete operations from BaseRXModel. Dates and the timestamp
 * use Joda types, while quantities and start and end times are kept as free strings.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class FormulaConsumptionModel extends BaseRXModel {
    /**
     * No getter or setter exists for mID, so it is only read or written through the public field.
     */
    public int mID;
    public long autoId;
    public DateTime timestamp;
    public String formulaName;
    /**
     * LocalDate carries no time or zone, unlike timestamp, so the two can disagree near midnight
     * across zones.
     */
    public LocalDate date;
    /**
     * Quantities are strings, so no numeric range or unit is enforced here.
     */
    public String providedQuantity;
    public String leftQuantity;
    public String startTime;
    public String endTime;
    public long taskID;
    public String initials;
    /**
     * Not set by the full constructor; it stays 0 until setDay is called.
     */
    public int day;

    public FormulaConsumptionModel() {
    }

    /**
     * Argument order differs from field order, with taskID and date placed before formulaName. mID
     * and day are not assigned and keep their default 0.
     */
    public FormulaConsumptionModel(long autoId, DateTime timestamp, long taskID, LocalDate date, String formulaName, String providedQuantity, String leftQuantity, String startTime, String endTime, String initials) {

        this.autoId = autoId;
        this.timestamp = timestamp;
        this.formulaName = formulaName;
        this.date = date;
        this.providedQuantity = providedQuantity;
        this.leftQuantity = leftQuantity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.taskID = taskID;
        this.initials = initials;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public String getFormulaName() {
        return formulaName;
    }

    public void setFormulaName(String formulaName) {
        this.formulaName = formulaName;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public String getProvidedQuantity() {
        return providedQuantity;
    }

    public void setProvidedQuantity(String providedQuantity) {
        this.providedQuantity = providedQuantity;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public String getLeftQuantity() {
        return leftQuantity;
    }

    public void setLeftQuantity(String leftQuantity) {
        this.leftQuantity = leftQuantity;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }
}

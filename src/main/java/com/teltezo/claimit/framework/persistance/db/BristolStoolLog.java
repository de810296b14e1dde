/*
 * Holds one Bristol stool entry as a DBFlow RX model whose public fields BristolStoolLog_Table
 * reads and writes directly. The timestamp field is stored in the submitted column, and id is
 * assigned by the database on first save. The model field is kept only in memory, since the
 * adapter binds no column for it.
 */
package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;
import com.teltezo.claimit.framework.api.entity.StoolTypeModel;

import org.joda.time.DateTime;

public class BristolStoolLog extends BaseRXModel {

    public int id;

    public DateTime timestamp;

    public String bowelMovementDateTime;

    public String bristolType;

    private StoolTypeModel model;

    public long taskID;

    /**
     * Needed by the adapter's newInstance, which builds an empty object before loadFromCursor
     * fills it.
     */
    public BristolStoolLog() {

    }

    /**
     * Leaves id at 0, so exists reports the row as unsaved and the insert lets the database pick
     * the id.
     */
    public BristolStoolLog(DateTime timestamp, String bowelMovementDateTime, String bristolType, long taskID) {

        this.timestamp = timestamp;
        this.bowelMovementDateTime = bowelMovementDateTime;
        this.bristolType = bristolType;
        this.taskID = taskID;
    }


    public String getBowelMovementDateTime() {
        return bowelMovementDateTime;
    }

    public void setBowelMovementDateTime(String bowelMovementDateTime) {
        this.bowelMovementDateTime = bowelMovementDateTime;
    }

    public StoolTypeModel getModel() {
        return model;
    }

    public void setModel(StoolTypeModel model) {
        this.model = model;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public String getBristolType() {
        return bristolType;
    }

    public void setBristolType(String bristolType) {
        this.bristolType = bristolType;
    }
}

package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import org.joda.time.DateTime;

/**
 * A value answered to a question and shown later in place of its tag. dynamicVariable is unique:
 * writing the same tag again replaces the row. Tags of repeating tasks are keyed
 * "tag;yyyy-MM-dd".
 */
public class DynamicTags extends BaseRXModel {

    public DateTime timestamp;
    public String dynamicVariable;
    public int id;
    public String value;
    public long taskID;
    public long questionID;

    public DynamicTags() {
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public String getDynamicVariable() {
        return dynamicVariable;
    }

    public void setDynamicVariable(String dynamicVariable) {
        this.dynamicVariable = dynamicVariable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public long getQuestionID() {
        return questionID;
    }

    public void setQuestionID(long questionID) {
        this.questionID = questionID;
    }
}

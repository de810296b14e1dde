/*
 * Immutable record of a tag name, its string value and the task and question IDs it belongs to,
 * all set once by the constructor; the IDs are long, as task IDs are in StageLogRequest and
 * TaskHolder.
 */
package com.teltezo.claimit.framework.api.entity.request;

/**
 * A dynamic variable: uploaded in "dynamic_variables" and read back from the sync answer.
 */
public class DynamicTagModel {

    private String dynamicTag;

    private String value;

    private long taskID;

    private long questionID;

    public DynamicTagModel(String dynamicTag, String value, long taskID, long questionID) {
        this.dynamicTag = dynamicTag;
        this.value = value;
        this.taskID = taskID;
        this.questionID = questionID;
    }

    public String getDynamicTag() {
        return dynamicTag;
    }

    public String getValue() {
        return value;
    }

    public long getTaskID() {
        return taskID;
    }

    public long getQuestionID() {
        return questionID;
    }
}

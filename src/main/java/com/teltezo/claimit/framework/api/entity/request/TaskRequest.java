/*
 * Carries one task's state to the server as a Gson-serialized object. Gson reads the private
 * fields directly, so each field becomes a JSON key named after the field unless @SerializedName
 * gives another key, and getters matter only to app code. Callers fill it through setters. Some
 * fields, such as taskType, answers, taskFields and dependencyGroupID, have a setter but no
 * getter. Any field left unset goes out with its Java default of 0, false or null, and Gson by
 * default leaves null fields out of the output.
 */
package com.teltezo.claimit.framework.api.entity.request;

import com.google.gson.annotations.SerializedName;

public class TaskRequest {
    /**
     * Fields from active to timeDependent carry no annotation, so their JSON keys are the
     * camelCase field names, unlike the snake_case keys declared further down.
     */
    private boolean active;
    private String taskDetails;
    private String popups;
    private int stageID;
    private boolean stageCompletion;
    private String activeEndTime;
    private String activeStartTime;
    private String taskDate;
    private String taskTitle;
    private int timesCompleted;
    private boolean completed;
    private boolean mustComplete;
    private boolean timeDependent;

    /**
     * A long, unlike the int stageID and serverID; it goes out under the key taskID, separate from
     * serverID, which is sent as id.
     */
    private long taskID;

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * The key is isExpired while the field is expired, so the isExpired()/setExpired pair follows
     * bean naming without changing what the server sees.
     */
    @SerializedName("isExpired")
    private boolean expired;

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }


    @SerializedName("groupID")
    private int groupID;

    public void setDependencyGroupID(int dependencyGroupID) {
        this.dependencyGroupID = dependencyGroupID;
    }

    @SerializedName("dependencyGroupID")
    private int dependencyGroupID;

    /**
     * Sent under the key id; there is no getter, so app code can only set it, through setServerID.
     */
    @SerializedName("id")
    private int serverID;
    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getCompletedDate() {
        return completedDate;
    }


    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public void setApprovalRequired(boolean approvalRequired) {
        this.approvalRequired = approvalRequired;
    }

    public void setTaskFields(String taskFields) {
        this.taskFields = taskFields;
    }

    private String taskFields;
    private long dependencyTaskID;
    /**
     * The four fields below use snake_case keys that differ from their Java names; completeButton,
     * for example, goes out as completion_button_title.
     */
    @SerializedName("completion_message")
    private String completionMessage;

    @SerializedName("completed_date")
    private String completedDate;

    @SerializedName("completion_button_title")
    private String completeButton;

    @SerializedName("approval_required")
    private boolean approvalRequired;

    public void setDependencyTaskID(long dependencyTaskID) {
        this.dependencyTaskID = dependencyTaskID;
    }

    public String getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(String taskDetails) {
        this.taskDetails = taskDetails;
    }

    public String getPopups() {
        return popups;
    }

    public void setPopups(String popups) {
        this.popups = popups;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public int getStageID() {
        return stageID;
    }

    public void setStageID(int stageID) {
        this.stageID = stageID;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(String activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    /**
     * Like answers below, a free string that is sent as is; the class does not parse or validate
     * it.
     */
    private String taskType;

    private String answers;

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStageCompletion(boolean stageCompletion) {
        this.stageCompletion = stageCompletion;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public void setTimesCompleted(int timesCompleted) {
        this.timesCompleted = timesCompleted;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public String getCompletionMessage() {
        return completionMessage;
    }

    public void setCompletionMessage(String completionMessage) {
        this.completionMessage = completionMessage;
    }

    public void setCompleteButton(String completeButton) {
        this.completeButton = completeButton;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isTimeDependent() {
        return timeDependent;
    }

    public void setTimeDependent(boolean timeDependent) {
        this.timeDependent = timeDependent;
    }

    public void setMustComplete(boolean mustComplete) {
        this.mustComplete = mustComplete;
    }
}

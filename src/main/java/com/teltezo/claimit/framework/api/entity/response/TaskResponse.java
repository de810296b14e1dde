/*
 * Receives one task of the sync answer as a Gson-built object with getters only. Most fields take
 * their JSON key from the field name; four carry @SerializedName with snake_case keys, so renaming
 * any other field changes the key it reads. Flags arrive as int, stageDetails nests a
 * StageResponse, answer nests a list of Answer, and taskType is parsed into the StageTask.TaskType
 * enum.
 */
package com.teltezo.claimit.framework.api.entity.response;

import com.google.gson.annotations.SerializedName;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

/**
 * A task in the sync answer. Flags are 1 or 0. taskDetails, popups and taskFields are JSON text.
 * Keys follow TaskRequest, the same task going up.
 */
public class TaskResponse {

    /**
     * A long, so task IDs beyond the int range still parse; dependencyTaskID uses long for the
     * same IDs.
     */
    private long taskID;

    /**
     * The server's row ID, stored as serverID.
     */
    private int id;

    /**
     * Gson matches the JSON string to a constant by name; a name with no matching constant leaves
     * this field null.
     */
    private StageTask.TaskType taskType;

    private int stageID;

    private StageResponse stageDetails;

    private String taskTitle;

    private String label;

    /**
     * These three are JSON kept as text and are not parsed here, so each reader must parse it
     * itself.
     */
    private String taskDetails;

    private String popups;

    private String taskFields;

    private String taskDate;

    private String activeStartTime;

    private String activeEndTime;

    private int active;

    /**
     * Like the other int flags, 1 means true and 0 false; the getters return the raw int, so
     * callers compare against 1.
     */
    private int isExpired;

    private int completed;

    private int approved;

    @SerializedName("approval_required")
    private int approvalRequired;

    private int stageCompletion;

    private int mustComplete;

    private int timeDependent;

    /**
     * A count rather than a flag, unlike the int fields around it.
     */
    private int timesCompleted;

    private int groupID;

    private int dependencyGroupID;

    private long dependencyTaskID;

    @SerializedName("completion_message")
    private String completionMessage;

    @SerializedName("completion_button_title")
    private String completionbuttonTitle;

    @SerializedName("completed_date")
    private String completedDate;

    /**
     * Null when the key is absent, like any unset object field here, so check before iterating.
     */
    private List<Answer> answer;

    public long getTaskID() {
        return taskID;
    }

    public int getId() {
        return id;
    }

    public StageTask.TaskType getTaskType() {
        return taskType;
    }

    public int getStageID() {
        return stageID;
    }

    public StageResponse getStageDetails() {
        return stageDetails;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getLabel() {
        return label;
    }

    public String getTaskDetails() {
        return taskDetails;
    }

    public String getPopups() {
        return popups;
    }

    public String getTaskFields() {
        return taskFields;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public int getActive() {
        return active;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public int getCompleted() {
        return completed;
    }

    public int getApproved() {
        return approved;
    }

    public int getApprovalRequired() {
        return approvalRequired;
    }

    public int getStageCompletion() {
        return stageCompletion;
    }

    public int getMustComplete() {
        return mustComplete;
    }

    public int getTimeDependent() {
        return timeDependent;
    }

    public int getTimesCompleted() {
        return timesCompleted;
    }

    public int getGroupID() {
        return groupID;
    }

    public int getDependencyGroupID() {
        return dependencyGroupID;
    }

    public long getDependencyTaskID() {
        return dependencyTaskID;
    }

    public String getCompletionMessage() {
        return completionMessage;
    }

    public String getCompletionbuttonTitle() {
        return completionbuttonTitle;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public List<Answer> getAnswer() {
        return answer;
    }
}

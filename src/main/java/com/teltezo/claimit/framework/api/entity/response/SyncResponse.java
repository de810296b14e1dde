package com.teltezo.claimit.framework.api.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of the sync answer. The lists use the keys the upload body uses.
 */
public class SyncResponse {

    private int currentDataVersion;

    @SerializedName("on_hold")
    private boolean onHold;

    @SerializedName("on_hold_message")
    private String onHoldMessage;

    @SerializedName("stages")
    private List<StageResponse> stageRequestList;

    @SerializedName("tasks")
    private List<TaskResponse> taskRequestList;

    /**
     * Set by the app from "variable_data" (a JSON object, kept here as its text).
     */
    private String variableData;

    public int getCurrentDataVersion() {
        return currentDataVersion;
    }

    public boolean isOnHold() {
        return onHold;
    }

    public String getOnHoldMessage() {
        return onHoldMessage;
    }

    public List<StageResponse> getStageRequestList() {
        return stageRequestList;
    }

    public List<TaskResponse> getTaskRequestList() {
        return taskRequestList;
    }

    public String getVariableData() {
        return variableData;
    }

    public void setVariableData(String variableData) {
        this.variableData = variableData;
    }
}

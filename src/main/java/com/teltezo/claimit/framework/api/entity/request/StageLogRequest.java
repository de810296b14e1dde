/*
 * Holds one log entry's eight values, set once by the constructor and never changed; only
 * description has a getter, so the other fields are read by serialization alone.
 */
package com.teltezo.claimit.framework.api.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * One queued stage/task log entry, kept in the settings until StageLogService sends it.
 */
public class StageLogRequest {

    /**
     * Same key as in Upload.
     */
    @SerializedName("access_token")
    private String accessToken;

    private String trialID;

    private String participantPin;

    private long taskID;

    private String time;

    private String logType;

    private String noteType;

    private String description;

    /**
     * Stores every argument as given, nulls included; time is kept as text in whatever form the
     * caller passes.
     */
    public StageLogRequest(String accessToken, String trialID, String participantPin, long taskID,
                           String time, String logType, String noteType, String description) {
        this.accessToken = accessToken;
        this.trialID = trialID;
        this.participantPin = participantPin;
        this.taskID = taskID;
        this.time = time;
        this.logType = logType;
        this.noteType = noteType;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Write-only stage entry: callers fill it through setters and nothing here reads it back, so
 * serialization is its only consumer. Unset fields keep Java defaults: 0, false or null.
 */
package com.teltezo.claimit.framework.api.entity.request;

/**
 * One stage in the upload body ("stages").
 */
public class StageRequest {

    private int stageID;

    private String stageName;

    private String stageDetails;

    /**
     * endTime is a number while startDate and completedDate are text, so the two kinds of time are
     * set in different forms.
     */
    private long endTime;

    private boolean active;

    private String startDate;

    private String completedDate;

    public void setStageID(int stageID) {
        this.stageID = stageID;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStageDetails(String stageDetails) {
        this.stageDetails = stageDetails;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }
}

/*
 * Holds one stage's ID, time-dependence flag and start and end times; after construction only the
 * start time can change.
 */
package com.teltezo.claimit.framework.api.entity;

/**
 * The stage currently running, kept in the settings. Times are epoch milliseconds.
 */
public class CurrentTaskModel {

    private int stageID;

    private boolean timeDependent;

    private long startTime;

    private long endTime;

    public CurrentTaskModel(int stageID, boolean timeDependent, long startTime, long endTime) {
        this.stageID = stageID;
        this.timeDependent = timeDependent;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStageID() {
        return stageID;
    }

    public boolean isTimeDependent() {
        return timeDependent;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Moves the start while endTime stays, so the span endTime minus startTime changes with it:
     * with start 1000 and end 5000, setStartTime(2000) gives a span of 3000.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}

package com.teltezo.claimit.framework.api.entity.response;

/**
 * A stage in the sync answer. active is 1 or 0; startTime reads as "yyyy-MM-dd HH:mm:ss";
 * endTime is the stage length as in StageDetails.
 */
public class StageResponse {

    private int stageID;

    private String name;

    private int active;

    private String startTime;

    private long endTime;

    private String completedDate;

    public int getStageID() {
        return stageID;
    }

    public String getName() {
        return name;
    }

    public int getActive() {
        return active;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getCompletedDate() {
        return completedDate;
    }
}

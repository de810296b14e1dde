/*
 * Holds one stage's settings parsed from JSON: a completion message and task ids, an end time with
 * its unit, display flags, and per-stage notification and section lists. Fields whose Java name
 * differs from the JSON key, such as timeUnit and the list fields, carry @SerializedName, and the
 * others match by name. A missing primitive key leaves false or 0, and a missing object or list
 * leaves null.
 */
package com.teltezo.claimit.framework.api.entity.stagetask;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StageDetails {
    private boolean highlight;
    @SerializedName("completionMessage")
    private String completionMessage;
    private boolean forceStartNextDay;
    private long stageCompletionTask;
    private long endTime;
    private boolean fixedTime;
    private boolean highlightColor;
    /**
     * Read from the key "endTimeUnit", so it is the unit of endTime. TimeTaskDetails reuses this
     * enum for its own date units.
     */
    @SerializedName("endTimeUnit")
    private TIMEUNIT timeUnit;
    @SerializedName("stageNameEng")
    private String stageNameEng;
    /**
     * A list of task ids, separate from the single id in stageCompletionTask, and the JSON may
     * supply either one without the other.
     */
    private List<Long> stageCompletionTasks;
    @SerializedName("notificationList")
    private List<NotificationModel> notificationModelList;
    @SerializedName("notificationListAndroid")
    private List<NotificationModel> notificationModelListAndroid;
    @SerializedName("section")
    private List<SectionModel> sectionModel;

    /**
     * Only the string "month" has a constant to map to, so any other unit string in the JSON has
     * no match here.
     */
    public enum TIMEUNIT {
        @SerializedName("month")
        MONTH_UNIT
    }

    public List<SectionModel> getSectionModel() {
        return sectionModel;
    }

    public void setSectionModel(List<SectionModel> sectionModel) {
        this.sectionModel = sectionModel;
    }

    public boolean isForceStartNextDay() {
        return forceStartNextDay;
    }

    public String getCompletionMessage() {
        return completionMessage;
    }

    public void setCompletionMessage(String completionMessage) {
        this.completionMessage = completionMessage;
    }

    public List<Long> getStageCompletionTasks() {
        return stageCompletionTasks;
    }

    public boolean isFixedTime() {
        return fixedTime;
    }

    public void setFixedTime(boolean fixedTime) {
        this.fixedTime = fixedTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(boolean highlightColor) {
        this.highlightColor = highlightColor;
    }

    public long getStageCompletionTask() {
        return stageCompletionTask;
    }

    public List<NotificationModel> getNotificationModelListAndroid() {
        return notificationModelListAndroid;
    }

    public TIMEUNIT getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TIMEUNIT timeUnit) {
        this.timeUnit = timeUnit;
    }
}

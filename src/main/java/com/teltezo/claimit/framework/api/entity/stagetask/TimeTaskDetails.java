/*
 * Holds the timing rules of one scheduled task parsed from JSON. These cover start and end dates
 * and times with their units, repeat counts and delays, alert settings, offsets before and after
 * an appointment, active days, image and bot details, and links to dependency and parallel tasks.
 * Most fields match JSON keys by name, and six use @SerializedName to read keys spelled
 * differently. AlarmReceiver reads isStartNextDay from an instance built by
 * Utils.getTimeTaskDetails to decide whether a group task is still open the next day. Missing
 * numbers stay 0, flags false and objects null.
 */
package com.teltezo.claimit.framework.api.entity.stagetask;

import com.google.gson.annotations.SerializedName;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;

import java.util.List;

public class TimeTaskDetails {
    /**
     * Parsed separately from startTimeRelativeTo: this one is text and that one a number, and the
     * JSON may supply either, both or neither.
     */
    private String startTimeRelativeToTag;

    private long startTimeRelativeTo;
    private boolean repeat;
    /**
     * Reads the snake_case key "appointment_date" and keeps it as a raw string, since nothing here
     * parses it into a date.
     */
    @SerializedName("appointment_date")
    private String appointmentDate;
    private long startDate;
    private long endDate;
    private long startTime;
    private long endTime;
    private String timePeriod;
    private int minTimes;
    private int maxTimes;
    private int count;
    private int tweenDelay;
    private boolean relativeToAppointment;
    private boolean showAlert;
    private String alertMessage;
    private long alertTime;
    private boolean showAsPopUp;
    private long beforeTime;
    private long afterTime;
    /**
     * The key is all lower case, "botdetails", so a camelCase "botDetails" key in the JSON would
     * leave this field null.
     */
    @SerializedName("botdetails")
    private BotDetails botDetails;
    /**
     * AlarmReceiver.setTaskDetails checks this flag. When it is set and the group has no tasks for
     * the date, a group-dependent task counts as open only if the group's latest completion was on
     * an earlier day.
     */
    private boolean startNextDay;
    @SerializedName("appointmentDetails")
    private AppointmentDetails details;
    private boolean showOnDependencyComplete;
    private long dependencyScheduledTask;
    /**
     * Reads the key "activeDays" and is null, not an empty list, when that key is absent.
     */
    @SerializedName("activeDays")
    private List<ActiveDays> activeDaysList;
    private long parallelTask;
    private TimeTaskImageDetails imageDetails;
    /**
     * Reads "endDateUnit", so despite its name this is the unit for endDate.
     */
    @SerializedName("endDateUnit")
    private StageDetails.TIMEUNIT timeUnit;
    /**
     * Reads "startDateUnit", so monthUnit is the unit of startDate. Both units use
     * StageDetails.TIMEUNIT, whose only constant is MONTH_UNIT.
     */
    @SerializedName("startDateUnit")
    private StageDetails.TIMEUNIT monthUnit;
    private boolean showPreviousDayOffset;
    private boolean showDateInTitle;
    private boolean backendOnly;

    public boolean isBackendOnly() {
        return backendOnly;
    }

    public void setBackendOnly(boolean backendOnly) {
        this.backendOnly = backendOnly;
    }

    public boolean isShowPreviousDayOffset() {
        return showPreviousDayOffset;
    }

    public long getParallelTask() {
        return parallelTask;
    }

    public AppointmentDetails getDetails() {
        return details;
    }

    public void setDetails(AppointmentDetails details) {
        this.details = details;
    }

    public String getStartTimeRelativeToTag() {
        return startTimeRelativeToTag;
    }

    public long getStartTimeRelativeTo() {
        return startTimeRelativeTo;
    }

    public boolean isShowDateInTitle() {
        return showDateInTitle;
    }

    public List<ActiveDays> getActiveDaysList() {
        return activeDaysList;
    }

    public void setActiveDaysList(List<ActiveDays> activeDaysList) {
        this.activeDaysList = activeDaysList;
    }

    public boolean isStartNextDay() {
        return startNextDay;
    }

    public boolean isRelativeToAppointment() {
        return relativeToAppointment;
    }

    public long getBeforeTime() {
        return beforeTime;
    }

    public long getAfterTime() {
        return afterTime;
    }

    public BotDetails getBotDetails() {
        return botDetails;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public boolean isShowAsPopUp() {
        return showAsPopUp;
    }

    public void setShowAsPopUp(boolean showAsPopUp) {
        this.showAsPopUp = showAsPopUp;
    }

    public long getDependencyScheduledTask() {
        return dependencyScheduledTask;
    }

    public boolean isShowOnDependencyComplete() {
        return showOnDependencyComplete;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public int getMinTimes() {
        return minTimes;
    }

    public void setMinTimes(int minTimes) {
        this.minTimes = minTimes;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public int getTweenDelay() {
        return tweenDelay;
    }

    public void setTweenDelay(int tweenDelay) {
        this.tweenDelay = tweenDelay;
    }

    public boolean isShowAlert() {
        return showAlert;
    }

    public void setShowAlert(boolean showAlert) {
        this.showAlert = showAlert;
    }

    public long getAlertTime() {
        return alertTime;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public TimeTaskImageDetails getImageDetails() {
        return imageDetails;
    }

    public StageDetails.TIMEUNIT getTimeUnit() {
        return timeUnit;
    }

    public StageDetails.TIMEUNIT getMonthUnit() {
        return monthUnit;
    }

    public void setMonthUnit(StageDetails.TIMEUNIT monthUnit) {
        this.monthUnit = monthUnit;
    }

    public void setTimeUnit(StageDetails.TIMEUNIT timeUnit) {
        this.timeUnit = timeUnit;
    }
}

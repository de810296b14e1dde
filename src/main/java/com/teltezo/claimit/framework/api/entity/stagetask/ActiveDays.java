package com.teltezo.claimit.framework.api.entity.stagetask;

/**
 * A weekday on which a weekly task is offered (English weekday name) and its span in seconds.
 */
public class ActiveDays {

    private String day;

    private int spanTime;

    public String getDay() {
        return day;
    }

    public int getSpanTime() {
        return spanTime;
    }
}

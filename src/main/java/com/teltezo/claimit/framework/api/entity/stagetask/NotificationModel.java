package com.teltezo.claimit.framework.api.entity.stagetask;

/**
 * An entry of a stage's notification list. alertTime is in seconds; referenceID is the task ID as
 * text when scope is "task".
 */
public class NotificationModel {

    private String alertMessage;

    private long alertTime;

    private String scope;

    private String notificationType;

    private String timeRelativeTo;

    private String referenceID;

    public String getAlertMessage() {
        return alertMessage;
    }

    public long getAlertTime() {
        return alertTime;
    }

    public String getScope() {
        return scope;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getTimeRelativeTo() {
        return timeRelativeTo;
    }

    public String getReferenceID() {
        return referenceID;
    }
}

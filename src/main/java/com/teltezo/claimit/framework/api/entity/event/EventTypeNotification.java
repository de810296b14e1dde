package com.teltezo.claimit.framework.api.entity.event;

/**
 * Posted on EventBus when a push message arrives. mNotificationType is "chat" for chat messages,
 * mCoordinatorType is the chat channel ID as text, mNotificationID the shown notification's ID.
 */
public class EventTypeNotification {

    public String mNotificationType;

    public String mCoordinatorType;

    public int mNotificationID;
}

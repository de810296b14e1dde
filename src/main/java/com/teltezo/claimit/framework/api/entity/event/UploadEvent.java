package com.teltezo.claimit.framework.api.entity.event;

/**
 * Posted on EventBus when an upload run ends. error is the message to show on failure.
 */
public class UploadEvent {

    public final boolean success;

    public final String error;

    public UploadEvent(boolean success, String error) {
        this.success = success;
        this.error = error;
    }
}

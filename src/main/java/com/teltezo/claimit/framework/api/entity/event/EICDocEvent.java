package com.teltezo.claimit.framework.api.entity.event;

/**
 * Posted on EventBus to ask the dashboard to open the signed-documents screen.
 */
public class EICDocEvent {

    public final boolean navigate;

    public EICDocEvent(boolean navigate) {
        this.navigate = navigate;
    }
}

package com.teltezo.claimit.framework.api.entity;

/**
 * Pairs the raw sync answer with the raw lab-appointment answer (zip of the two calls).
 */
public class ResponseManager {

    private final String sync;

    private final String labResponse;

    public ResponseManager(String sync, String labResponse) {
        this.sync = sync;
        this.labResponse = labResponse;
    }

    public String getSync() {
        return sync;
    }

    public String getLabResponse() {
        return labResponse;
    }
}

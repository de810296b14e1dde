package com.teltezo.claimit.framework.api.entity;

/**
 * One entry of an "errors" array.
 */
public class ErrorObj {

    private String message;

    public String getMessage() {
        return message;
    }
}

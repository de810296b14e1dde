/*
 * Pairs an error kind with its message. BasePresenter picks the view's message by the kind alone
 * and ignores the text.
 */
package com.teltezo.claimit.framework.api;

/**
 * A failed call, classified by ClaimItErrorHandler.
 */
public class BaseError {

    public enum ErrorType {
        TIMEOUT,
        UNKNOWN,
        NETWORK,
        API
    }

    private final ErrorType type;

    private final String message;

    public BaseError(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public ErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}

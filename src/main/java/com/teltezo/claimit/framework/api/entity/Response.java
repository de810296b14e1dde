/*
 * Generic envelope: a status flag, a payload of type T and a list of error entries, readable only
 * through getters.
 */
package com.teltezo.claimit.framework.api.entity;

import java.util.List;

/**
 * Common answer envelope: {status, data, errors}.
 */
public class Response<T> {

    private boolean status;

    private T data;

    private List<ErrorObj> errors;

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public List<ErrorObj> getErrors() {
        return errors;
    }
}

package com.teltezo.claimit.framework.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.framework.api.entity.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Maps a call's Throwable to a BaseError: HTTP error answer => API, timeout => TIMEOUT, other I/O
 * failure => NETWORK, anything else => UNKNOWN.
 */
public final class ClaimItErrorHandler {

    private ClaimItErrorHandler() {
    }

    public static BaseError handleThrowable(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return new BaseError(BaseError.ErrorType.API, apiMessage((HttpException) throwable));
        }
        // SocketTimeoutException is an IOException, so it is tested first.
        if (throwable instanceof SocketTimeoutException) {
            return new BaseError(BaseError.ErrorType.TIMEOUT, throwable.getMessage());
        }
        if (throwable instanceof IOException) {
            return new BaseError(BaseError.ErrorType.NETWORK, throwable.getMessage());
        }
        return new BaseError(BaseError.ErrorType.UNKNOWN, throwable.getMessage());
    }

    /**
     * The first message of the body's "errors" array, else the exception's "HTTP <code> <reason>".
     */
    private static String apiMessage(HttpException exception) {
        ResponseBody body = exception.response() != null ? exception.response().errorBody() : null;
        if (body != null) {
            try {
                Response<?> response = new Gson().fromJson(body.string(), Response.class);
                List<ErrorObj> errors = response != null ? response.getErrors() : null;
                if (errors != null && !errors.isEmpty() && errors.get(0) != null) {
                    String message = errors.get(0).getMessage();
                    if (message != null && !message.isEmpty()) {
                        return message;
                    }
                }
            } catch (IOException | JsonParseException e) {
                // Not a readable JSON body: fall back to the HTTP message.
            }
        }
        return exception.getMessage();
    }
}

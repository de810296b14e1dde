/*
 * Checks how ClaimItErrorHandler.handleThrowable turns a throwable into a BaseError type and
 * message. An HTTP error with a JSON body gives API and the message from the body's errors array,
 * while a non-JSON body gives API and the exception's own text. A socket timeout gives TIMEOUT,
 * another IOException gives NETWORK and anything else gives UNKNOWN.
 */
package com.teltezo.claimit.framework.api;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class ClaimItErrorHandlerTest {

    /**
     * Wraps the given body in a 401 Retrofit error response, so each case exercises the HTTP
     * branch with a chosen payload.
     */
    private static HttpException httpError(String body) {
        return new HttpException(Response.error(401,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void classifiesEachKindOfFailure() {
        BaseError api = ClaimItErrorHandler.handleThrowable(
                httpError("{\"status\":false,\"errors\":[{\"message\":\"Wrong password\"}]}"));
        assertEquals(BaseError.ErrorType.API, api.getType());
        assertEquals("Wrong password", api.getMessage());

        BaseError plain = ClaimItErrorHandler.handleThrowable(httpError("not json"));
        assertEquals(BaseError.ErrorType.API, plain.getType());
        // With no usable JSON, the message falls back to Retrofit's text built from the status
        // code and Response.error's message.
        assertEquals("HTTP 401 Response.error()", plain.getMessage());

        // SocketTimeoutException is itself an IOException, so this case shows that timeouts are
        // picked out before the general network case.
        assertEquals(BaseError.ErrorType.TIMEOUT,
                ClaimItErrorHandler.handleThrowable(new SocketTimeoutException()).getType());
        assertEquals(BaseError.ErrorType.NETWORK,
                ClaimItErrorHandler.handleThrowable(new IOException("offline")).getType());
        assertEquals(BaseError.ErrorType.UNKNOWN,
                ClaimItErrorHandler.handleThrowable(new IllegalStateException()).getType());
    }
}

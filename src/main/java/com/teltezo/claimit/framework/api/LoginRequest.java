/*
 * Carries the values of the set-password call body; the constructor stores all seven as given and
 * no getter exists, so only reflection, as in a JSON serializer, reads them back.
 */
package com.teltezo.claimit.framework.api;

import com.teltezo.claimit.framework.api.entity.request.Diagnostics;

/**
 * Body of the set-password (login) call. timeStamp is "yyyy-MM-dd HH:mm:ss", platform "Android".
 */
public class LoginRequest {

    private String pin;

    private String password;

    private String deviceToken;

    private String platform;

    private String timeZone;

    private String timeStamp;

    /**
     * Nested object, so it forms a sub-object of the body when serialized.
     */
    private Diagnostics diagnostics;

    public LoginRequest(String pin, String password, String deviceToken, String platform,
                        String timeZone, String timeStamp, Diagnostics diagnostics) {
        this.pin = pin;
        this.password = password;
        this.deviceToken = deviceToken;
        this.platform = platform;
        this.timeZone = timeZone;
        this.timeStamp = timeStamp;
        this.diagnostics = diagnostics;
    }
}

package com.teltezo.claimit.framework.api;

/**
 * AppComponent.inject(TokenRequest) gives it nothing.
 */
public class TokenRequest {
}

package com.teltezo.claimit.framework.api.entity;

/**
 * A study site from the token's "locations" list.
 */
public class Locations {

    private String locationTitle;

    private String locationAddress;

    public String getLocationTitle() {
        return locationTitle;
    }

    public String getLocationAddress() {
        return locationAddress;
    }
}

/*
 * Holds one lab site parsed from the server and carries it between Android components as a Parcel.
 * writeToParcel writes the nine strings in declaration order, and readIn, run by CREATOR on a
 * fresh instance, reads them back in the same order. Since every field is a String, swapping two
 * lines on one side raises no error but silently exchanges their values.
 */
package com.teltezo.claimit.framework.api.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lab site. latitude and longitude are text; timezone is a zone ID such as "America/New_York".
 */
public class LocationsModel implements Parcelable {

    public static final Creator<LocationsModel> CREATOR = new Creator<LocationsModel>() {
        @Override
        public LocationsModel createFromParcel(Parcel parcel) {
            LocationsModel model = new LocationsModel();
            model.readIn(parcel);
            return model;
        }

        @Override
        public LocationsModel[] newArray(int size) {
            return new LocationsModel[size];
        }
    };

    private String locationID;

    private String siteCode;

    private String siteName;

    private String address1;

    private String address2;

    private String landmark;

    /**
     * Latitude and longitude stay text, so a caller that needs numbers must parse them and cope
     * with null or malformed values.
     */
    private String latitude;

    private String longitude;

    /**
     * Kept as the raw zone ID; nothing here checks that it names a known zone.
     */
    private String timezone;

    /**
     * Same order as writeToParcel.
     */
    private void readIn(Parcel parcel) {
        locationID = parcel.readString();
        siteCode = parcel.readString();
        siteName = parcel.readString();
        address1 = parcel.readString();
        address2 = parcel.readString();
        landmark = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
        timezone = parcel.readString();
    }

    public String getLocationID() {
        return locationID;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null string is written as null and read back as null, so an absent address line or
        // landmark keeps its place in the order.
        parcel.writeString(locationID);
        parcel.writeString(siteCode);
        parcel.writeString(siteName);
        parcel.writeString(address1);
        parcel.writeString(address2);
        parcel.writeString(landmark);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(timezone);
    }
}

/*
 * Receives the sign-in payload that Gson maps from JSON. It holds the access and refresh tokens,
 * the user's profile fields, trial and participant ids, locations, help-desk entries, chat flags,
 * a timeout and a screening id. Most fields use their Java names as JSON keys; the annotated ones
 * map snake_case or differently named keys. A key missing from the JSON leaves its field at the
 * Java default: null, false or 0.
 */
package com.teltezo.claimit.framework.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Token {

    /**
     * Filled from the JSON keys "access_token" and "refresh_token".
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    private String language;
    private boolean disableHelpButton;

    private String firstName;

    private String lastName;

    private String fatherLastName;

    private String trialID;

    private String trialName;

    private String participantID;

    private String email;

    private String phone;

    /**
     * This field has no annotation, so the JSON key must be exactly "isTrialHasAppointments",
     * including the "is" prefix.
     */
    private boolean isTrialHasAppointments;

    private String dateOfBirth;

    private String previousTimezone;

    private boolean hasEicDocuments;

    /**
     * The JSON key "locations" fills this field. It stays null rather than empty when the key is
     * absent, so callers of getmLocations should check for null.
     */
    @SerializedName("locations")
    private List<Locations> mLocations;

    @SerializedName("helpDesk")
    private List<HelpDeskModel> mHelpDeskModel;

    /**
     * The expiration is kept as the raw string. Nothing here parses it into a time.
     */
    @SerializedName("expiration")
    private String expiration;

    private Chat chat;

    /**
     * The JSON key "timeOut", with a capital O, fills this field. It stays 0 when the key is
     * missing.
     */
    @SerializedName("timeOut")
    private long timeout;

    private String drugAPI;

    /**
     * The screening id is an int, so a missing key reads as 0 and not as null.
     */
    private int screeningId;

    public String getDrugAPI() {
        return drugAPI;
    }

    public void setDrugAPI(String drugAPI) {
        this.drugAPI = drugAPI;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isDisableHelpButton() {
        return disableHelpButton;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPreviousTimezone() {
        return previousTimezone;
    }

    public boolean isHasEicDocuments() {
        return hasEicDocuments;
    }

    public boolean isTrialHasAppointments() {
        return isTrialHasAppointments;
    }

    public List<Locations> getmLocations() {
        return mLocations;
    }

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }

    public int getScreeningId() {
        return screeningId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getExpiration() {
        return this.expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFatherLastName() {
        return fatherLastName;
    }

    public String getTrialID() {
        return trialID;
    }

    public void setTrialID(String trialID) {
        this.trialID = trialID;
    }

    public String getTrialName() {
        return trialName;
    }

    public void setTrialName(String trialName) {
        this.trialName = trialName;
    }

    public String getParticipantID() {
        return participantID;
    }

    public void setParticipantID(String participantID) {
        this.participantID = participantID;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<HelpDeskModel> getmHelpDeskModel() {
        return mHelpDeskModel;
    }
}

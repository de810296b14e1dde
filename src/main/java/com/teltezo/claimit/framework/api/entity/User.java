package com.teltezo.claimit.framework.api.entity;

/**
 * The participant as returned by the PIN check. participantID, password and hash are set by the
 * app after login; the password is transient, so the stored copy never holds it.
 */
public class User {

    private String participantID;

    private String subDomain;

    private String trialId;

    private String trialName;

    private String firstName;

    private String lastName;

    private String email;

    private String language;

    private boolean firstLogin;

    private transient String password;

    private String hash;

    public String getParticipantID() {
        return participantID;
    }

    public void setParticipantID(String participantID) {
        this.participantID = participantID;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public String getTrialId() {
        return trialId;
    }

    public String getTrialName() {
        return trialName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}

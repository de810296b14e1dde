/*
 * Holds one task's settings parsed from JSON. These cover signature and email prompts with their
 * texts, appointment details, a backend-dependency task id, approval and backend-only flags, and
 * the button values keyed eICButtonMode, elcRejectMessage and elcButtonDescriptionMessage. Fields
 * keep their JSON names, except details, which reads "appointmentDetails". A missing boolean stays
 * false, a missing id 0 and a missing text null.
 */
package com.teltezo.claimit.framework.api.entity.stagetask;

import com.google.gson.annotations.SerializedName;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;

public class TaskDetails {

    @SerializedName("appointmentDetails")
    private AppointmentDetails details;
    private boolean takeSignature;
    private int pageCount;
    private String promptText;
    private boolean promptForEmail;
    /**
     * A task id that stays 0 when the key is absent, since the field has no initializer.
     */
    private long backendDependencyTask;
    private boolean showIfApproved;
    @SerializedName("taskTitleEng")
    private String taskTitleEng;
    @SerializedName("elcRejectMessage")
    private String elcRejectMessage;
    /**
     * The annotation pins the key to this exact spelling. The accessors keep the same casing,
     * iseICButtonMode and seteICButtonMode, rather than isEICButtonMode, so search for them under
     * those names.
     */
    @SerializedName("eICButtonMode")
    private boolean eICButtonMode;
    @SerializedName("elcButtonDescriptionMessage")
    private String elcButtonDescriptionMessage;
    private boolean backendOnly;
    private String promptTextForReAuth;
    private String promptTitle;

    public String getPromptTextForReAuth() {
        return promptTextForReAuth;
    }

    public void setPromptTextForReAuth(String promptTextForReAuth) {
        this.promptTextForReAuth = promptTextForReAuth;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public AppointmentDetails getDetails() {
        return details;
    }

    /**
     * Uses a get prefix although the field is boolean, so callers reach it as getBackendOnly
     * rather than isBackendOnly.
     */
    public boolean getBackendOnly() {
        return backendOnly;
    }

    public boolean iseICButtonMode() {
        return eICButtonMode;
    }

    public void seteICButtonMode(boolean eICButtonMode) {
        this.eICButtonMode = eICButtonMode;
    }

    public void setBackendOnly(boolean backendOnly) {
        this.backendOnly = backendOnly;
    }

    public void setDetails(AppointmentDetails details) {
        this.details = details;
    }

    public boolean isShowIfApproved() {
        return showIfApproved;
    }

    public void setShowIfApproved(boolean showIfApproved) {
        this.showIfApproved = showIfApproved;
    }

    public long getBackendDependencyTask() {
        return backendDependencyTask;
    }

    public void setBackendDependencyTask(long backendDependencyTask) {
        this.backendDependencyTask = backendDependencyTask;
    }

    public boolean isPromptForEmail() {
        return promptForEmail;
    }

    public String getElcRejectMessage() {
        return elcRejectMessage;
    }

    public void setElcRejectMessage(String elcRejectMessage) {
        this.elcRejectMessage = elcRejectMessage;
    }

    public String getElcButtonDescriptionMessage() {
        return elcButtonDescriptionMessage;
    }

    public void setElcButtonDescriptionMessage(String elcButtonDescriptionMessage) {
        this.elcButtonDescriptionMessage = elcButtonDescriptionMessage;
    }

    public String getPromptText() {
        return promptText;
    }
}

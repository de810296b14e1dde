/*
 * Holds one popup definition that Gson reads from JSON by matching field names: a title, a body,
 * two button labels, a dependency state, and several strings, flags and ids. Date, initials, title
 * and body can be changed after parsing, while the other fields are only read through their
 * getters.
 */
package com.teltezo.claimit.framework.api.entity.stagetask;

import com.google.gson.annotations.SerializedName;

public class PopupModel {

    private long popupID;
    private String taskCompletion;
    private String title;
    private String body;
    private String successButton;
    private String failureButton;
    /**
     * Stays null when the JSON has no matching key, because no default is set here.
     */
    private dependencyStage dependencyState;
    private String date;
    private String dynamicTag;
    private String initials;
    private boolean defineImageValidity;
    private long dependencyID;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getTaskCompletion() {
        return taskCompletion;
    }

    public String getDynamicTag() {
        return dynamicTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gson matches these strings exactly, so "success", "failure" and "None" (with a capital N)
     * map to the three constants, while "none" in lower case does not match NONE.
     */
    public enum dependencyStage {
        @SerializedName("success")
        SUCCESS, @SerializedName("failure")FAILURE, @SerializedName("None")NONE
    }

    public dependencyStage getDependencyState() {
        return dependencyState;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSuccessButton() {
        return successButton;
    }

    public String getFailureButton() {
        return failureButton;
    }
    public boolean isDefineImageValidity() {
        return defineImageValidity;
    }
}

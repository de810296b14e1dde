/*
 * Holds one validation rule for a question: a type string, month bounds, and a regex with its
 * alert text. Gson maps min_months and max_months. This class only stores the rule; it does not
 * apply it.
 */
package com.teltezo.claimit.framework.api.entity.questionnaire;

import com.google.gson.annotations.SerializedName;

public class Validation {
    private String type;

    /**
     * Both month bounds are ints, so a missing key reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("min_months")
    private int minMonths;

    @SerializedName("max_months")
    private int maxMonths;

    /**
     * The pattern is stored as the raw string, uncompiled, so an invalid pattern only fails when
     * some caller compiles it.
     */
    @SerializedName("regex")
    private String regex;

    @SerializedName("validationAlert")
    private String validationAlert;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMinMonths() {
        return minMonths;
    }

    public void setMinMonths(int minMonths) {
        this.minMonths = minMonths;
    }

    public int getMaxMonths() {
        return maxMonths;
    }

    public void setMaxMonths(int maxMonths) {
        this.maxMonths = maxMonths;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getValidationAlert() {
        return validationAlert;
    }

    public void setValidationAlert(String validationAlert) {
        this.validationAlert = validationAlert;
    }
}

/*
 * Read-only rule entry: a validation type, the answer value it matches, an integer minimum and
 * maximum and the alert text; with no setters, its values come from deserialization.
 */
package com.teltezo.claimit.framework.api.entity.questionnaire;

/**
 * One entry of AnswerDependency: applies when the earlier answer equals answerValue.
 */
public class SelectedAnswer {

    private String validationType;

    private String answerValue;

    private int minValue;

    private int maxValue;

    private String validationAlert;

    public String getValidationType() {
        return validationType;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getValidationAlert() {
        return validationAlert;
    }
}

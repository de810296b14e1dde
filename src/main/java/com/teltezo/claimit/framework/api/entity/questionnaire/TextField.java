/*
 * One input field: a label, a type, a float minimum and maximum, so bounds such as 36.5 fit, and a
 * validation message, all read-only; userInput is the only field with a setter and holds the typed
 * text as a string.
 */
package com.teltezo.claimit.framework.api.entity.questionnaire;

/**
 * One input of a measurement question. userInput holds what the participant typed.
 */
public class TextField {

    private String label;

    private String type;

    private float minValue;

    private float maxValue;

    private String validationMessage;

    private String userInput;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public String getUserInput() {
        return userInput;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }
}

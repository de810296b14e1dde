package com.teltezo.claimit.framework.api.entity;

/**
 * The "confirmationPopup" of a questionnaire task: shown when at least answerCount answers equal
 * conditionalAnswer.
 */
public class ConfirmationPopupDetails {

    private String conditionalAnswer;

    private int answerCount;

    private String popupBody;

    private String buttonText;

    public String getConditionalAnswer() {
        return conditionalAnswer;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getPopupBody() {
        return popupBody;
    }

    public String getButtonText() {
        return buttonText;
    }
}

package com.teltezo.claimit.framework.api.entity.questionnaire;

/**
 * Completion text and image (drawable resource ID) for the finish page of a questionnaire.
 */
public class DailyQuestionnaire {

    private String message;

    private int resImage;

    public String getMessage() {
        return message;
    }

    public int getResImage() {
        return resImage;
    }
}

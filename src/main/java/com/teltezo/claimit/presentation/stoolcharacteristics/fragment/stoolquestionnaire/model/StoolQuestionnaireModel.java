package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model;

import java.util.List;

/**
 * One question of a task's "questions" array, read by Gson: its text and its options. result holds
 * the chosen option names (comma-joined) and imageURL the chosen option's image; both are set on
 * the device and are not part of the task JSON.
 * Used as a map key by identity, so equals and hashCode are not overridden.
 */
public class StoolQuestionnaireModel {

    private String questionText;
    private List<StoolQuestionnaireOptions> options;
    private String result;
    private String imageURL;

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public List<StoolQuestionnaireOptions> getOptions() {
        return options;
    }

    public void setOptions(List<StoolQuestionnaireOptions> options) {
        this.options = options;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}

package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model;

/**
 * One option of a question, read by Gson from the task JSON: its name, an optional indicator shown
 * before the name, its image and an optional larger image for the zoom popup. selected is the
 * on-screen choice only.
 */
public class StoolQuestionnaireOptions {

    private String name;
    private String indicator;
    private String imageURL;
    private String imageDetailsURL;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageDetailsURL() {
        return imageDetailsURL;
    }

    public void setImageDetailsURL(String imageDetailsURL) {
        this.imageDetailsURL = imageDetailsURL;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

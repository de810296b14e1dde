package com.teltezo.claimit.framework.api.entity.questionnaire;

/**
 * One choice of a question. selected and otherText hold the participant's input.
 */
public class Choice {

    private String label;

    private boolean selected;

    private String otherText;

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOtherText() {
        return otherText;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }
}

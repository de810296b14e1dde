package com.teltezo.claimit.framework.api.entity.questionnaire;

/**
 * A follow-up question rule. With conditionalType "dynamicVariable" the follow-up is chosen by
 * whether a dynamic tag is stored; otherwise it is conditionalId.
 */
public class Conditions {

    private String conditionalId;

    private String conditionalType;

    private boolean selected;

    private String addQuestionDependencyTag;

    private String addQuestionIfDependencyFound;

    private String addQuestionIfDependencyNotFound;

    public String getConditionalId() {
        return conditionalId;
    }

    public String getConditionalType() {
        return conditionalType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAddQuestionDependencyTag() {
        return addQuestionDependencyTag;
    }

    public String getAddQuestionIfDependencyFound() {
        return addQuestionIfDependencyFound;
    }

    public String getAddQuestionIfDependencyNotFound() {
        return addQuestionIfDependencyNotFound;
    }
}

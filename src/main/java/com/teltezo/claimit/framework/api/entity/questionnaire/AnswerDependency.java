package com.teltezo.claimit.framework.api.entity.questionnaire;

import java.util.List;

/**
 * A question's "answerDependencyValidations": either ranges that depend on an earlier answer, or
 * (requiredCalculation) a check against a value calculated from an earlier date answer.
 */
public class AnswerDependency {

    private boolean requiredCalculation;

    private String previousQuestionId;

    private List<SelectedAnswer> selectedAnswer;

    private String calculationQuestionId;

    private String calculationType;

    private String condition;

    private String calculationUnit;

    private String validationAlert;

    public boolean isRequiredCalculation() {
        return requiredCalculation;
    }

    public String getPreviousQuestionId() {
        return previousQuestionId;
    }

    public List<SelectedAnswer> getSelectedAnswer() {
        return selectedAnswer;
    }

    public String getCalculationQuestionId() {
        return calculationQuestionId;
    }

    public String getCalculationType() {
        return calculationType;
    }

    public String getCondition() {
        return condition;
    }

    public String getCalculationUnit() {
        return calculationUnit;
    }

    public String getValidationAlert() {
        return validationAlert;
    }
}

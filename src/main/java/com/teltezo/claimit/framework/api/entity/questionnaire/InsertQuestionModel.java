/*
 * Immutable triple: the question to add, the list position for it and the question that caused it,
 * all final and set once by the constructor.
 */
package com.teltezo.claimit.framework.api.entity.questionnaire;

/**
 * A conditional question to insert at index, shown because of parentQuestion.
 */
public class InsertQuestionModel {

    private final Question question;

    private final int index;

    private final Question parentQuestion;

    public InsertQuestionModel(Question question, int index, Question parentQuestion) {
        this.question = question;
        this.index = index;
        this.parentQuestion = parentQuestion;
    }

    public Question getQuestion() {
        return question;
    }

    public int getIndex() {
        return index;
    }

    public Question getParentQuestion() {
        return parentQuestion;
    }
}

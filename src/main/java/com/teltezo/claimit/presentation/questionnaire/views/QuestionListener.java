package com.teltezo.claimit.presentation.questionnaire.views;

import com.teltezo.claimit.framework.api.entity.questionnaire.Question;

/**
 * An answer view: it gets its question (and any saved result in it) and reports answers to the
 * listener.
 */
public interface QuestionListener {

    void addListener(Question question, ResultListener resultListener);
}

/*
 * Contract for an answer view placed under a question: addListener hands it the question model and
 * the listener through which it reports the chosen answer.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.questionview;

import com.teltezo.claimit.presentation.questionnaire.views.ResultListener;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;

public interface StoolQuestionListener {
    void addListener(StoolQuestionnaireModel model, ResultListener resultListener);
}

/*
 * Dagger module for the questionnaire screen: it keeps the activity passed at construction and,
 * each time a presenter is asked for, builds a new one from that activity and the injected
 * interactor.
 */
package com.teltezo.claimit.presentation.questionnaire;

import dagger.Module;
import dagger.Provides;

@Module
public class QuestionnaireModule {

    private QuestionnaireActivity activity;

    public QuestionnaireModule(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Provides
    public QuestionnaireContract.Presenter providesPresenter(QuestionnaireInteractor interactor) {
        return new QuestionnairePresenterImpl(activity, interactor);
    }
}

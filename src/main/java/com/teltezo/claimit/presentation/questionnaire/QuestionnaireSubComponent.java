/*
 * Dagger subcomponent that uses QuestionnaireModule to fill an activity's injected fields; inject
 * returns the activity it was given.
 */
package com.teltezo.claimit.presentation.questionnaire;

import dagger.Subcomponent;

@Subcomponent(modules = QuestionnaireModule.class)
public interface QuestionnaireSubComponent {

    QuestionnaireActivity inject(QuestionnaireActivity activity);
}

/*
 * Dagger subcomponent built from StoolQuestionnaireModule; inject fills the fragment's injected
 * fields and returns that same fragment.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import dagger.Subcomponent;

@Subcomponent(modules = StoolQuestionnaireModule.class)
public interface StoolQuestionnaireSubComponent {
    StoolQuestionnaireFragment inject(StoolQuestionnaireFragment SampleFragment);
}

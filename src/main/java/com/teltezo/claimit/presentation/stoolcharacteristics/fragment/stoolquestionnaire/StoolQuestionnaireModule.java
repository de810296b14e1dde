/*
 * Supplies the fragment as the view and builds a new presenter around the fragment and an injected
 * interactor; the fragment creates this module with itself before injection.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import dagger.Module;
import dagger.Provides;

@Module
public class StoolQuestionnaireModule {

    private StoolQuestionnaireFragment fragment;

    public StoolQuestionnaireModule(StoolQuestionnaireFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public StoolQuestionnaireContract.View providesView() {
        return fragment;
    }

    @Provides
    public StoolQuestionnaireContract.Presenter providesPresenter(StoolQuestionnaireInteractor interactor) {
        return new StoolQuestionnairePresenterImpl(fragment, interactor);
    }
}

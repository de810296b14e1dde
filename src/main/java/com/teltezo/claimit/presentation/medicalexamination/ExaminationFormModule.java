/*
 * Binds the examination form activity as the screen's view and builds its presenter from that
 * activity and an injected interactor.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import dagger.Module;
import dagger.Provides;

@Module
public class ExaminationFormModule {

    /**
     * The same activity instance backs both providers below.
     */
    private ExaminationFormActivity activity;

    public ExaminationFormModule(ExaminationFormActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ExaminationFormContract.View providesView() {
        return activity;
    }

    @Provides
    public ExaminationFormContract.Presenter providesPresenter(ExaminationFormInteractor interactor) {
        // Returns a new presenter on each call, with the activity as its view.
        return new ExaminationFormPresenterImpl(activity, interactor);
    }
}

/*
 * Dagger module that binds the examination form list screen to the activity it was built with.
 * That one activity is handed out as the View and is also passed as the view of each new
 * presenter.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import dagger.Module;
import dagger.Provides;

@Module
public class ExaminationFormListModule {
    private ExaminationFormListActivity activity;

    public ExaminationFormListModule(ExaminationFormListActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new presenter. No scope annotation is present, so nothing is cached here.
     */
    @Provides
    public ExaminationFormListContract.Presenter providesPresenterImpl(ExaminationFormListInteractor indexLogListInteractor) {
        return new ExaminationFormListPresenterImpl(activity, indexLogListInteractor);
    }

    /**
     * (Dependency Injection) Provides View as Dependency
     */

    @Provides
    public ExaminationFormListContract.View providesView() {
        return activity;
    }

}

/*
 * Supplies the cry diary list screen's view and presenter from one activity: that activity is the
 * View, and the presenter wraps the same activity together with the injected interactor.
 */
package com.teltezo.claimit.presentation.crydiary;

import dagger.Module;
import dagger.Provides;

@Module
public class CryDiaryListModule {

    private CryDiaryListActivity activity;

    public CryDiaryListModule(CryDiaryListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public CryDiaryListContract.View providesView() {
        return activity;
    }

    @Provides
    public CryDiaryListContract.Presenter providesPresenter(CryDiaryListInteractor interactor) {
        return new CryDiaryListPresenterImpl(activity, interactor);
    }
}

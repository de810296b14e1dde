/*
 * Binds one CryDiaryLogActivity as the screen's view and builds the presenter from that activity
 * plus an injected interactor.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import dagger.Provides;

@dagger.Module
public class CryDiaryLogModule {

    private CryDiaryLogActivity activity;

    public CryDiaryLogModule(CryDiaryLogActivity activity) {
        this.activity = activity;
    }

    @Provides
    public CryDiaryLogContract.View providesView() {
        return activity;
    }

    /**
     * Constructs a new presenter on every call, and every one shares the same activity.
     */
    @Provides
    public CryDiaryLogContract.Presenter providesPresenter(CryDiaryLogInteractor interactor) {
        return new CryDiaryLogPresenterImpl(activity, interactor);
    }
}

/*
 * Holds one activity per module instance. Both bindings return or wrap that same activity, so the
 * presenter's view and the injected view are one object.
 */
package com.teltezo.claimit.presentation.diary;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class DiaryEntryModule {

    private DiaryEntryActivity activity;

    public DiaryEntryModule(DiaryEntryActivity activity) {
        this.activity = activity;
    }

    @Provides
    public DiaryEntryContract.View providesView() {
        return activity;
    }

    @Provides
    public DiaryEntryContract.Presenter providesPresesenter(DiaryEntryInteractor interactor) {
        return new DiaryEntryPresenterImpl(activity, interactor);
    }
}

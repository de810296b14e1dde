/*
 * Provides the hot flash presenter, binding it to the activity given at construction, which serves
 * as the presenter's view.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import dagger.Module;
import dagger.Provides;

@Module
public class HotFlashLogModule {

    private HotFlashLogActivity activity;

    public HotFlashLogModule(HotFlashLogActivity activity) {
        this.activity = activity;
    }

    @Provides
    public HotFlashLogContract.Presenter providesPresenter(HotFlashLogInteractor interactor) {
        return new HotFlashLogPresenterImpl(activity, interactor);
    }
}

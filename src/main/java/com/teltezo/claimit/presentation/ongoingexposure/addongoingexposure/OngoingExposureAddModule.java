/*
 * Supplies the screen's view and presenter from one activity: the activity itself is the view, and
 * it is also passed to each presenter this module creates.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import dagger.Module;
import dagger.Provides;

@Module
public class OngoingExposureAddModule {
    private OngoingExposureAddActivity activity;

    public OngoingExposureAddModule(OngoingExposureAddActivity activity) {
        this.activity = activity;
    }

    @Provides
    public OngoingExposureAddContract.View providesView() { return activity; }

    @Provides
    public OngoingExposureAddContract.Presenter providesPresenter(OngoingExposureAddInteractor interactor) { return new OngoingExposureAddPresenterImpl(activity, interactor); }

}

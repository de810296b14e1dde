/*
 * Dagger module that binds the ongoing-exposure list presenter. The activity given to its
 * constructor becomes that presenter's view, so the presenter reports back to that same activity.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import dagger.Module;
import dagger.Provides;

@Module
public class OngoingExposureListModule {

    private OngoingExposureListActivity activity;

    public OngoingExposureListModule(OngoingExposureListActivity activity) {
        this.activity = activity;
    }

    @Provides
    public OngoingExposureListContract.Presenter providesPresenter(OngoingExposureListInteractor interactor) {
        return new OngoingExposureListPresenterImpl(activity, interactor);
    }
}

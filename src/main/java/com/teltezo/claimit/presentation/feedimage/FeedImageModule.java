/*
 * Holds the one activity it was built with and returns that same object both as the View and as
 * the presenter's view.
 */
package com.teltezo.claimit.presentation.feedimage;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class FeedImageModule {

    private FeedImageActivity activity;

    public FeedImageModule(FeedImageActivity activity) {
        this.activity = activity;
    }

    @Provides
    public FeedImageContract.View providesView() {
        return activity;
    }

    @Provides
    public FeedImageContract.Presenter providesPresenter(FeedImageInteractor interactor) {
        // Each call builds a new presenter.
        return new FeedImagePresenterImpl(activity, interactor);
    }
}

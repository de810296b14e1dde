/*
 * Gives the dependency graph this screen's objects: the activity passed in serves as the View, and
 * a new ImageSelectionLogPresenterImpl is built from that activity and the supplied interactor.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageSelectionLogModule {
    private ImageSelectionLogActivity logActivity;

    public ImageSelectionLogModule(ImageSelectionLogActivity logActivity) {
        this.logActivity = logActivity;
    }

    @Provides
    public ImageSelectionLogContract.View providesView() {
        return this.logActivity;
    }

    @Provides
    public ImageSelectionLogContract.Presenter providesPresenter(ImageSelectionLogInteractor imageSelectionLogInteractor) {
        return new ImageSelectionLogPresenterImpl(logActivity, imageSelectionLogInteractor);
    }
}

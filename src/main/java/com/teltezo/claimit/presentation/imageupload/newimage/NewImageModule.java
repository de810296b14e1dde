/*
 * Binds the new-image screen: the held NewImageActivity serves as the View, and the presenter is
 * built around that activity and the injected interactor.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import dagger.Provides;

@dagger.Module
public class NewImageModule {

    private NewImageActivity activity;

    public NewImageModule(NewImageActivity activity) {
        this.activity = activity;
    }

    @Provides
    NewImageContract.Presenter providesPresenter(NewImageInteractor interactor) {
        return new NewImagePresenterImpl(activity, interactor);
    }

    @Provides
    NewImageContract.View providesView() {
        return activity;
    }

}

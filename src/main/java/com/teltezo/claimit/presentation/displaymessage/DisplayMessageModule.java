/*
 * Dagger module that supplies the display-message presenter, using the activity it was built with
 * as the view and an injected interactor.
 */
package com.teltezo.claimit.presentation.displaymessage;

import dagger.Module;
import dagger.Provides;

@Module
public class DisplayMessageModule {

    private DisplayMessageActivity activity;

    public DisplayMessageModule(DisplayMessageActivity activity) {
        this.activity = activity;
    }

    @Provides
    public DisplayMessageContract.Presenter providesPresenter(DisplayMessageInteractor interactor) {
        return new DisplayMessagePresenterImpl(activity, interactor);
    }
}

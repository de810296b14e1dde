/*
 * Builds the help screen's presenter from the activity it holds and an injected interactor, making
 * a new presenter each time one is provided.
 */
package com.teltezo.claimit.presentation.help;

import dagger.Module;
import dagger.Provides;

@Module
public class HelpModule {

    private HelpActivity activity;

    public HelpModule(HelpActivity activity) {
        this.activity = activity;
    }

    @Provides
    public HelpContract.Presenter providesPresenter(HelpInteractor interactor) {
        return new HelpPresenterImpl(activity, interactor);
    }
}

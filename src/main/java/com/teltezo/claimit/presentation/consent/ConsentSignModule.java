/*
 * Binds the consent screen's presenter: each request builds a new ConsentSignPresenterImpl with
 * the activity given at construction as its view and the supplied ConsentSignInteracor.
 */
package com.teltezo.claimit.presentation.consent;

import dagger.Module;
import dagger.Provides;

@Module
public class ConsentSignModule {

    private ConsentSignActivity activity;

    public ConsentSignModule(ConsentSignActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ConsentSignContract.Presenter providesPresenter(ConsentSignInteracor interactor) {
        return new ConsentSignPresenterImpl(activity, interactor);
    }
}

/*
 * Dagger module that provides the password-reset presenter, using the constructor's activity as
 * the presenter's view.
 */
package com.teltezo.claimit.presentation.password_reset;

import dagger.Module;
import dagger.Provides;

@Module
public class PasswordResetModule {

    private PasswordResetActivity activity;

    public PasswordResetModule(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Provides
    public PasswordResetContract.Presenter providesPresenter(PasswordResetInteractor interactor) {
        return new PasswordResetPresenterImpl(activity, interactor);
    }
}

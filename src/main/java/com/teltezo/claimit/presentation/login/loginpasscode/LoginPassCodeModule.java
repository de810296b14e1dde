/*
 * Dagger module that builds the passcode-login presenter with the activity passed at construction
 * as its view.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPassCodeModule {

    private LoginPassCodeActivity activity;

    public LoginPassCodeModule(LoginPassCodeActivity activity) {
        this.activity = activity;
    }

    @Provides
    public LoginPassCodeContract.Presenter providePresenter(LoginPassCodeInteractor interactor) {
        return new LoginPassCodePresenterImpl(activity, interactor);
    }
}

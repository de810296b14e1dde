/*
 * Dagger module that builds the login presenter with the activity passed at construction as its
 * view.
 */
package com.teltezo.claimit.presentation.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    private LoginActivity activity;

    public LoginModule(LoginActivity activity) {
        this.activity = activity;
    }

    @Provides
    public LoginContract.Presenter providePresenter(LoginInteractor interactor) {
        return new LoginPresenterImpl(activity, interactor);
    }
}

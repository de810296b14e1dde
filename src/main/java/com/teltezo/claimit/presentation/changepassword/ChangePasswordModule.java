/*
 * Wraps the held ChangePasswordView and an injected interactor in a new
 * ChangePasswordPresenterImpl on each providesPresenter call. This module binds no contract View
 * of its own.
 */
package com.teltezo.claimit.presentation.changepassword;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangePasswordModule {

    private ChangePasswordView view;

    public ChangePasswordModule(ChangePasswordView view) {
        this.view = view;
    }

    @Provides
    public ChangePasswordContract.Presenter providesPresenter(ChangePasswordInteractor interactor) {
        return new ChangePasswordPresenterImpl(view, interactor);
    }
}

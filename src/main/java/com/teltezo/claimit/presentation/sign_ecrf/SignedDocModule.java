/*
 * Supplies the signed-documents page's presenter to Dagger. Each request builds a new
 * SignedDocPresenterImpl from the view given to this module's constructor and an injected
 * interactor.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import dagger.Module;
import dagger.Provides;

@Module
public class SignedDocModule {

    private SignedDocView view;

    public SignedDocModule(SignedDocView view) {
        this.view = view;
    }

    @Provides
    public SignedDocContract.Presenter providesPresenter(SignedDocInteractor interactor) {
        return new SignedDocPresenterImpl(view, interactor);
    }
}

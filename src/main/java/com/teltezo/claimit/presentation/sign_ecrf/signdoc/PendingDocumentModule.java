/*
 * Supplies the pending-document presenter, building it from the activity given at construction and
 * an injected interactor.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import dagger.Module;
import dagger.Provides;

@Module
public class PendingDocumentModule {

    private PendingDocumentActivity activity;

    public PendingDocumentModule(PendingDocumentActivity activity) {
        this.activity = activity;
    }

    @Provides
    public PendingDocumentContract.Presenter providesPresenter(PendingDocumentInteractor interactor) {
        return new PendingDocumentPresenterImpl(activity, interactor);
    }
}

/*
 * Dagger module for DocumentSignContract.Presenter: each request builds a new
 * DocumentSignPresenterImpl with the module's activity as the view and the injected interactor.
 */
package com.teltezo.claimit.presentation.documentsign;

import dagger.Module;
import dagger.Provides;

@Module
public class DocumentSignModule {

    private DocumentSignActivity activity;

    public DocumentSignModule(DocumentSignActivity activity) {
        this.activity = activity;
    }

    @Provides
    public DocumentSignContract.Presenter providesPresenter(DocumentSignInteractor interactor) {
        return new DocumentSignPresenterImpl(activity, interactor);
    }
}

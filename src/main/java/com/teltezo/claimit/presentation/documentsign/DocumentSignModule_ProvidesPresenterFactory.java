/*
 * Exposes DocumentSignModule.providesPresenter as a Dagger Factory. get pulls an interactor from
 * its provider and lets the module build the presenter. If the module returns null, it throws a
 * NullPointerException with the quoted message. proxyProvidesPresenter applies the same check to
 * an interactor passed in directly.
 */
package com.teltezo.claimit.presentation.documentsign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentSignModule_ProvidesPresenterFactory implements Factory<DocumentSignContract.Presenter> {
  private final DocumentSignModule module;

  private final Provider<DocumentSignInteractor> interactorProvider;

  public DocumentSignModule_ProvidesPresenterFactory(
      DocumentSignModule module, Provider<DocumentSignInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DocumentSignContract.Presenter get() {
    // The interactor provider is asked on every call, so each presenter can get its own
    // interactor.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DocumentSignModule_ProvidesPresenterFactory create(
      DocumentSignModule module, Provider<DocumentSignInteractor> interactorProvider) {
    return new DocumentSignModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static DocumentSignContract.Presenter proxyProvidesPresenter(
      DocumentSignModule instance, DocumentSignInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns the module's presenter method into a provider. get() resolves an interactor, asks the
 * module for a presenter and rejects null, so every consumer sees a non-null presenter or an
 * exception.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingDocumentModule_ProvidesPresenterFactory
    implements Factory<PendingDocumentContract.Presenter> {
  private final PendingDocumentModule module;

  private final Provider<PendingDocumentInteractor> interactorProvider;

  public PendingDocumentModule_ProvidesPresenterFactory(
      PendingDocumentModule module, Provider<PendingDocumentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PendingDocumentContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PendingDocumentModule_ProvidesPresenterFactory create(
      PendingDocumentModule module, Provider<PendingDocumentInteractor> interactorProvider) {
    return new PendingDocumentModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Performs the same null check as get() for a caller that already holds the module and the
   * interactor.
   */
  public static PendingDocumentContract.Presenter proxyProvidesPresenter(
      PendingDocumentModule instance, PendingDocumentInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

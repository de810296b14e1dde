/*
 * Produces the page's presenter for Dagger by calling SignedDocModule.providesPresenter with an
 * interactor taken from its provider. Both get() and the static proxyProvidesPresenter pass the
 * result through Preconditions.checkNotNull. A null presenter from the module therefore fails at
 * once with the quoted message instead of reaching the view.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignedDocModule_ProvidesPresenterFactory
    implements Factory<SignedDocContract.Presenter> {
  private final SignedDocModule module;

  private final Provider<SignedDocInteractor> interactorProvider;

  public SignedDocModule_ProvidesPresenterFactory(
      SignedDocModule module, Provider<SignedDocInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * The interactor provider is asked again on every call, and the module wraps a new presenter
   * around what it returns.
   */
  @Override
  public SignedDocContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignedDocModule_ProvidesPresenterFactory create(
      SignedDocModule module, Provider<SignedDocInteractor> interactorProvider) {
    return new SignedDocModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static SignedDocContract.Presenter proxyProvidesPresenter(
      SignedDocModule instance, SignedDocInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

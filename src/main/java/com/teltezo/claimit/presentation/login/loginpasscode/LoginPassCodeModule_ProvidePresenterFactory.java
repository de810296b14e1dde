/*
 * Dagger factory that wraps the module's presenter method as a Provider. Each get() takes an
 * interactor from its provider, builds a new presenter and rejects null.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPassCodeModule_ProvidePresenterFactory implements Factory<LoginPassCodeContract.Presenter> {
  private final LoginPassCodeModule module;

  private final Provider<LoginPassCodeInteractor> interactorProvider;

  public LoginPassCodeModule_ProvidePresenterFactory(
      LoginPassCodeModule module, Provider<LoginPassCodeInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginPassCodeContract.Presenter get() {
    // checkNotNull throws a NullPointerException with this message if providePresenter returns
    // null.
    return Preconditions.checkNotNull(
        module.providePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginPassCodeModule_ProvidePresenterFactory create(
      LoginPassCodeModule module, Provider<LoginPassCodeInteractor> interactorProvider) {
    return new LoginPassCodeModule_ProvidePresenterFactory(module, interactorProvider);
  }

  public static LoginPassCodeContract.Presenter proxyProvidePresenter(
      LoginPassCodeModule instance, LoginPassCodeInteractor interactor) {
    // Takes an interactor that is already typed, so unlike the login module's version, no cast is
    // needed.
    return Preconditions.checkNotNull(
        instance.providePresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

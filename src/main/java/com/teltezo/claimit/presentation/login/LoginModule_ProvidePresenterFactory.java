/*
 * Dagger factory that turns the module's presenter method into a Provider. It fetches the
 * interactor from its provider and rejects a null result.
 */
package com.teltezo.claimit.presentation.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginModule module;

  private final Provider<LoginInteractor> interactorProvider;

  public LoginModule_ProvidePresenterFactory(LoginModule module,
      Provider<LoginInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // providePresenter returns null. Every get() call builds a new presenter.
    return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvidePresenterFactory create(LoginModule module,
      Provider<LoginInteractor> interactorProvider) {
    return new LoginModule_ProvidePresenterFactory(module, interactorProvider);
  }

  public static LoginContract.Presenter proxyProvidePresenter(LoginModule instance,
      Object interactor) {
    // The interactor arrives as Object and is cast here, so anything other than a LoginInteractor
    // fails with a ClassCastException.
    return Preconditions.checkNotNull(instance.providePresenter((LoginInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

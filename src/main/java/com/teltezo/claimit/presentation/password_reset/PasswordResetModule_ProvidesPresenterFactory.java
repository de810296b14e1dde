/*
 * Dagger factory for the password-reset presenter. get() takes an interactor from its provider and
 * passes it to the module's providesPresenter, so each call builds a new presenter bound to the
 * module's activity. The static methods create the factory or call the module directly.
 */
package com.teltezo.claimit.presentation.password_reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasswordResetModule_ProvidesPresenterFactory
    implements Factory<PasswordResetContract.Presenter> {
  private final PasswordResetModule module;

  private final Provider<PasswordResetInteractor> interactorProvider;

  public PasswordResetModule_ProvidesPresenterFactory(
      PasswordResetModule module, Provider<PasswordResetInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PasswordResetContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PasswordResetModule_ProvidesPresenterFactory create(
      PasswordResetModule module, Provider<PasswordResetInteractor> interactorProvider) {
    return new PasswordResetModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static PasswordResetContract.Presenter proxyProvidesPresenter(
      PasswordResetModule instance, PasswordResetInteractor interactor) {
    // A null from the module throws NullPointerException here, the same as in get().
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

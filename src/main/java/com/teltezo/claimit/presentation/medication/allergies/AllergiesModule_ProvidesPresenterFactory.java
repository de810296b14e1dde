/*
 * Dagger factory that asks AllergiesModule for the allergies screen's presenter, taking a fresh
 * AllergiesInteractor from its provider on every get(). get and the static proxy both reject a
 * null presenter through Preconditions.checkNotNull with the message shown.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllergiesModule_ProvidesPresenterFactory implements Factory<AllergiesContract.Presenter> {
  private final AllergiesModule module;

  private final Provider<AllergiesInteractor> interactorProvider;

  public AllergiesModule_ProvidesPresenterFactory(
      AllergiesModule module, Provider<AllergiesInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AllergiesContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AllergiesModule_ProvidesPresenterFactory create(
      AllergiesModule module, Provider<AllergiesInteractor> interactorProvider) {
    return new AllergiesModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * For callers that already hold the interactor; it keeps the same null check.
   */
  public static AllergiesContract.Presenter proxyProvidesPresenter(
      AllergiesModule instance, AllergiesInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that asks AllergiesListModule for the allergies list presenter, resolving a new
 * AllergiesListInteractor from its provider on every get(). get and the static proxy both pass the
 * result through Preconditions.checkNotNull, so a null presenter fails here with the message
 * shown.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllergiesListModule_ProvidesPresenterFactory implements Factory<AllergiesListContract.Presenter> {
  private final AllergiesListModule module;

  private final Provider<AllergiesListInteractor> interactorProvider;

  public AllergiesListModule_ProvidesPresenterFactory(
      AllergiesListModule module, Provider<AllergiesListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AllergiesListContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AllergiesListModule_ProvidesPresenterFactory create(
      AllergiesListModule module, Provider<AllergiesListInteractor> interactorProvider) {
    return new AllergiesListModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * For callers that already hold the interactor; the null check is the same as in get().
   */
  public static AllergiesListContract.Presenter proxyProvidesPresenter(
      AllergiesListModule instance, AllergiesListInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

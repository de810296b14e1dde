/*
 * Hands out presenters by calling the module's providesPresenter with an interactor. get takes the
 * interactor from its provider on each call, while the static proxy uses one the caller supplies.
 * A null presenter from the module makes checkNotNull throw with the quoted message instead of
 * returning null.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HospitalizationFormModule_ProvidesPresenterFactory implements Factory<HospitalizationFormContract.Presenter> {
  private final HospitalizationFormModule module;

  private final Provider<HospitalizationFormInteractor> interactorProvider;

  public HospitalizationFormModule_ProvidesPresenterFactory(HospitalizationFormModule module,
      Provider<HospitalizationFormInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HospitalizationFormContract.Presenter get() {
    // A new interactor is requested from the provider on every get, and the module then builds a
    // new presenter around it.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HospitalizationFormModule_ProvidesPresenterFactory create(
      HospitalizationFormModule module,
      Provider<HospitalizationFormInteractor> interactorProvider) {
    return new HospitalizationFormModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static HospitalizationFormContract.Presenter proxyProvidesPresenter(
      HospitalizationFormModule instance, HospitalizationFormInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

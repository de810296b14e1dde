/*
 * Dagger factory that wraps HospitalizationFormListModule.providesPresenterImpl: get takes an
 * interactor from its provider, lets the module build the presenter and throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HospitalizationFormListModule_ProvidesPresenterImplFactory implements Factory<HospitalizationFormListContract.Presenter> {
  /**
   * The module carries the activity, so every presenter from this factory talks to that activity.
   */
  private final HospitalizationFormListModule module;

  private final Provider<HospitalizationFormListInteractor> interactorProvider;

  public HospitalizationFormListModule_ProvidesPresenterImplFactory(
      HospitalizationFormListModule module, Provider<HospitalizationFormListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HospitalizationFormListContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenterImpl(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments; nothing is built until get is called.
   */
  public static HospitalizationFormListModule_ProvidesPresenterImplFactory create(
      HospitalizationFormListModule module, Provider<HospitalizationFormListInteractor> interactorProvider) {
    return new HospitalizationFormListModule_ProvidesPresenterImplFactory(module, interactorProvider);
  }

  /**
   * Same null check as get, but with an interactor passed in directly instead of taken from the
   * provider.
   */
  public static HospitalizationFormListContract.Presenter proxyProvidesPresenterImpl(
      HospitalizationFormListModule instance, HospitalizationFormListInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenterImpl(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

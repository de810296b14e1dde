/*
 * Dagger factory for the ongoing-exposure list presenter. On each get() it pulls an interactor
 * from its provider and passes it to the module's providesPresenter, which builds a new presenter
 * around the module's activity. The static create builds the factory, and proxyProvidesPresenter
 * calls the module directly with a ready interactor.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OngoingExposureListModule_ProvidesPresenterFactory implements Factory<OngoingExposureListContract.Presenter> {
  private final OngoingExposureListModule module;

  private final Provider<OngoingExposureListInteractor> interactorProvider;

  public OngoingExposureListModule_ProvidesPresenterFactory(
      OngoingExposureListModule module, Provider<OngoingExposureListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OngoingExposureListContract.Presenter get() {
    // If the module returns null, this throws NullPointerException with the message below, because
    // the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OngoingExposureListModule_ProvidesPresenterFactory create(
      OngoingExposureListModule module, Provider<OngoingExposureListInteractor> interactorProvider) {
    return new OngoingExposureListModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Applies the same null check as get(), but takes a given interactor instead of asking a
   * provider.
   */
  public static OngoingExposureListContract.Presenter proxyProvidesPresenter(
      OngoingExposureListModule instance, OngoingExposureListInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

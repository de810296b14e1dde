/*
 * Produces the presenter by resolving an interactor from its provider and passing it to the
 * module's providesPresenter. Because that method creates a presenter with new, each get call asks
 * the provider again and returns a new presenter.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OngoingExposureAddModule_ProvidesPresenterFactory
    implements Factory<OngoingExposureAddContract.Presenter> {
  private final OngoingExposureAddModule module;

  private final Provider<OngoingExposureAddInteractor> interactorProvider;

  public OngoingExposureAddModule_ProvidesPresenterFactory(
      OngoingExposureAddModule module,
      Provider<OngoingExposureAddInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OngoingExposureAddContract.Presenter get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OngoingExposureAddModule_ProvidesPresenterFactory create(OngoingExposureAddModule module,
      Provider<OngoingExposureAddInteractor> interactorProvider) {
    return new OngoingExposureAddModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Applies the same null check, but the caller supplies the interactor directly instead of a
   * provider.
   */
  public static OngoingExposureAddContract.Presenter proxyProvidesPresenter(OngoingExposureAddModule instance,
      OngoingExposureAddInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

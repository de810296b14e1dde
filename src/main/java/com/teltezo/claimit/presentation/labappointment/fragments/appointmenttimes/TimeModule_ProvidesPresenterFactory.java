/*
 * Dagger factory for the presenter binding. On each call it takes a TimeInteractor from its
 * provider, passes it to TimeModule.providesPresenter, and rejects a null result.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeModule_ProvidesPresenterFactory implements Factory<TimeContract.Presenter> {
  private final TimeModule module;

  private final Provider<TimeInteractor> interactorProvider;

  public TimeModule_ProvidesPresenterFactory(
      TimeModule module, Provider<TimeInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if the module returns
   * null.
   */
  @Override
  public TimeContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeModule_ProvidesPresenterFactory create(
      TimeModule module, Provider<TimeInteractor> interactorProvider) {
    return new TimeModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Static entry point that calls the module with an interactor the caller supplies, applying the
   * same null check.
   */
  public static TimeContract.Presenter proxyProvidesPresenter(
      TimeModule instance, TimeInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

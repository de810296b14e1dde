/*
 * Supplies WeekContract.Presenter to the graph. Each get pulls a WeekInteractor from its provider
 * and passes it to the module's providesPresenter, so every call builds a new presenter. A null
 * from the module fails the check with the message shown.
 */
package com.teltezo.claimit.presentation.week;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeekModule_ProvidesPresenterFactory
    implements Factory<WeekContract.Presenter> {
  private final WeekModule module;

  private final Provider<WeekInteractor> interactorProvider;

  public WeekModule_ProvidesPresenterFactory(
      WeekModule module, Provider<WeekInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public WeekContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WeekModule_ProvidesPresenterFactory create(
      WeekModule module, Provider<WeekInteractor> interactorProvider) {
    return new WeekModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Runs the same null check as get, for callers that already hold the module and an interactor.
   */
  public static WeekContract.Presenter proxyProvidesPresenter(
      WeekModule instance, WeekInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

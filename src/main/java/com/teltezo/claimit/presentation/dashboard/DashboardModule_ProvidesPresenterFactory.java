/*
 * Supplies the dashboard presenter by passing an interactor, taken fresh from its provider, to the
 * module's providesPresenter method and refusing a null result. Callers that hold providers use
 * get(). Callers that already have the module and an interactor use the static proxy method, which
 * makes the same call.
 */
package com.teltezo.claimit.presentation.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvidesPresenterFactory implements Factory<DashboardContract.Presenter> {
  private final DashboardModule module;

  private final Provider<DashboardInteractor> interactorProvider;

  public DashboardModule_ProvidesPresenterFactory(
      DashboardModule module, Provider<DashboardInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DashboardContract.Presenter get() {
    // If the module returns null, this throws NullPointerException with the message below, so a
    // null presenter never reaches the view.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DashboardModule_ProvidesPresenterFactory create(
      DashboardModule module, Provider<DashboardInteractor> interactorProvider) {
    return new DashboardModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static DashboardContract.Presenter proxyProvidesPresenter(
      DashboardModule instance, DashboardInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

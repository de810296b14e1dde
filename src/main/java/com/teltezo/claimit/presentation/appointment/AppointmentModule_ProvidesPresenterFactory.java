/*
 * Produces the appointment presenter by taking an interactor from its provider and passing it to
 * the module's providesPresenter. Each get call therefore yields a new AppointmentPresenterImpl
 * bound to the module's view. A null result is rejected with the given message instead of being
 * handed on.
 */
package com.teltezo.claimit.presentation.appointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProvidesPresenterFactory implements Factory<AppointmentContract.Presenter> {
  private final AppointmentModule module;

  private final Provider<AppointmentInteractor> interactorProvider;

  public AppointmentModule_ProvidesPresenterFactory(AppointmentModule module,
      Provider<AppointmentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppointmentContract.Presenter get() {
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppointmentModule_ProvidesPresenterFactory create(AppointmentModule module,
      Provider<AppointmentInteractor> interactorProvider) {
    return new AppointmentModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Same null check as get, for callers that already hold the module and an interactor.
   */
  public static AppointmentContract.Presenter proxyProvidesPresenter(AppointmentModule instance,
      AppointmentInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the confirm-appointment presenter to the dependency graph: get() pulls an interactor
 * from its provider and hands it to the module's providesPresenter. create and
 * proxyProvidesPresenter give the same result as a factory or as a direct call. A null from the
 * module becomes a NullPointerException instead of being passed on.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmAppointmentModule_ProvidesPresenterFactory implements Factory<ConfirmAppointmentContract.Presenter> {
  private final ConfirmAppointmentModule module;

  private final Provider<ConfirmAppointmentInteractor> interactorProvider;

  public ConfirmAppointmentModule_ProvidesPresenterFactory(ConfirmAppointmentModule module,
      Provider<ConfirmAppointmentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ConfirmAppointmentContract.Presenter get() {
    // Each call asks the provider for an interactor afresh, so whether instances are shared
    // depends on that provider's scope.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfirmAppointmentModule_ProvidesPresenterFactory create(
      ConfirmAppointmentModule module,
      Provider<ConfirmAppointmentInteractor> interactorProvider) {
    return new ConfirmAppointmentModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static ConfirmAppointmentContract.Presenter proxyProvidesPresenter(
      ConfirmAppointmentModule instance, ConfirmAppointmentInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

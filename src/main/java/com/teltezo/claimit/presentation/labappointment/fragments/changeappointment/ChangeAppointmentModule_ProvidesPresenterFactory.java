/*
 * Builds the change-appointment presenter for the dependency graph by resolving an interactor
 * through its provider and passing it to the module's providesPresenter method. Both the instance
 * path get and the static proxy path reject a null result with a NullPointerException carrying a
 * fixed message.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeAppointmentModule_ProvidesPresenterFactory
    implements Factory<ChangeAppointmentContract.Presenter> {
  private final ChangeAppointmentModule module;

  private final Provider<ChangeAppointmentInteractor> interactorProvider;

  public ChangeAppointmentModule_ProvidesPresenterFactory(
      ChangeAppointmentModule module,
      Provider<ChangeAppointmentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChangeAppointmentContract.Presenter get() {
    // Each call asks the provider for an interactor and the module for a new presenter, so
    // repeated calls return distinct presenter objects.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeAppointmentModule_ProvidesPresenterFactory create(
      ChangeAppointmentModule module,
      Provider<ChangeAppointmentInteractor> interactorProvider) {
    return new ChangeAppointmentModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static ChangeAppointmentContract.Presenter proxyProvidesPresenter(
      ChangeAppointmentModule instance, ChangeAppointmentInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the presenter for the graph by taking an interactor from its provider and passing it to
 * the module's providesPresenter.
 */
package com.teltezo.claimit.presentation.labappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LabAppointmentModule_ProvidesPresenterFactory
    implements Factory<LabAppointmentContract.Presenter> {
  private final LabAppointmentModule module;

  private final Provider<LabAppointmentInteractor> interactorProvider;

  public LabAppointmentModule_ProvidesPresenterFactory(
      LabAppointmentModule module, Provider<LabAppointmentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LabAppointmentContract.Presenter get() {
    // A null from the module method raises an error with this message instead of reaching the
    // activity; the interactor is fetched anew on every get.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LabAppointmentModule_ProvidesPresenterFactory create(
      LabAppointmentModule module, Provider<LabAppointmentInteractor> interactorProvider) {
    return new LabAppointmentModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Same null check, but the module and interactor are passed in directly, with no provider
   * involved.
   */
  public static LabAppointmentContract.Presenter proxyProvidesPresenter(
      LabAppointmentModule instance, LabAppointmentInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

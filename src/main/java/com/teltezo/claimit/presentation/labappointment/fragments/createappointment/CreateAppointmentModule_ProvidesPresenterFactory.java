/*
 * Supplies the create-appointment presenter to the dependency graph: get() pulls an interactor
 * from its provider and hands it to the module's providesPresenter. create and
 * proxyProvidesPresenter give the same result as a factory or as a direct call. A null from the
 * module becomes a NullPointerException.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAppointmentModule_ProvidesPresenterFactory implements Factory<CreateAppointmentContract.Presenter> {
  private final CreateAppointmentModule module;

  private final Provider<CreateAppointmentInteractor> interatorProvider;

  public CreateAppointmentModule_ProvidesPresenterFactory(CreateAppointmentModule module,
      Provider<CreateAppointmentInteractor> interatorProvider) {
    this.module = module;
    this.interatorProvider = interatorProvider;
  }

  @Override
  public CreateAppointmentContract.Presenter get() {
    // A new interactor is requested on each call, and the module builds a new presenter around it
    // each time.
    return Preconditions.checkNotNull(
        module.providesPresenter(interatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CreateAppointmentModule_ProvidesPresenterFactory create(
      CreateAppointmentModule module, Provider<CreateAppointmentInteractor> interatorProvider) {
    return new CreateAppointmentModule_ProvidesPresenterFactory(module, interatorProvider);
  }

  public static CreateAppointmentContract.Presenter proxyProvidesPresenter(
      CreateAppointmentModule instance, CreateAppointmentInteractor interator) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interator), "Cannot return null from a non-@Nullable @Provides method");
  }
}

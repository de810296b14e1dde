/*
 * Supplies the presenter by asking the module for one, using an interactor taken from the
 * provider, and rejects a null result with a NullPointerException carrying the given message. get
 * and proxyProvidesPresenter apply the same check; the proxy receives the module and the
 * interactor directly instead of from fields.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PickAppointmentModule_ProvidesPresenterFactory implements Factory<PickAppointmentDateContract.Presenter> {
  private final PickAppointmentModule module;

  private final Provider<PickAppointmentInteractor> interactorProvider;

  public PickAppointmentModule_ProvidesPresenterFactory(PickAppointmentModule module,
      Provider<PickAppointmentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PickAppointmentDateContract.Presenter get() {
    // Each call yields a new presenter, because providesPresenter constructs one every time.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PickAppointmentModule_ProvidesPresenterFactory create(PickAppointmentModule module,
      Provider<PickAppointmentInteractor> interactorProvider) {
    return new PickAppointmentModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static PickAppointmentDateContract.Presenter proxyProvidesPresenter(
      PickAppointmentModule instance, PickAppointmentInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Returns the module's fragment as the contract view and throws if the module yields null; get and
 * the static proxy differ only in whether the module is held or passed in.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickAppointmentModule_ProvidesViewFactory implements Factory<PickAppointmentDateContract.View> {
  private final PickAppointmentModule module;

  public PickAppointmentModule_ProvidesViewFactory(PickAppointmentModule module) {
    this.module = module;
  }

  @Override
  public PickAppointmentDateContract.View get() {
    // Every call returns the same fragment instance that the module was built with.
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PickAppointmentModule_ProvidesViewFactory create(PickAppointmentModule module) {
    return new PickAppointmentModule_ProvidesViewFactory(module);
  }

  public static PickAppointmentDateContract.View proxyProvidesView(PickAppointmentModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

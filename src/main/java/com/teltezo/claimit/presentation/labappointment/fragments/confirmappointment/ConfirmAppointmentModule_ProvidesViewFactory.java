/*
 * Supplies the confirm-appointment view by delegating to the module's providesView, either through
 * get() on a factory built by create or through the static proxyProvidesView. Both reject a null
 * view with a NullPointerException.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmAppointmentModule_ProvidesViewFactory implements Factory<ConfirmAppointmentContract.View> {
  private final ConfirmAppointmentModule module;

  public ConfirmAppointmentModule_ProvidesViewFactory(ConfirmAppointmentModule module) {
    this.module = module;
  }

  @Override
  public ConfirmAppointmentContract.View get() {
    // No provider is involved here, so every get() returns whatever the module holds at that
    // moment.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfirmAppointmentModule_ProvidesViewFactory create(
      ConfirmAppointmentModule module) {
    return new ConfirmAppointmentModule_ProvidesViewFactory(module);
  }

  public static ConfirmAppointmentContract.View proxyProvidesView(
      ConfirmAppointmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

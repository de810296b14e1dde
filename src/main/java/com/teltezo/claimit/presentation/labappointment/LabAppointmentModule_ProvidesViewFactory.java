/*
 * Hands out the activity held by the module as the contract view, refusing a null result.
 */
package com.teltezo.claimit.presentation.labappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LabAppointmentModule_ProvidesViewFactory
    implements Factory<LabAppointmentContract.View> {
  private final LabAppointmentModule module;

  public LabAppointmentModule_ProvidesViewFactory(LabAppointmentModule module) {
    this.module = module;
  }

  @Override
  public LabAppointmentContract.View get() {
    // Every get returns the module's single stored activity, so all callers share that one view
    // instance.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LabAppointmentModule_ProvidesViewFactory create(LabAppointmentModule module) {
    return new LabAppointmentModule_ProvidesViewFactory(module);
  }

  /**
   * Takes the module directly instead of the one captured at construction.
   */
  public static LabAppointmentContract.View proxyProvidesView(LabAppointmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands out the change-appointment view by delegating to the module's providesView, which returns
 * the fragment stored in that module. The get method and the static proxy both fail with a
 * NullPointerException if the module holds no fragment.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeAppointmentModule_ProvidesViewFactory
    implements Factory<ChangeAppointmentContract.View> {
  private final ChangeAppointmentModule module;

  public ChangeAppointmentModule_ProvidesViewFactory(ChangeAppointmentModule module) {
    this.module = module;
  }

  @Override
  public ChangeAppointmentContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the given module without calling it; the fragment is read only when get runs.
   */
  public static ChangeAppointmentModule_ProvidesViewFactory create(ChangeAppointmentModule module) {
    return new ChangeAppointmentModule_ProvidesViewFactory(module);
  }

  public static ChangeAppointmentContract.View proxyProvidesView(ChangeAppointmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

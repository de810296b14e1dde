/*
 * Supplies the create-appointment view by delegating to the module's providesView, either through
 * get() on a factory made by create or through the static proxyProvidesView. A null view is
 * rejected with a NullPointerException.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAppointmentModule_ProvidesViewFactory implements Factory<CreateAppointmentContract.View> {
  private final CreateAppointmentModule module;

  public CreateAppointmentModule_ProvidesViewFactory(CreateAppointmentModule module) {
    this.module = module;
  }

  @Override
  public CreateAppointmentContract.View get() {
    // The module returns its stored fragment, so every get() yields that same instance.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CreateAppointmentModule_ProvidesViewFactory create(CreateAppointmentModule module) {
    return new CreateAppointmentModule_ProvidesViewFactory(module);
  }

  public static CreateAppointmentContract.View proxyProvidesView(
      CreateAppointmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Returns the view held by AppointmentModule through providesView and rejects a null result with
 * an exception. Each get call returns the same view object because the module stores a single
 * instance. proxyProvidesView does the same for a module passed in directly.
 */
package com.teltezo.claimit.presentation.appointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvidesViewFactory implements Factory<AppointmentContract.View> {
  private final AppointmentModule module;

  public AppointmentModule_ProvidesViewFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public AppointmentContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppointmentModule_ProvidesViewFactory create(AppointmentModule module) {
    return new AppointmentModule_ProvidesViewFactory(module);
  }

  public static AppointmentContract.View proxyProvidesView(AppointmentModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

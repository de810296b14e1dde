/*
 * Dagger factory for the view binding. It returns the fragment held by TimeModule and fails with
 * NullPointerException if that is null.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModule_ProvidesViewFactory implements Factory<TimeContract.View> {
  private final TimeModule module;

  public TimeModule_ProvidesViewFactory(TimeModule module) {
    this.module = module;
  }

  @Override
  public TimeContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimeModule_ProvidesViewFactory create(TimeModule module) {
    return new TimeModule_ProvidesViewFactory(module);
  }

  /**
   * Static variant that reads the view from a given module instance, with the same null check.
   */
  public static TimeContract.View proxyProvidesView(TimeModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

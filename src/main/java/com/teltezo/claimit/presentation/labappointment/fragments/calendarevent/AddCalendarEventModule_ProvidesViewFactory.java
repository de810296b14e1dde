/*
 * Exposes the module's providesView as a factory. get and the static proxy both return the
 * module's fragment and fail with a NullPointerException if the module returns null. No provider
 * is needed because the view comes straight from the module.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddCalendarEventModule_ProvidesViewFactory implements Factory<AddCalendarEventContract.View> {
  private final AddCalendarEventModule module;

  public AddCalendarEventModule_ProvidesViewFactory(AddCalendarEventModule module) {
    this.module = module;
  }

  @Override
  public AddCalendarEventContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddCalendarEventModule_ProvidesViewFactory create(AddCalendarEventModule module) {
    return new AddCalendarEventModule_ProvidesViewFactory(module);
  }

  public static AddCalendarEventContract.View proxyProvidesView(AddCalendarEventModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

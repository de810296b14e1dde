/*
 * Hands out the view held by the module, which is the activity passed to it, so every get returns
 * that same object.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OngoingExposureAddModule_ProvidesViewFactory
    implements Factory<OngoingExposureAddContract.View> {
  private final OngoingExposureAddModule module;

  public OngoingExposureAddModule_ProvidesViewFactory(OngoingExposureAddModule module) {
    this.module = module;
  }

  @Override
  public OngoingExposureAddContract.View get() {
    // A null activity in the module makes this throw a NullPointerException with the message below
    // instead of returning null.
    return Preconditions.checkNotNull(module.providesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OngoingExposureAddModule_ProvidesViewFactory create(OngoingExposureAddModule module) {
    return new OngoingExposureAddModule_ProvidesViewFactory(module);
  }

  /**
   * Static form that checks the given module's view without building a factory.
   */
  public static OngoingExposureAddContract.View proxyProvidesView(OngoingExposureAddModule instance) {
    return Preconditions.checkNotNull(instance.providesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

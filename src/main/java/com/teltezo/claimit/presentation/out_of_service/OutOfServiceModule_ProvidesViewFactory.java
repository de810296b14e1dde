/*
 * Provides the screen's View by returning whatever the module holds, which is the activity it was
 * built with; get and the static proxy both throw with the given message if that is null.
 */
package com.teltezo.claimit.presentation.out_of_service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutOfServiceModule_ProvidesViewFactory implements Factory<OutOfServiceContract.View> {
  private final OutOfServiceModule module;

  public OutOfServiceModule_ProvidesViewFactory(OutOfServiceModule module) {
    this.module = module;
  }

  @Override
  public OutOfServiceContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutOfServiceModule_ProvidesViewFactory create(OutOfServiceModule module) {
    return new OutOfServiceModule_ProvidesViewFactory(module);
  }

  /**
   * Static entry point for callers that have the module but no factory instance.
   */
  public static OutOfServiceContract.View proxyProvidesView(OutOfServiceModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands Dagger the module's activity as the View, after checking that it is not null.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewImageModule_ProvidesViewFactory
    implements Factory<NewImageContract.View> {
  private final NewImageModule module;

  public NewImageModule_ProvidesViewFactory(NewImageModule module) {
    this.module = module;
  }

  @Override
  public NewImageContract.View get() {
    // The module stores whatever activity it was built with, so a NewImageModule built with null
    // makes this throw NullPointerException on first use.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewImageModule_ProvidesViewFactory create(NewImageModule module) {
    return new NewImageModule_ProvidesViewFactory(module);
  }

  public static NewImageContract.View proxyProvidesView(NewImageModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes CameraModule.providesView as a factory. Each get returns the module's activity, the same
 * instance every time, and rejects null with the quoted message.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraModule_ProvidesViewFactory implements Factory<CameraContract.View> {
  private final CameraModule module;

  public CameraModule_ProvidesViewFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public CameraContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraModule_ProvidesViewFactory create(CameraModule module) {
    return new CameraModule_ProvidesViewFactory(module);
  }

  public static CameraContract.View proxyProvidesView(CameraModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes ImageSelectionLogModule.providesView as a factory: get and proxyProvidesView both return
 * the module's activity, throwing a NullPointerException with the quoted message if it is null.
 * Every call yields the same activity held by the module.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageSelectionLogModule_ProvidesViewFactory implements Factory<ImageSelectionLogContract.View> {
  private final ImageSelectionLogModule module;

  public ImageSelectionLogModule_ProvidesViewFactory(ImageSelectionLogModule module) {
    this.module = module;
  }

  @Override
  public ImageSelectionLogContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageSelectionLogModule_ProvidesViewFactory create(
      ImageSelectionLogModule module) {
    return new ImageSelectionLogModule_ProvidesViewFactory(module);
  }

  public static ImageSelectionLogContract.View proxyProvidesView(
      ImageSelectionLogModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

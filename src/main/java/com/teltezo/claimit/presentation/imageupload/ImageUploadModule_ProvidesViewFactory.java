/*
 * Adapts ImageUploadModule.providesView to a Dagger Factory. Both get() and proxyProvidesView
 * return the module's activity typed as ImageUploadContract.View. They throw a
 * NullPointerException with the given message if the module returns null, which happens when the
 * module was built with a null activity.
 */
package com.teltezo.claimit.presentation.imageupload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageUploadModule_ProvidesViewFactory implements Factory<ImageUploadContract.View> {
  private final ImageUploadModule module;

  public ImageUploadModule_ProvidesViewFactory(ImageUploadModule module) {
    this.module = module;
  }

  @Override
  public ImageUploadContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageUploadModule_ProvidesViewFactory create(ImageUploadModule module) {
    return new ImageUploadModule_ProvidesViewFactory(module);
  }

  public static ImageUploadContract.View proxyProvidesView(ImageUploadModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

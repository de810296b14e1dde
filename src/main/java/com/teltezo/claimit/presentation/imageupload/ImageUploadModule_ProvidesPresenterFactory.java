/*
 * Adapts ImageUploadModule.providesPresenter to a Dagger Factory. get() draws an interactor from
 * its provider, hands it to the module and rejects a null result. proxyProvidesPresenter does the
 * same for a caller that already holds an interactor.
 */
package com.teltezo.claimit.presentation.imageupload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageUploadModule_ProvidesPresenterFactory implements Factory<ImageUploadContract.Presenter> {
  private final ImageUploadModule module;

  private final Provider<ImageUploadInteractor> imageUploadInteractorProvider;

  public ImageUploadModule_ProvidesPresenterFactory(ImageUploadModule module,
      Provider<ImageUploadInteractor> imageUploadInteractorProvider) {
    this.module = module;
    this.imageUploadInteractorProvider = imageUploadInteractorProvider;
  }

  @Override
  public ImageUploadContract.Presenter get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so a null presenter never reaches the injection target.
    return Preconditions.checkNotNull(module.providesPresenter(imageUploadInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageUploadModule_ProvidesPresenterFactory create(ImageUploadModule module,
      Provider<ImageUploadInteractor> imageUploadInteractorProvider) {
    return new ImageUploadModule_ProvidesPresenterFactory(module, imageUploadInteractorProvider);
  }

  /**
   * Applies the same null check as get(), but uses the module instance and interactor passed in
   * instead of the stored ones.
   */
  public static ImageUploadContract.Presenter proxyProvidesPresenter(ImageUploadModule instance,
      ImageUploadInteractor imageUploadInteractor) {
    return Preconditions.checkNotNull(instance.providesPresenter(imageUploadInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

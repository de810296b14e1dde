/*
 * Exposes ImageSelectionLogModule.providesPresenter as a factory: get takes an interactor from the
 * provider, asks the module for a presenter and rejects a null result with a NullPointerException
 * carrying the quoted message. No instance is cached and providesPresenter constructs a new
 * presenter each time, so each get gives a separate presenter. proxyProvidesPresenter does the
 * same with a module and interactor supplied by the caller.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageSelectionLogModule_ProvidesPresenterFactory implements Factory<ImageSelectionLogContract.Presenter> {
  private final ImageSelectionLogModule module;

  private final Provider<ImageSelectionLogInteractor> imageSelectionLogInteractorProvider;

  public ImageSelectionLogModule_ProvidesPresenterFactory(ImageSelectionLogModule module,
      Provider<ImageSelectionLogInteractor> imageSelectionLogInteractorProvider) {
    this.module = module;
    this.imageSelectionLogInteractorProvider = imageSelectionLogInteractorProvider;
  }

  @Override
  public ImageSelectionLogContract.Presenter get() {
    return Preconditions.checkNotNull(module.providesPresenter(imageSelectionLogInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ImageSelectionLogModule_ProvidesPresenterFactory create(
      ImageSelectionLogModule module,
      Provider<ImageSelectionLogInteractor> imageSelectionLogInteractorProvider) {
    return new ImageSelectionLogModule_ProvidesPresenterFactory(module, imageSelectionLogInteractorProvider);
  }

  public static ImageSelectionLogContract.Presenter proxyProvidesPresenter(
      ImageSelectionLogModule instance,
      ImageSelectionLogInteractor imageSelectionLogInteractor) {
    return Preconditions.checkNotNull(instance.providesPresenter(imageSelectionLogInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns CameraModule.providesPresenter into a factory. Each get fetches an interactor from the
 * provider and asks the module for a presenter, and because the module builds a new
 * CameraPresenterImpl each time, every call yields a fresh one.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_ProvidesPresenterFactory implements Factory<CameraContract.Presenter> {
  private final CameraModule module;

  private final Provider<CameraInteractor> interactorProvider;

  public CameraModule_ProvidesPresenterFactory(CameraModule module,
      Provider<CameraInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CameraContract.Presenter get() {
    // checkNotNull throws with the quoted message if the module returns null, since the method is
    // not marked nullable.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraModule_ProvidesPresenterFactory create(CameraModule module,
      Provider<CameraInteractor> interactorProvider) {
    return new CameraModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Applies the same null check for callers that already hold a module and an interactor.
   */
  public static CameraContract.Presenter proxyProvidesPresenter(CameraModule instance,
      CameraInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands out the hot flash presenter by calling HotFlashLogModule.providesPresenter with an
 * interactor from its provider, so each get builds a new presenter.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotFlashLogModule_ProvidesPresenterFactory implements Factory<HotFlashLogContract.Presenter> {
  private final HotFlashLogModule module;

  private final Provider<HotFlashLogInteractor> interactorProvider;

  public HotFlashLogModule_ProvidesPresenterFactory(
      HotFlashLogModule module, Provider<HotFlashLogInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HotFlashLogContract.Presenter get() {
    // A null from the module is turned into a NullPointerException with this message rather than
    // passed on.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HotFlashLogModule_ProvidesPresenterFactory create(
      HotFlashLogModule module, Provider<HotFlashLogInteractor> interactorProvider) {
    return new HotFlashLogModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Applies the same null check for callers that already hold the module and the interactor.
   */
  public static HotFlashLogContract.Presenter proxyProvidesPresenter(
      HotFlashLogModule instance, HotFlashLogInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

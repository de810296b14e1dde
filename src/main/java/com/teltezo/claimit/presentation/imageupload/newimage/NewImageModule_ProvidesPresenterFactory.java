/*
 * Lets Dagger obtain the screen's presenter by calling the module's providesPresenter with an
 * interactor drawn from its provider, and rejects a null result.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewImageModule_ProvidesPresenterFactory
    implements Factory<NewImageContract.Presenter> {
  private final NewImageModule module;

  private final Provider<NewImageInteractor> interactorProvider;

  public NewImageModule_ProvidesPresenterFactory(
      NewImageModule module, Provider<NewImageInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NewImageContract.Presenter get() {
    // Each get() builds a new presenter around a fresh interactor from the provider. A null return
    // from the module throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewImageModule_ProvidesPresenterFactory create(
      NewImageModule module, Provider<NewImageInteractor> interactorProvider) {
    return new NewImageModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Applies the same null check for callers that already hold both the module and the interactor.
   */
  public static NewImageContract.Presenter proxyProvidesPresenter(
      NewImageModule instance, NewImageInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

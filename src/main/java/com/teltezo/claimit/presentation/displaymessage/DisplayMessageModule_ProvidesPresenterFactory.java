/*
 * Adapts DisplayMessageModule.providesPresenter to Dagger's Factory interface. get takes an
 * interactor from its provider and lets the module build the presenter. If the module returns
 * null, it throws a NullPointerException with the quoted message. proxyProvidesPresenter makes the
 * same null check for an interactor the caller passes in.
 */
package com.teltezo.claimit.presentation.displaymessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisplayMessageModule_ProvidesPresenterFactory
    implements Factory<DisplayMessageContract.Presenter> {
  private final DisplayMessageModule module;

  private final Provider<DisplayMessageInteractor> interactorProvider;

  public DisplayMessageModule_ProvidesPresenterFactory(
      DisplayMessageModule module, Provider<DisplayMessageInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DisplayMessageContract.Presenter get() {
    // The module constructs a new presenter on each call, so every get returns a separate
    // presenter.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DisplayMessageModule_ProvidesPresenterFactory create(
      DisplayMessageModule module, Provider<DisplayMessageInteractor> interactorProvider) {
    return new DisplayMessageModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static DisplayMessageContract.Presenter proxyProvidesPresenter(
      DisplayMessageModule instance, DisplayMessageInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns DrawerModule.providesPresenter into a Dagger Factory. get fetches an interactor, asks the
 * module for a presenter and throws a NullPointerException with the quoted message if the result
 * is null. proxyProvidesPresenter runs the same check with a module and interactor the caller
 * passes in.
 */
package com.teltezo.claimit.presentation.drawer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawerModule_ProvidesPresenterFactory implements Factory<DrawerContract.Presenter> {
  private final DrawerModule module;

  private final Provider<DrawerInteractor> interactorProvider;

  public DrawerModule_ProvidesPresenterFactory(
      DrawerModule module, Provider<DrawerInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DrawerContract.Presenter get() {
    // Each get returns a separate presenter, because the module constructs one per call.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DrawerModule_ProvidesPresenterFactory create(
      DrawerModule module, Provider<DrawerInteractor> interactorProvider) {
    return new DrawerModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static DrawerContract.Presenter proxyProvidesPresenter(
      DrawerModule instance, DrawerInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

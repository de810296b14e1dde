/*
 * Gives the subcomponent a Presenter by calling the module's providesPresenter with an interactor
 * from interactorProvider. It throws through Preconditions.checkNotNull if the module returns
 * null. proxyProvidesPresenter makes the same module call and check for an interactor the caller
 * supplies.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class SelectBristolTypeModule_ProvidesPresenterFactory implements Factory<SelectBristolTypeContract.Presenter> {
  private final SelectBristolTypeModule module;

  private final Provider<SelectBristolTypeInteractor> interactorProvider;

  public SelectBristolTypeModule_ProvidesPresenterFactory(SelectBristolTypeModule module, Provider<SelectBristolTypeInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SelectBristolTypeContract.Presenter get() {
    // The interactor is fetched before the module call each time, so every get() builds a new
    // presenter around whatever interactorProvider returns at that moment.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SelectBristolTypeModule_ProvidesPresenterFactory create(SelectBristolTypeModule module, Provider<SelectBristolTypeInteractor> interactorProvider) {
    return new SelectBristolTypeModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static SelectBristolTypeContract.Presenter proxyProvidesPresenter(SelectBristolTypeModule instance, SelectBristolTypeInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Gives the subcomponent a Presenter by calling the module's providesPresenterImpl with an
 * interactor pulled from interactorProvider. A null from the module is rejected by
 * Preconditions.checkNotNull, which throws with the message shown. proxyProvidesPresenterImpl runs
 * the same call and check for a module and interactor the caller already holds.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class BristolIndexLogListModule_ProvidesPresenterImplFactory implements Factory<BristolIndexLogListContract.Presenter> {
  private final BristolIndexLogListModule module;

  private final Provider<BristolIndexLogListInteractor> interactorProvider;

  public BristolIndexLogListModule_ProvidesPresenterImplFactory(BristolIndexLogListModule module, Provider<BristolIndexLogListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BristolIndexLogListContract.Presenter get() {
    // The interactor is fetched before each module call, so two get() calls give two presenters,
    // each around whatever the provider returned at that moment.
    return Preconditions.checkNotNull(module.providesPresenterImpl(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BristolIndexLogListModule_ProvidesPresenterImplFactory create(BristolIndexLogListModule module, Provider<BristolIndexLogListInteractor> interactorProvider) {
    return new BristolIndexLogListModule_ProvidesPresenterImplFactory(module, interactorProvider);
  }

  public static BristolIndexLogListContract.Presenter proxyProvidesPresenterImpl(BristolIndexLogListModule instance, BristolIndexLogListInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenterImpl(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

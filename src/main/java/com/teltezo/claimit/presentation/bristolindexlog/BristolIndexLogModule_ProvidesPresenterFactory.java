/*
 * Builds the time-entry presenter on demand: get() takes a fresh interactor from its provider,
 * hands it to the module's provider method and refuses a null result. The static create and proxy
 * methods serve callers that have no interactor yet or already hold one.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class BristolIndexLogModule_ProvidesPresenterFactory implements Factory<BristolIndexLogContract.Presenter> {
  private final BristolIndexLogModule module;

  private final Provider<BristolIndexLogInteractor> interactorProvider;

  public BristolIndexLogModule_ProvidesPresenterFactory(BristolIndexLogModule module, Provider<BristolIndexLogInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BristolIndexLogContract.Presenter get() {
    // A null from the module throws NullPointerException with this message, so the activity's
    // presenter field is never left empty.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BristolIndexLogModule_ProvidesPresenterFactory create(BristolIndexLogModule module, Provider<BristolIndexLogInteractor> interactorProvider) {
    return new BristolIndexLogModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Uses the interactor passed in rather than one from the provider.
   */
  public static BristolIndexLogContract.Presenter proxyProvidesPresenter(BristolIndexLogModule instance, BristolIndexLogInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

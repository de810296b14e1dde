/*
 * Wraps FeedImageModule.providesPresenter as a Factory and checks that the module's result is not
 * null.
 */
package com.teltezo.claimit.presentation.feedimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class FeedImageModule_ProvidesPresenterFactory implements Factory<FeedImageContract.Presenter> {
  private final FeedImageModule module;

  private final Provider<FeedImageInteractor> interactorProvider;

  /**
   * Every get() goes through this one module, so all presenters it builds share the module's
   * activity.
   */
  public FeedImageModule_ProvidesPresenterFactory(FeedImageModule module, Provider<FeedImageInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FeedImageContract.Presenter get() {
    // A null from providesPresenter throws NullPointerException with this message instead of
    // passing null on.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedImageModule_ProvidesPresenterFactory create(FeedImageModule module, Provider<FeedImageInteractor> interactorProvider) {
    return new FeedImageModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Calls the module directly with an interactor the caller already has, applying the same null
   * check as get().
   */
  public static FeedImageContract.Presenter proxyProvidesPresenter(FeedImageModule instance, FeedImageInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

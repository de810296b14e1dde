/*
 * Dagger factory that asks MainModule for the main screen's presenter, pulling a fresh
 * MainInteractor from its provider on every get(). Both get and the static proxy pass the result
 * through Preconditions.checkNotNull. A null from providePresenter therefore fails with that
 * message instead of reaching MainActivity.
 */
package com.teltezo.claimit.presentation.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePresenterFactory implements Factory<MainContract.Presenter> {
  private final MainModule module;

  private final Provider<MainInteractor> interactorProvider;

  public MainModule_ProvidePresenterFactory(
      MainModule module, Provider<MainInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidePresenterFactory create(
      MainModule module, Provider<MainInteractor> interactorProvider) {
    return new MainModule_ProvidePresenterFactory(module, interactorProvider);
  }

  /**
   * Used by callers that already hold an interactor and want the same null check without a
   * provider.
   */
  public static MainContract.Presenter proxyProvidePresenter(
      MainModule instance, MainInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providePresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

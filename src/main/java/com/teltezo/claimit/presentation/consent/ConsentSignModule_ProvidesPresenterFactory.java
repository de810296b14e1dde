/*
 * Produces a ConsentSignContract.Presenter by passing an interactor from its provider into
 * ConsentSignModule.providesPresenter; a null result raises a NullPointerException with the shown
 * message.
 */
package com.teltezo.claimit.presentation.consent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConsentSignModule_ProvidesPresenterFactory implements Factory<ConsentSignContract.Presenter> {
  private final ConsentSignModule module;

  private final Provider<ConsentSignInteracor> interactorProvider;

  public ConsentSignModule_ProvidesPresenterFactory(
      ConsentSignModule module, Provider<ConsentSignInteracor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ConsentSignContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConsentSignModule_ProvidesPresenterFactory create(
      ConsentSignModule module, Provider<ConsentSignInteracor> interactorProvider) {
    return new ConsentSignModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Static route for callers that already hold a module and an interactor. The interactor is typed
   * Object and cast, so anything other than a ConsentSignInteracor fails with ClassCastException
   * before the module is called.
   */
  public static ConsentSignContract.Presenter proxyProvidesPresenter(
      ConsentSignModule instance, Object interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter((ConsentSignInteracor) interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

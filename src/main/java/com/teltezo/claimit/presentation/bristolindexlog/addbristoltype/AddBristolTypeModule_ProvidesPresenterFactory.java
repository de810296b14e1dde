/*
 * Builds the confirm presenter on demand: get() takes a fresh interactor from its provider, hands
 * it to the module and refuses a null result. The static create and proxy methods serve callers
 * that have no interactor yet or already hold one.
 */
package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class AddBristolTypeModule_ProvidesPresenterFactory implements Factory<AddBristolTypeContract.Presenter> {
  private final AddBristolTypeModule module;

  private final Provider<AddBristolTypeInteractor> interactorProvider;

  public AddBristolTypeModule_ProvidesPresenterFactory(AddBristolTypeModule module, Provider<AddBristolTypeInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddBristolTypeContract.Presenter get() {
    // A null from the module ends in a NullPointerException carrying this message, rather than an
    // empty presenter field.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddBristolTypeModule_ProvidesPresenterFactory create(AddBristolTypeModule module, Provider<AddBristolTypeInteractor> interactorProvider) {
    return new AddBristolTypeModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Skips the provider and uses the interactor passed in.
   */
  public static AddBristolTypeContract.Presenter proxyProvidesPresenter(AddBristolTypeModule instance, AddBristolTypeInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

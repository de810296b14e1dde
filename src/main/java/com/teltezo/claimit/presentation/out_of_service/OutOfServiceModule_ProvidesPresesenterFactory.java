/*
 * Provides the screen's presenter by calling the module's providesPresesenter with an interactor
 * from its provider. Both get and the static proxy reject a null result by throwing with the given
 * message. The proxy takes the interactor as Object and casts it, so passing any other type fails
 * with a ClassCastException.
 */
package com.teltezo.claimit.presentation.out_of_service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OutOfServiceModule_ProvidesPresesenterFactory implements Factory<OutOfServiceContract.Presenter> {
  private final OutOfServiceModule module;

  private final Provider<OutOfServiceInteractor> interactorProvider;

  public OutOfServiceModule_ProvidesPresesenterFactory(OutOfServiceModule module,
      Provider<OutOfServiceInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OutOfServiceContract.Presenter get() {
    // A fresh interactor is requested on every get, and the module builds a fresh presenter around
    // it.
    return Preconditions.checkNotNull(module.providesPresesenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OutOfServiceModule_ProvidesPresesenterFactory create(OutOfServiceModule module,
      Provider<OutOfServiceInteractor> interactorProvider) {
    return new OutOfServiceModule_ProvidesPresesenterFactory(module, interactorProvider);
  }

  public static OutOfServiceContract.Presenter proxyProvidesPresesenter(OutOfServiceModule instance,
      Object interactor) {
    return Preconditions.checkNotNull(instance.providesPresesenter((OutOfServiceInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

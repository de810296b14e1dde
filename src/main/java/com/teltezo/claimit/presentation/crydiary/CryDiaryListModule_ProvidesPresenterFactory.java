/*
 * Exposes CryDiaryListModule.providesPresenter as a provider. get resolves an interactor from its
 * provider and passes it to the module, and proxyProvidesPresenter does the same with an
 * interactor the caller supplies. Both throw NullPointerException with the shown message if the
 * module returns null.
 */
package com.teltezo.claimit.presentation.crydiary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryDiaryListModule_ProvidesPresenterFactory
    implements Factory<CryDiaryListContract.Presenter> {
  private final CryDiaryListModule module;

  private final Provider<CryDiaryListInteractor> interactorProvider;

  public CryDiaryListModule_ProvidesPresenterFactory(
      CryDiaryListModule module, Provider<CryDiaryListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CryDiaryListContract.Presenter get() {
    // providesPresenter constructs a new presenter each time, so every get call yields a separate
    // presenter instance.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryDiaryListModule_ProvidesPresenterFactory create(
      CryDiaryListModule module, Provider<CryDiaryListInteractor> interactorProvider) {
    return new CryDiaryListModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static CryDiaryListContract.Presenter proxyProvidesPresenter(
      CryDiaryListModule instance, CryDiaryListInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

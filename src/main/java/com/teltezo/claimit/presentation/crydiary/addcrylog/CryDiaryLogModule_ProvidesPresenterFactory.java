/*
 * Supplies the presenter by taking an interactor from the provider, passing it to the module's
 * providesPresenter and rejecting a null result.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryDiaryLogModule_ProvidesPresenterFactory
    implements Factory<CryDiaryLogContract.Presenter> {
  private final CryDiaryLogModule module;

  private final Provider<CryDiaryLogInteractor> interactorProvider;

  public CryDiaryLogModule_ProvidesPresenterFactory(CryDiaryLogModule module,
      Provider<CryDiaryLogInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CryDiaryLogContract.Presenter get() {
    // checkNotNull throws NullPointerException with this message if providesPresenter returns
    // null, instead of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryDiaryLogModule_ProvidesPresenterFactory create(
      CryDiaryLogModule module,
      Provider<CryDiaryLogInteractor> interactorProvider) {
    return new CryDiaryLogModule_ProvidesPresenterFactory(module,
        interactorProvider);
  }

  /**
   * Applies the same null check as get(), but takes a module and an interactor that the caller has
   * already built, instead of going through the provider.
   */
  public static CryDiaryLogContract.Presenter proxyProvidesPresenter(
      CryDiaryLogModule instance, CryDiaryLogInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

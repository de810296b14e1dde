/*
 * Wraps ExaminationFormListModule.providesPresenterImpl as a Factory for the presenter. get() asks
 * the interactor provider for an interactor, hands it to the module and rejects a null result. The
 * static create builds the factory, and proxyProvidesPresenterImpl calls the module with an
 * interactor the caller already holds.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExaminationFormListModule_ProvidesPresenterImplFactory
    implements Factory<ExaminationFormListContract.Presenter> {
  private final ExaminationFormListModule module;

  private final Provider<ExaminationFormListInteractor> indexLogListInteractorProvider;

  public ExaminationFormListModule_ProvidesPresenterImplFactory(
      ExaminationFormListModule module,
      Provider<ExaminationFormListInteractor> indexLogListInteractorProvider) {
    this.module = module;
    this.indexLogListInteractorProvider = indexLogListInteractorProvider;
  }

  @Override
  public ExaminationFormListContract.Presenter get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.providesPresenterImpl(indexLogListInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExaminationFormListModule_ProvidesPresenterImplFactory create(
      ExaminationFormListModule module,
      Provider<ExaminationFormListInteractor> indexLogListInteractorProvider) {
    return new ExaminationFormListModule_ProvidesPresenterImplFactory(
        module, indexLogListInteractorProvider);
  }

  /**
   * Same null check as get(), but without a provider, for callers that resolve the interactor
   * themselves.
   */
  public static ExaminationFormListContract.Presenter proxyProvidesPresenterImpl(
      ExaminationFormListModule instance,
      ExaminationFormListInteractor indexLogListInteractor) {
    return Preconditions.checkNotNull(
        instance.providesPresenterImpl(indexLogListInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

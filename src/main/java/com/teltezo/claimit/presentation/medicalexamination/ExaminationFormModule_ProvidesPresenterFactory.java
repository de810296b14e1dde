/*
 * Adapts the module's presenter provider method to a Factory. Each get() fetches an interactor
 * from its provider, asks the module for a presenter, and throws a NullPointerException with the
 * quoted message if the module returns null. The static proxy does the same with an interactor the
 * caller supplies.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExaminationFormModule_ProvidesPresenterFactory implements Factory<ExaminationFormContract.Presenter> {
  private final ExaminationFormModule module;

  private final Provider<ExaminationFormInteractor> interactorProvider;

  public ExaminationFormModule_ProvidesPresenterFactory(ExaminationFormModule module,
      Provider<ExaminationFormInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ExaminationFormContract.Presenter get() {
    // The interactor provider is consulted on every get(), so each presenter receives whatever
    // interactor that provider yields at that moment.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExaminationFormModule_ProvidesPresenterFactory create(ExaminationFormModule module,
      Provider<ExaminationFormInteractor> interactorProvider) {
    return new ExaminationFormModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Same null check as get(), with no interactor provider involved.
   */
  public static ExaminationFormContract.Presenter proxyProvidesPresenter(
      ExaminationFormModule instance, ExaminationFormInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that asks MedicationListModule for the medication list presenter, resolving a new
 * MedicationListInteractor from its provider on every get(). get and the static proxy both pass
 * the result through Preconditions.checkNotNull, so a null presenter fails here with the message
 * shown.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationListModule_ProvidesPresenterFactory implements Factory<MedicationListContract.Presenter> {
  private final MedicationListModule module;

  private final Provider<MedicationListInteractor> interactorProvider;

  public MedicationListModule_ProvidesPresenterFactory(
      MedicationListModule module, Provider<MedicationListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MedicationListContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MedicationListModule_ProvidesPresenterFactory create(
      MedicationListModule module, Provider<MedicationListInteractor> interactorProvider) {
    return new MedicationListModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * For callers that already hold the interactor; the null check is the same as in get().
   */
  public static MedicationListContract.Presenter proxyProvidesPresenter(
      MedicationListModule instance, MedicationListInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

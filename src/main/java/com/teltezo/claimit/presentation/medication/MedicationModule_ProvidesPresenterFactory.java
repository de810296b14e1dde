/*
 * Dagger factory that asks MedicationModule for the medication screen's presenter, resolving a new
 * MedicationInteractor from its provider for every get(). get and the static proxy both reject a
 * null presenter through Preconditions.checkNotNull with the message shown.
 */
package com.teltezo.claimit.presentation.medication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProvidesPresenterFactory implements Factory<MedicationContract.Presenter> {
  private final MedicationModule module;

  private final Provider<MedicationInteractor> interactorProvider;

  public MedicationModule_ProvidesPresenterFactory(
      MedicationModule module, Provider<MedicationInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MedicationContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MedicationModule_ProvidesPresenterFactory create(
      MedicationModule module, Provider<MedicationInteractor> interactorProvider) {
    return new MedicationModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * For callers that already hold the interactor; it applies the same null check.
   */
  public static MedicationContract.Presenter proxyProvidesPresenter(
      MedicationModule instance, MedicationInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

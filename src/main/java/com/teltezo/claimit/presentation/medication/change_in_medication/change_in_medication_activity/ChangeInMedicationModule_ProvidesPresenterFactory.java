/*
 * Adapts ChangeInMedicationModule.providesPresenter to a Factory. get resolves an interactor from
 * its provider and passes it to the module, and the static proxy does the same with an interactor
 * given directly. Both reject a null result with the message shown.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeInMedicationModule_ProvidesPresenterFactory implements Factory<ChangeInMedicationContract.Presenter> {
  private final ChangeInMedicationModule module;

  private final Provider<ChangeInMedicationInteractor> interactorProvider;

  public ChangeInMedicationModule_ProvidesPresenterFactory(ChangeInMedicationModule module,
      Provider<ChangeInMedicationInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChangeInMedicationContract.Presenter get() {
    // Each get resolves the interactor again and builds a new presenter through the module.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeInMedicationModule_ProvidesPresenterFactory create(
      ChangeInMedicationModule module, Provider<ChangeInMedicationInteractor> interactorProvider) {
    return new ChangeInMedicationModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static ChangeInMedicationContract.Presenter proxyProvidesPresenter(
      ChangeInMedicationModule instance, ChangeInMedicationInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

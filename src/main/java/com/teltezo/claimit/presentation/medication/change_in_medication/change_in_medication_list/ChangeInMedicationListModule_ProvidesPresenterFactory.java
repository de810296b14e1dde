/*
 * Produces the list screen's presenter by calling the module's providesPresenter with an
 * interactor taken from the provider. get and proxyProvidesPresenter both reject a null result by
 * throwing with the quoted message. The proxy takes the module and interactor directly instead of
 * reading stored fields.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangeInMedicationListModule_ProvidesPresenterFactory implements Factory<ChangeInMedicationListContract.Presenter> {
  private final ChangeInMedicationListModule module;

  private final Provider<ChangeInMedicationListInteractor> interactorProvider;

  public ChangeInMedicationListModule_ProvidesPresenterFactory(ChangeInMedicationListModule module,
      Provider<ChangeInMedicationListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChangeInMedicationListContract.Presenter get() {
    // Each call requests a new interactor from the provider, and the module builds a new presenter
    // around it.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeInMedicationListModule_ProvidesPresenterFactory create(
      ChangeInMedicationListModule module,
      Provider<ChangeInMedicationListInteractor> interactorProvider) {
    return new ChangeInMedicationListModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static ChangeInMedicationListContract.Presenter proxyProvidesPresenter(
      ChangeInMedicationListModule instance, ChangeInMedicationListInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

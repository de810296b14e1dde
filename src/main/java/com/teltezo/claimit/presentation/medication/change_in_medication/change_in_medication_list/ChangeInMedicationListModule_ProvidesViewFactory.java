/*
 * Produces the list screen's view by delegating to the module's providesView, which returns the
 * activity the module was built with. get and the static proxy both throw with the quoted message
 * if that value is null. That happens only when the module was constructed with a null activity.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeInMedicationListModule_ProvidesViewFactory implements Factory<ChangeInMedicationListContract.View> {
  private final ChangeInMedicationListModule module;

  public ChangeInMedicationListModule_ProvidesViewFactory(ChangeInMedicationListModule module) {
    this.module = module;
  }

  @Override
  public ChangeInMedicationListContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeInMedicationListModule_ProvidesViewFactory create(
      ChangeInMedicationListModule module) {
    return new ChangeInMedicationListModule_ProvidesViewFactory(module);
  }

  public static ChangeInMedicationListContract.View proxyProvidesView(
      ChangeInMedicationListModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

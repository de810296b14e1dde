/*
 * Exposes ChangeInMedicationModule.providesView as a Factory that returns the module's activity.
 * get and the static proxy both null-check the result, so a module built with a null activity
 * fails here at lookup.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeInMedicationModule_ProvidesViewFactory implements Factory<ChangeInMedicationContract.View> {
  private final ChangeInMedicationModule module;

  public ChangeInMedicationModule_ProvidesViewFactory(ChangeInMedicationModule module) {
    this.module = module;
  }

  @Override
  public ChangeInMedicationContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangeInMedicationModule_ProvidesViewFactory create(ChangeInMedicationModule module) {
    return new ChangeInMedicationModule_ProvidesViewFactory(module);
  }

  public static ChangeInMedicationContract.View proxyProvidesView(ChangeInMedicationModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

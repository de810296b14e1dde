/*
 * Exposes ExaminationFormListModule.providesView as the View binding. Both get() and the static
 * proxyProvidesView call the module and throw if it returns null, so a module built with a null
 * activity fails on the first lookup.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExaminationFormListModule_ProvidesViewFactory
    implements Factory<ExaminationFormListContract.View> {
  private final ExaminationFormListModule module;

  public ExaminationFormListModule_ProvidesViewFactory(ExaminationFormListModule module) {
    this.module = module;
  }

  @Override
  public ExaminationFormListContract.View get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExaminationFormListModule_ProvidesViewFactory create(
      ExaminationFormListModule module) {
    return new ExaminationFormListModule_ProvidesViewFactory(module);
  }

  /**
   * Lets a caller read the View straight from a module instance without creating a factory.
   */
  public static ExaminationFormListContract.View proxyProvidesView(
      ExaminationFormListModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

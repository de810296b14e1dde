/*
 * Adapts the module's view provider method to a Factory, rejecting a null view.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExaminationFormModule_ProvidesViewFactory implements Factory<ExaminationFormContract.View> {
  private final ExaminationFormModule module;

  public ExaminationFormModule_ProvidesViewFactory(ExaminationFormModule module) {
    this.module = module;
  }

  @Override
  public ExaminationFormContract.View get() {
    // Throws a NullPointerException with this message if the module returns no view.
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExaminationFormModule_ProvidesViewFactory create(ExaminationFormModule module) {
    return new ExaminationFormModule_ProvidesViewFactory(module);
  }

  /**
   * Static form of the same lookup for callers that hold the module directly.
   */
  public static ExaminationFormContract.View proxyProvidesView(ExaminationFormModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

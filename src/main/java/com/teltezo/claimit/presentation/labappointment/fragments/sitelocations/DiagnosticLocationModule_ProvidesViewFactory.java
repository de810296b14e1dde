/*
 * Supplies the screen's view by returning the fragment the module was built with, and fails with a
 * NullPointerException if that is null.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiagnosticLocationModule_ProvidesViewFactory
    implements Factory<DiagnosticLocationContract.View> {
  private final DiagnosticLocationModule module;

  public DiagnosticLocationModule_ProvidesViewFactory(DiagnosticLocationModule module) {
    this.module = module;
  }

  @Override
  public DiagnosticLocationContract.View get() {
    // The module holds one fragment, so every get call returns that same object.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiagnosticLocationModule_ProvidesViewFactory create(
      DiagnosticLocationModule module) {
    return new DiagnosticLocationModule_ProvidesViewFactory(module);
  }

  /**
   * Static variant that takes the module directly, with the same null check.
   */
  public static DiagnosticLocationContract.View proxyProvidesView(
      DiagnosticLocationModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

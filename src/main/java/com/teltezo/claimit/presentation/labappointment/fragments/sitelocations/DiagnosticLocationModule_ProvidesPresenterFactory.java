/*
 * Supplies the presenter by calling the module's providesPresenter with an interactor taken from
 * its provider, and rejects a null result. Because providesPresenter constructs a new object, each
 * get call yields a distinct presenter, paired with whatever interactor the provider returns.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiagnosticLocationModule_ProvidesPresenterFactory
    implements Factory<DiagnosticLocationContract.Presenter> {
  private final DiagnosticLocationModule module;

  private final Provider<DiagnosticLocationInteractor> interactorProvider;

  public DiagnosticLocationModule_ProvidesPresenterFactory(
      DiagnosticLocationModule module,
      Provider<DiagnosticLocationInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DiagnosticLocationContract.Presenter get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiagnosticLocationModule_ProvidesPresenterFactory create(
      DiagnosticLocationModule module,
      Provider<DiagnosticLocationInteractor> interactorProvider) {
    return new DiagnosticLocationModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Same check as get, but with a caller-supplied interactor instead of one from the provider.
   */
  public static DiagnosticLocationContract.Presenter proxyProvidesPresenter(
      DiagnosticLocationModule instance, DiagnosticLocationInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

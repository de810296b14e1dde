/*
 * Produces the settings presenter through SettingsModule: get takes an interactor from its
 * provider and calls providesPresenter, rejecting a null result.
 */
package com.teltezo.claimit.presentation.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidesPresenterFactory implements Factory<SettingsContract.Presenter> {
  private final SettingsModule module;

  private final Provider<SettingsInteractor> interactorProvider;

  public SettingsModule_ProvidesPresenterFactory(SettingsModule module,
      Provider<SettingsInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingsContract.Presenter get() {
    // Every call builds a new presenter around the module's single view; a null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvidesPresenterFactory create(SettingsModule module,
      Provider<SettingsInteractor> interactorProvider) {
    return new SettingsModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static SettingsContract.Presenter proxyProvidesPresenter(SettingsModule instance,
      Object interactor) {
    // Takes the interactor as Object and casts it, so an argument that is not a SettingsInteractor
    // throws ClassCastException.
    return Preconditions.checkNotNull(instance.providesPresenter((SettingsInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that supplies the help screen's presenter. Its get takes a HelpInteractor from
 * the provider, passes it to HelpModule.providesPresenter and throws a NullPointerException with
 * the given message if the module returns null.
 */
package com.teltezo.claimit.presentation.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvidesPresenterFactory implements Factory<HelpContract.Presenter> {
  private final HelpModule module;

  /**
   * Asked for a value again on every get call.
   */
  private final Provider<HelpInteractor> interactorProvider;

  public HelpModule_ProvidesPresenterFactory(HelpModule module,
      Provider<HelpInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HelpContract.Presenter get() {
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HelpModule_ProvidesPresenterFactory create(HelpModule module,
      Provider<HelpInteractor> interactorProvider) {
    return new HelpModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static HelpContract.Presenter proxyProvidesPresenter(HelpModule instance,
      Object interactor) {
    // The Object parameter is cast to HelpInteractor, so an argument of any other type throws
    // ClassCastException here.
    return Preconditions.checkNotNull(instance.providesPresenter((HelpInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

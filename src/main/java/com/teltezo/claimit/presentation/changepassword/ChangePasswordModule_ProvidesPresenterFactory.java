/*
 * Gives the subcomponent a Presenter by calling the module's providesPresenter with an interactor
 * from interactorProvider. A null result is rejected through Preconditions.checkNotNull.
 */
package com.teltezo.claimit.presentation.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordModule_ProvidesPresenterFactory implements Factory<ChangePasswordContract.Presenter> {
  private final ChangePasswordModule module;

  private final Provider<ChangePasswordInteractor> interactorProvider;

  public ChangePasswordModule_ProvidesPresenterFactory(ChangePasswordModule module,
      Provider<ChangePasswordInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChangePasswordContract.Presenter get() {
    // The interactor is obtained before the module call, so each get() yields a new presenter
    // around whatever the provider returns.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePasswordModule_ProvidesPresenterFactory create(ChangePasswordModule module,
      Provider<ChangePasswordInteractor> interactorProvider) {
    return new ChangePasswordModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * The interactor is typed Object and cast inside, so passing anything but a
   * ChangePasswordInteractor throws ClassCastException.
   */
  public static ChangePasswordContract.Presenter proxyProvidesPresenter(ChangePasswordModule instance,
      Object interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter((ChangePasswordInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

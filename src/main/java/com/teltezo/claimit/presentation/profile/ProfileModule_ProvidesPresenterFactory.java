/*
 * Dagger factory for the profile presenter. get() takes an interactor from its provider and passes
 * it to the module's providesPresenter, and throws NullPointerException if that returns null. The
 * static methods create the factory or call the module directly with a ready interactor.
 */
package com.teltezo.claimit.presentation.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidesPresenterFactory
    implements Factory<ProfileContract.Presenter> {
  private final ProfileModule module;

  private final Provider<ProfileInteractor> interactorProvider;

  public ProfileModule_ProvidesPresenterFactory(
      ProfileModule module, Provider<ProfileInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProfileContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileModule_ProvidesPresenterFactory create(
      ProfileModule module, Provider<ProfileInteractor> interactorProvider) {
    return new ProfileModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static ProfileContract.Presenter proxyProvidesPresenter(
      ProfileModule instance, ProfileInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

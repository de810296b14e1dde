/*
 * Turns StoolListModule.providesPresenter into a provider. get() fetches an interactor, hands it
 * to the module and rejects a null result. The static proxy does the same with an interactor the
 * caller supplies.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoolListModule_ProvidesPresenterFactory
    implements Factory<StoolListContract.Presenter> {
  /**
   * Holds the fragment that every presenter built here reports to.
   */
  private final StoolListModule module;

  private final Provider<StoolListInteractor> interactorProvider;

  public StoolListModule_ProvidesPresenterFactory(
      StoolListModule module, Provider<StoolListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StoolListContract.Presenter get() {
    // checkNotNull throws with the given message if the module returns null, so a null presenter
    // never reaches the fragment's field.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoolListModule_ProvidesPresenterFactory create(
      StoolListModule module, Provider<StoolListInteractor> interactorProvider) {
    return new StoolListModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static StoolListContract.Presenter proxyProvidesPresenter(
      StoolListModule instance, StoolListInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the stool image presenter by taking an interactor from its provider and passing it to
 * StoolImageModule.providesPresenter. Both the instance get() path and the static proxy path
 * reject a null result with a NullPointerException carrying the given message.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoolImageModule_ProvidesPresenterFactory implements Factory<StoolImageContract.Presenter> {
  private final StoolImageModule module;

  private final Provider<StoolImageInteractor> interactorProvider;

  public StoolImageModule_ProvidesPresenterFactory(StoolImageModule module,
      Provider<StoolImageInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StoolImageContract.Presenter get() {
    // A fresh interactor is requested on every call, so each presenter gets whatever the
    // interactor provider yields at that moment.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoolImageModule_ProvidesPresenterFactory create(StoolImageModule module,
      Provider<StoolImageInteractor> interactorProvider) {
    return new StoolImageModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static StoolImageContract.Presenter proxyProvidesPresenter(StoolImageModule instance,
      StoolImageInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns TimelineModule.providesPresenter into a provider. get() fetches a TimelineInteractor,
 * hands it to the module and rejects a null result.
 */
package com.teltezo.claimit.presentation.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimelineModule_ProvidesPresenterFactory
    implements Factory<TimelineContract.Presenter> {
  private final TimelineModule module;

  private final Provider<TimelineInteractor> interactorProvider;

  public TimelineModule_ProvidesPresenterFactory(
      TimelineModule module, Provider<TimelineInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TimelineContract.Presenter get() {
    // checkNotNull throws with this message when the module returns null, so no null presenter is
    // handed out from here.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimelineModule_ProvidesPresenterFactory create(
      TimelineModule module, Provider<TimelineInteractor> interactorProvider) {
    return new TimelineModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * The interactor arrives as Object and is cast to TimelineInteractor, so anything else fails
   * with ClassCastException before providesPresenter runs.
   */
  public static TimelineContract.Presenter proxyProvidesPresenter(
      TimelineModule instance, Object interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter((TimelineInteractor) interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

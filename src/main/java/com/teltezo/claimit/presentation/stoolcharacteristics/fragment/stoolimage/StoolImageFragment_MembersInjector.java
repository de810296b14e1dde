/*
 * Fills the presenter field of a stool-image fragment. injectMembers takes one presenter from the
 * provider per call and passes it to injectPresenter, which writes the field directly, so that
 * field must stay visible within this package.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoolImageFragment_MembersInjector implements MembersInjector<StoolImageFragment> {
  private final Provider<StoolImageContract.Presenter> presenterProvider;

  public StoolImageFragment_MembersInjector(Provider<StoolImageContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoolImageFragment> create(
      Provider<StoolImageContract.Presenter> presenterProvider) {
    return new StoolImageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoolImageFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable without a provider, for a caller that already holds a presenter.
   */
  public static void injectPresenter(StoolImageFragment instance,
      StoolImageContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Dagger members injector that fills the @Inject presenter field of
 * HospitalizationFormListActivity: injectMembers takes a presenter from the provider and assigns
 * it through the static injectPresenter.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalizationFormListActivity_MembersInjector implements MembersInjector<HospitalizationFormListActivity> {
  /**
   * Asked for a presenter once per injectMembers call.
   */
  private final Provider<HospitalizationFormListContract.Presenter> presenterProvider;

  public HospitalizationFormListActivity_MembersInjector(
      Provider<HospitalizationFormListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HospitalizationFormListActivity> create(
      Provider<HospitalizationFormListContract.Presenter> presenterProvider) {
    return new HospitalizationFormListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HospitalizationFormListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class shares the activity's
   * package.
   */
  public static void injectPresenter(HospitalizationFormListActivity instance, HospitalizationFormListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

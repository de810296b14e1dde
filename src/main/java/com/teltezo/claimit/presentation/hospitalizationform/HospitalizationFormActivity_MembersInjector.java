/*
 * Assigns the activity's presenter field from the supplied Provider each time injectMembers runs;
 * injectPresenter performs the same assignment for a presenter passed in directly. The field is
 * written directly from this class, so it cannot be private.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalizationFormActivity_MembersInjector implements MembersInjector<HospitalizationFormActivity> {
  private final Provider<HospitalizationFormContract.Presenter> presenterProvider;

  public HospitalizationFormActivity_MembersInjector(
      Provider<HospitalizationFormContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HospitalizationFormActivity> create(
      Provider<HospitalizationFormContract.Presenter> presenterProvider) {
    return new HospitalizationFormActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HospitalizationFormActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HospitalizationFormActivity instance,
      HospitalizationFormContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

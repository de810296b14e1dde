/*
 * Fills DiagnosticsLocationFragment's presenter field from a Provider. injectMembers takes a new
 * value from the provider on each call and passes it to the static injectPresenter, which casts
 * the Object argument to the contract's Presenter type before assigning it.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsLocationFragment_MembersInjector implements MembersInjector<DiagnosticsLocationFragment> {
  private final Provider<DiagnosticLocationContract.Presenter> presenterProvider;

  public DiagnosticsLocationFragment_MembersInjector(Provider<DiagnosticLocationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiagnosticsLocationFragment> create(
      Provider<DiagnosticLocationContract.Presenter> presenterProvider) {
    return new DiagnosticsLocationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiagnosticsLocationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DiagnosticsLocationFragment instance, Object presenter) {
    instance.presenter = (DiagnosticLocationContract.Presenter) presenter;
  }
}

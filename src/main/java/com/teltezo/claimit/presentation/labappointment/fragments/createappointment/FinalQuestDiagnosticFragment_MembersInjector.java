/*
 * Sets the presenter field on FinalQuestDiagnosticFragment. injectMembers takes it from the held
 * provider, while the static injectPresenter takes it directly. The field is package-private, so
 * the assignment must come from the same package.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinalQuestDiagnosticFragment_MembersInjector implements MembersInjector<FinalQuestDiagnosticFragment> {
  private final Provider<CreateAppointmentContract.Presenter> presenterProvider;

  public FinalQuestDiagnosticFragment_MembersInjector(
      Provider<CreateAppointmentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FinalQuestDiagnosticFragment> create(
      Provider<CreateAppointmentContract.Presenter> presenterProvider) {
    return new FinalQuestDiagnosticFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinalQuestDiagnosticFragment instance) {
    // Each injection asks the provider afresh, so a second inject on the same fragment replaces
    // the presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FinalQuestDiagnosticFragment instance,
      CreateAppointmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

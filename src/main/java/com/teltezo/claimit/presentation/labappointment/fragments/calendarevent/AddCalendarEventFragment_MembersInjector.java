/*
 * Sets the fragment's injected presenter field. Each injectMembers call pulls a presenter from the
 * provider and assigns it straight to the package-visible field, which is why that field is not
 * private. The constructor and create only store the provider.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCalendarEventFragment_MembersInjector implements MembersInjector<AddCalendarEventFragment> {
  private final Provider<AddCalendarEventContract.Presenter> presenterProvider;

  public AddCalendarEventFragment_MembersInjector(
      Provider<AddCalendarEventContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCalendarEventFragment> create(
      Provider<AddCalendarEventContract.Presenter> presenterProvider) {
    return new AddCalendarEventFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCalendarEventFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AddCalendarEventFragment instance, AddCalendarEventContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

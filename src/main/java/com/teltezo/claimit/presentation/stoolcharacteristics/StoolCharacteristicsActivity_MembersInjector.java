/*
 * Assigns StoolCharacteristicsActivity's presenter field from a Provider. injectMembers fetches a
 * presenter from the provider on each call and writes it straight to the field, which works
 * because the field is package-private in the same package. The static injectPresenter performs
 * the same assignment without an injector instance.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoolCharacteristicsActivity_MembersInjector implements MembersInjector<StoolCharacteristicsActivity> {
  private final Provider<StoolContract.Presenter> presenterProvider;

  public StoolCharacteristicsActivity_MembersInjector(
      Provider<StoolContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoolCharacteristicsActivity> create(
      Provider<StoolContract.Presenter> presenterProvider) {
    return new StoolCharacteristicsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoolCharacteristicsActivity instance) {
    // Calls get() on each injection, so the scoping of the provider decides whether instances are
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StoolCharacteristicsActivity instance,
      StoolContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

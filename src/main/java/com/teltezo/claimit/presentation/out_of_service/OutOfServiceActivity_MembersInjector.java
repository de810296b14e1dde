/*
 * Fills the activity's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and assigns it, while injectPresenter makes the same assignment with a
 * presenter already in hand.
 */
package com.teltezo.claimit.presentation.out_of_service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutOfServiceActivity_MembersInjector implements MembersInjector<OutOfServiceActivity> {
  private final Provider<OutOfServiceContract.Presenter> presenterProvider;

  public OutOfServiceActivity_MembersInjector(Provider<OutOfServiceContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OutOfServiceActivity> create(
      Provider<OutOfServiceContract.Presenter> presenterProvider) {
    return new OutOfServiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OutOfServiceActivity instance) {
    // The provider is asked anew on each injection, so whether instances are shared depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OutOfServiceActivity instance,
      OutOfServiceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

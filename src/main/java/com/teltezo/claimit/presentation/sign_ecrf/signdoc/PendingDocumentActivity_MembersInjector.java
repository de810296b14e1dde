/*
 * Fills the presenter field of a pending-document activity. injectMembers takes one presenter from
 * the provider and hands it to injectPresenter, which writes the field directly, so the field has
 * to stay visible within this package.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingDocumentActivity_MembersInjector implements MembersInjector<PendingDocumentActivity> {
  private final Provider<PendingDocumentContract.Presenter> presenterProvider;

  public PendingDocumentActivity_MembersInjector(Provider<PendingDocumentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PendingDocumentActivity> create(
      Provider<PendingDocumentContract.Presenter> presenterProvider) {
    return new PendingDocumentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PendingDocumentActivity instance) {
    // Every call asks the provider again, so each injection receives whatever the provider yields
    // at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PendingDocumentActivity instance,
      PendingDocumentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

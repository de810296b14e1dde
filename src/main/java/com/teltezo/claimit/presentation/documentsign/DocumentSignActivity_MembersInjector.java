/*
 * Fills the activity's presenter field from a provider. Each injectMembers call asks the provider
 * for a presenter, and injectPresenter writes it straight into the package-private field, which is
 * why this class shares the activity's package.
 */
package com.teltezo.claimit.presentation.documentsign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentSignActivity_MembersInjector implements MembersInjector<DocumentSignActivity> {
  private final Provider<DocumentSignContract.Presenter> presenterProvider;

  public DocumentSignActivity_MembersInjector(Provider<DocumentSignContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentSignActivity> create(
      Provider<DocumentSignContract.Presenter> presenterProvider) {
    return new DocumentSignActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentSignActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DocumentSignActivity instance,
      DocumentSignContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

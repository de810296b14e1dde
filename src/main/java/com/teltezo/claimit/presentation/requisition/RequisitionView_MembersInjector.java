/*
 * Fills RequisitionView's injected presenter field: injectMembers takes one presenter from the
 * provider and writes it straight into the package-visible field.
 */
package com.teltezo.claimit.presentation.requisition;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequisitionView_MembersInjector implements MembersInjector<RequisitionView> {
  private final Provider<RequisitionContract.Presenter> presenterProvider;

  public RequisitionView_MembersInjector(Provider<RequisitionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RequisitionView> create(Provider<RequisitionContract.Presenter> presenterProvider) {
    return new RequisitionView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RequisitionView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Needs only the view and a presenter, with no provider involved; it just assigns the field.
   */
  public static void injectPresenter(RequisitionView instance, RequisitionContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

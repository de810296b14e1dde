/*
 * Builds the requisition presenter on demand: get takes an interactor from its provider and hands
 * it to the module's providesPresenter, rejecting a null result.
 */
package com.teltezo.claimit.presentation.requisition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequisitionModule_ProvidesPresenterFactory implements Factory<RequisitionContract.Presenter> {
  private final RequisitionModule module;

  private final Provider<RequisitionInteractor> interactorProvider;

  public RequisitionModule_ProvidesPresenterFactory(RequisitionModule module,
      Provider<RequisitionInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RequisitionContract.Presenter get() {
    // Each call asks the provider for an interactor and the module for a new presenter, so
    // repeated gets give separate presenters; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RequisitionModule_ProvidesPresenterFactory create(RequisitionModule module,
      Provider<RequisitionInteractor> interactorProvider) {
    return new RequisitionModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static RequisitionContract.Presenter proxyProvidesPresenter(RequisitionModule instance,
      Object interactor) {
    // Works like get but takes the interactor directly; the Object argument is cast, so anything
    // other than a RequisitionInteractor throws ClassCastException.
    return Preconditions.checkNotNull(instance.providesPresenter((RequisitionInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts the module's presenter method to a Factory. get() draws an interactor from its provider,
 * asks the module for a presenter and rejects a null result. proxyProvidesPresenterImpl does the
 * same with an interactor the caller supplies.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class FormulaLogListModule_ProvidesPresenterImplFactory implements Factory<FormulaLogListContract.Presenter> {
  private final FormulaLogListModule module;

  private final Provider<FormulaLogListInteractor> interactorProvider;

  public FormulaLogListModule_ProvidesPresenterImplFactory(FormulaLogListModule module, Provider<FormulaLogListInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FormulaLogListContract.Presenter get() {
    // checkNotNull throws a NullPointerException with this message on null; providesPresenterImpl
    // returns a newly built object, so that never happens here.
    return Preconditions.checkNotNull(module.providesPresenterImpl(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FormulaLogListModule_ProvidesPresenterImplFactory create(FormulaLogListModule module, Provider<FormulaLogListInteractor> interactorProvider) {
    return new FormulaLogListModule_ProvidesPresenterImplFactory(module, interactorProvider);
  }

  public static FormulaLogListContract.Presenter proxyProvidesPresenterImpl(FormulaLogListModule instance, FormulaLogListInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenterImpl(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

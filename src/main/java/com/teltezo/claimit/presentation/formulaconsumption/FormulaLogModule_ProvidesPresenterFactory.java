/*
 * Adapts FormulaLogModule.providesPresenter to the Factory interface. It takes an interactor from
 * its provider and rejects a null result.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class FormulaLogModule_ProvidesPresenterFactory implements Factory<FormulaLogContract.Presenter> {
  private final FormulaLogModule module;

  private final Provider<FormulaLogInteractor> interactorProvider;

  /**
   * Every get() goes through this one module, so all presenters it builds share its activity.
   */
  public FormulaLogModule_ProvidesPresenterFactory(FormulaLogModule module, Provider<FormulaLogInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FormulaLogContract.Presenter get() {
    // If the module returned null, checkNotNull would throw NullPointerException with this message
    // rather than inject null.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FormulaLogModule_ProvidesPresenterFactory create(FormulaLogModule module, Provider<FormulaLogInteractor> interactorProvider) {
    return new FormulaLogModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Makes the same module call and null check as get(), but with an interactor the caller already
   * has.
   */
  public static FormulaLogContract.Presenter proxyProvidesPresenter(FormulaLogModule instance, FormulaLogInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

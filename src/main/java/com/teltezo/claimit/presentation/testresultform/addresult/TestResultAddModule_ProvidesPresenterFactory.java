/*
 * Supplies the page presenter by passing an interactor from its provider to the module's
 * `providesPresenter`. The result is guarded so that a null from the module fails immediately.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TestResultAddModule_ProvidesPresenterFactory
    implements Factory<TestResultAddContract.Presenter> {
  private final TestResultAddModule module;

  private final Provider<TestResultAddInteractor> interactorProvider;

  public TestResultAddModule_ProvidesPresenterFactory(
      TestResultAddModule module, Provider<TestResultAddInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TestResultAddContract.Presenter get() {
    // `checkNotNull` throws `NullPointerException` with this message if the module returns null.
    // Each call builds a fresh presenter around the module's activity.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TestResultAddModule_ProvidesPresenterFactory create(
      TestResultAddModule module, Provider<TestResultAddInteractor> interactorProvider) {
    return new TestResultAddModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Same null-guarded call, but with a caller-supplied module and interactor instead of the stored
   * provider.
   */
  public static TestResultAddContract.Presenter proxyProvidesPresenter(
      TestResultAddModule instance, TestResultAddInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

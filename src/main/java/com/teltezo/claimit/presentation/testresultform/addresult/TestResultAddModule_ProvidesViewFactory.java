/*
 * Supplies the activity that the module was constructed with, failing fast if it is null.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestResultAddModule_ProvidesViewFactory
    implements Factory<TestResultAddActivity> {
  private final TestResultAddModule module;

  public TestResultAddModule_ProvidesViewFactory(TestResultAddModule module) {
    this.module = module;
  }

  @Override
  public TestResultAddActivity get() {
    // Returns the same activity instance on every call, since the module just hands back its
    // stored field.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TestResultAddModule_ProvidesViewFactory create(TestResultAddModule module) {
    return new TestResultAddModule_ProvidesViewFactory(module);
  }

  public static TestResultAddActivity proxyProvidesView(TestResultAddModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Returns the module's View, which is the activity passed to the module, and throws if that is
 * null.
 */
package com.teltezo.claimit.presentation.testresultform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestResultListModule_ProvidesViewFactory implements Factory<TestResultListContract.View> {
    private final TestResultListModule module;

    public TestResultListModule_ProvidesViewFactory(TestResultListModule module) {
        this.module = module;
    }

    @Override
    public TestResultListContract.View get() {
        // Calls the module on every get, so the result is the activity instance held by the
        // module.
        return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TestResultListModule_ProvidesViewFactory create(TestResultListModule module) {
        return new TestResultListModule_ProvidesViewFactory(module);
    }

    /**
     * Same checked call for a module instance supplied directly.
     */
    public static TestResultListContract.View proxyProvidesView(TestResultListModule instance) {
        return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

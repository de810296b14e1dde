package com.teltezo.claimit.presentation.testresultform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out presenters by passing a freshly obtained interactor to the module's providesPresenter.
 */
public final class TestResultListModule_ProvidesPresenterFactory implements Factory<TestResultListContract.Presenter> {
    private final TestResultListModule module;

    private final Provider<TestResultListInteractor> interactorProvider;

    public TestResultListModule_ProvidesPresenterFactory(TestResultListModule module,
            Provider<TestResultListInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public TestResultListContract.Presenter get() {
        // A null result from the module fails here with a NullPointerException carrying this
        // message, instead of being injected.
        return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TestResultListModule_ProvidesPresenterFactory create(TestResultListModule module,
            Provider<TestResultListInteractor> interactorProvider) {
        return new TestResultListModule_ProvidesPresenterFactory(module, interactorProvider);
    }

    /**
     * Performs the same checked call for a module and interactor supplied directly, without going
     * through the provider.
     */
    public static TestResultListContract.Presenter proxyProvidesPresenter(TestResultListModule instance,
            TestResultListInteractor interactor) {
        return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }
}

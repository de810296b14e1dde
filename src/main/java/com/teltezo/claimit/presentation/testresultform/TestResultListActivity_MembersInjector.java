/*
 * Injects the activity's presenter by calling the provider's get once per injectMembers call and
 * assigning the result to the field.
 */
package com.teltezo.claimit.presentation.testresultform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestResultListActivity_MembersInjector implements MembersInjector<TestResultListActivity> {
    /**
     * Consulted on each injection, so every injected activity gets whatever the provider returns
     * at that moment.
     */
    private final Provider<TestResultListContract.Presenter> presenterProvider;

    public TestResultListActivity_MembersInjector(Provider<TestResultListContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TestResultListActivity> create(Provider<TestResultListContract.Presenter> presenterProvider) {
        return new TestResultListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TestResultListActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(TestResultListActivity instance,
            TestResultListContract.Presenter presenter) {
        // Assigns the field directly, which requires presenter in TestResultListActivity to stay
        // non-private.
        instance.presenter = presenter;
    }
}

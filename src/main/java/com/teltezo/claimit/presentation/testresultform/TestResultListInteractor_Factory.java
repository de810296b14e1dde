/*
 * Creates a new TestResultListInteractor on each get call, taking one value from each of the four
 * providers.
 */
package com.teltezo.claimit.presentation.testresultform;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestResultListInteractor_Factory implements Factory<TestResultListInteractor> {
    /**
     * Providers are stored rather than values, so each get asks them again. Whether that returns a
     * shared instance depends on how each binding is scoped.
     */
    private final Provider<ILogger> loggerProvider;

    private final Provider<IClaimITApi> claimITApiProvider;

    private final Provider<SubscriptionBag> subscriptionBagProvider;

    private final Provider<ISettingsRepository> repositoryProvider;

    public TestResultListInteractor_Factory(Provider<ILogger> loggerProvider,
            Provider<IClaimITApi> claimITApiProvider,
            Provider<SubscriptionBag> subscriptionBagProvider,
            Provider<ISettingsRepository> repositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.claimITApiProvider = claimITApiProvider;
        this.subscriptionBagProvider = subscriptionBagProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TestResultListInteractor get() {
        // Arguments follow the interactor constructor's order: logger, api, subscription bag,
        // repository. Swapping two providers of the same type would not be caught at compile time.
        return new TestResultListInteractor(
                loggerProvider.get(),
                claimITApiProvider.get(),
                subscriptionBagProvider.get(),
                repositoryProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor with the same four providers.
     */
    public static TestResultListInteractor_Factory create(Provider<ILogger> loggerProvider,
            Provider<IClaimITApi> claimITApiProvider,
            Provider<SubscriptionBag> subscriptionBagProvider,
            Provider<ISettingsRepository> repositoryProvider) {
        return new TestResultListInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
    }
}

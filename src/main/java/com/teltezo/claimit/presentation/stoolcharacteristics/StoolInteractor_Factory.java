/*
 * Builds a StoolInteractor from four providers: get() constructs it with the logger, API and
 * subscription bag, then injects the settings repository. Each get() call produces a new instance
 * with values fetched fresh from the providers.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoolInteractor_Factory implements Factory<StoolInteractor> {
    private final Provider<ILogger> loggerProvider;

    private final Provider<IClaimITApi> claimITApiProvider;

    private final Provider<SubscriptionBag> subscriptionBagProvider;

    private final Provider<ISettingsRepository> repositoryProvider;

    public StoolInteractor_Factory(
            Provider<ILogger> loggerProvider,
            Provider<IClaimITApi> claimITApiProvider,
            Provider<SubscriptionBag> subscriptionBagProvider,
            Provider<ISettingsRepository> repositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.claimITApiProvider = claimITApiProvider;
        this.subscriptionBagProvider = subscriptionBagProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public StoolInteractor get() {
        StoolInteractor instance = new StoolInteractor(
                loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
        // The repository is assigned after construction because it is a field, not a constructor
        // parameter.
        StoolInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static StoolInteractor_Factory create(
            Provider<ILogger> loggerProvider,
            Provider<IClaimITApi> claimITApiProvider,
            Provider<SubscriptionBag> subscriptionBagProvider,
            Provider<ISettingsRepository> repositoryProvider) {
        return new StoolInteractor_Factory(
                loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
    }

    /**
     * Builds an interactor through the constructor only, so its repository field stays null unless
     * it is injected separately.
     */
    public static StoolInteractor newStoolInteractor(
            ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        return new StoolInteractor(logger, claimITApi, subscriptionBag);
    }
}

/*
 * Builds examination-form list interactors for dependency injection. On every call, get takes a
 * logger, an API, a subscription bag and a settings repository from their providers. It constructs
 * a new interactor with the first three, then injects the repository. Each call therefore returns
 * a separate instance. create wraps the four providers, and newExaminationFormListInteractor
 * builds an instance from ready values.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminationFormListInteractor_Factory
        implements Factory<ExaminationFormListInteractor> {
    private final Provider<ILogger> loggerProvider;

    private final Provider<IClaimITApi> claimITApiProvider;

    private final Provider<SubscriptionBag> subscriptionBagProvider;

    /**
     * Used only after construction, because the interactor receives the repository as a field and
     * not as a constructor argument.
     */
    private final Provider<ISettingsRepository> repositoryProvider;

    public ExaminationFormListInteractor_Factory(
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
    public ExaminationFormListInteractor get() {
        ExaminationFormListInteractor instance =
                new ExaminationFormListInteractor(
                        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
        // Field injection follows construction, so the repository is still null while the
        // constructor runs.
        ExaminationFormListInteractor_MembersInjector.injectRepository(
                instance, repositoryProvider.get());
        return instance;
    }

    public static ExaminationFormListInteractor_Factory create(
            Provider<ILogger> loggerProvider,
            Provider<IClaimITApi> claimITApiProvider,
            Provider<SubscriptionBag> subscriptionBagProvider,
            Provider<ISettingsRepository> repositoryProvider) {
        return new ExaminationFormListInteractor_Factory(
                loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
    }

    /**
     * Uses only the three constructor arguments, so the repository field stays unset until
     * something injects it.
     */
    public static ExaminationFormListInteractor newExaminationFormListInteractor(
            ILogger logger, IClaimITApi claimITService, SubscriptionBag subscriptionBag) {
        return new ExaminationFormListInteractor(logger, claimITService, subscriptionBag);
    }
}

/*
 * Builds ExaminationFormInteractor instances for the dependency graph from four providers. Each
 * get() first constructs the interactor with the logger, API and subscription bag, then sets its
 * settings repository through the members injector. Every call creates a new interactor, while the
 * providers decide whether the dependencies themselves are shared.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminationFormInteractor_Factory implements Factory<ExaminationFormInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public ExaminationFormInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExaminationFormInteractor get() {
    // Each get() pulls a value from each provider at call time rather than at factory creation.
    ExaminationFormInteractor instance = newExaminationFormInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    // The repository field has to be set here because the constructor does not take it; without
    // this step the interactor's repository would stay null.
    ExaminationFormInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Static creation helper that wires in the same four providers the constructor takes.
   */
  public static ExaminationFormInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new ExaminationFormInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Calls only the constructor, so the caller still has to inject the repository field afterwards.
   */
  public static ExaminationFormInteractor newExaminationFormInteractor(ILogger logger,
      IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    return new ExaminationFormInteractor(logger, claimITApi, subscriptionBag);
  }
}

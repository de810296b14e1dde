/*
 * Creates interactors for injection. get builds one through the three-argument constructor with
 * values from the logger, API and subscription-bag providers, then sets the repository field from
 * its own provider. create wraps four providers, while newStoolQuestionnaireInteractor only
 * constructs and leaves the repository field unset.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoolQuestionnaireInteractor_Factory implements Factory<StoolQuestionnaireInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public StoolQuestionnaireInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoolQuestionnaireInteractor get() {
    // The repository is assigned only after the constructor returns, so the instance is incomplete
    // until the next line runs.
    StoolQuestionnaireInteractor instance = new StoolQuestionnaireInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    StoolQuestionnaireInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static StoolQuestionnaireInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new StoolQuestionnaireInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * This skips field injection; a caller using it must assign repository before saveData runs,
   * because saveData reads it.
   */
  public static StoolQuestionnaireInteractor newStoolQuestionnaireInteractor(ILogger logger,
      IClaimITApi api, SubscriptionBag subscriptionBag) {
    return new StoolQuestionnaireInteractor(logger, api, subscriptionBag);
  }
}

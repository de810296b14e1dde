/*
 * Builds QuestionnaireInteractor objects for Dagger. It keeps one provider per constructor
 * argument and, on each get, asks every provider for a value and passes the four values to the
 * constructor in a fixed order: logger, API, subscription bag, settings repository. create wraps a
 * set of providers into a factory, while newQuestionnaireInteractor takes ready values and
 * bypasses the providers.
 */
package com.teltezo.claimit.presentation.questionnaire;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireInteractor_Factory implements Factory<QuestionnaireInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public QuestionnaireInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * A new interactor is built on every call; whether the four dependencies are shared between
   * calls depends only on the providers passed in.
   */
  @Override
  public QuestionnaireInteractor get() {
    return new QuestionnaireInteractor(
        loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get());
  }

  public static QuestionnaireInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new QuestionnaireInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Builds straight from given instances, for a caller that already holds them instead of
   * providers.
   */
  public static QuestionnaireInteractor newQuestionnaireInteractor(
      ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository repository) {
    return new QuestionnaireInteractor(logger, claimITApi, subscriptionBag, repository);
  }
}

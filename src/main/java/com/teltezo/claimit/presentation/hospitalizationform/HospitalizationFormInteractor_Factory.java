/*
 * Builds HospitalizationFormInteractor instances for dependency injection. get pulls a logger, an
 * API and a subscription bag from their providers for the constructor, then sets the settings
 * repository field through the members injector, so the returned interactor never has that field
 * unset. Each get call asks every provider again and makes a new interactor.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HospitalizationFormInteractor_Factory implements Factory<HospitalizationFormInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public HospitalizationFormInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HospitalizationFormInteractor get() {
    // Construction must come before injection because the repository is a field, not a constructor
    // argument.
    HospitalizationFormInteractor instance = newHospitalizationFormInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    HospitalizationFormInteractor_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the four providers; nothing is created until get is
   * called.
   */
  public static HospitalizationFormInteractor_Factory create(
      Provider<ILogger> loggerProvider, Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new HospitalizationFormInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, repositoryProvider);
  }

  /**
   * Creates the interactor without its repository, which callers must set themselves, as get does.
   */
  public static HospitalizationFormInteractor newHospitalizationFormInteractor(ILogger logger,
      IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
    return new HospitalizationFormInteractor(logger, claimITApi, subscriptionBag);
  }
}

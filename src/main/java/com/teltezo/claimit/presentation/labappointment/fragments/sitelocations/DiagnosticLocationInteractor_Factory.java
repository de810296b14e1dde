/*
 * Creates a new DiagnosticLocationInteractor on each get call. It passes the logger, API and
 * subscription bag from their providers to the constructor, then sets the repository and network
 * helper through the members injector's static setters. Injection has to follow construction,
 * because the fields exist only on the built instance.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticLocationInteractor_Factory implements Factory<DiagnosticLocationInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<NetworkUtil> utilProvider;

  public DiagnosticLocationInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<NetworkUtil> utilProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public DiagnosticLocationInteractor get() {
    DiagnosticLocationInteractor instance =
        newDiagnosticLocationInteractor(
            loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    // isConnected and fetchSites read these fields, so an instance used before this step would hit
    // null references.
    DiagnosticLocationInteractor_MembersInjector.injectRepository(
        instance, repositoryProvider.get());
    DiagnosticLocationInteractor_MembersInjector.injectUtil(instance, utilProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them, so nothing is built until get.
   */
  public static DiagnosticLocationInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<NetworkUtil> utilProvider) {
    return new DiagnosticLocationInteractor_Factory(
        loggerProvider,
        claimITApiProvider,
        subscriptionBagProvider,
        repositoryProvider,
        utilProvider);
  }

  /**
   * Calls only the constructor, which leaves repository and util unset for the caller to inject.
   */
  public static DiagnosticLocationInteractor newDiagnosticLocationInteractor(
      ILogger logger, IClaimITApi api, SubscriptionBag bag) {
    return new DiagnosticLocationInteractor(logger, api, bag);
  }
}

/*
 * Makes DrawerInteractor objects for Dagger from four providers: logger, API, subscription bag and
 * settings repository. get asks each provider on every call and builds a new interactor from the
 * four results in that order. create builds the factory itself, and newDrawerInteractor builds an
 * interactor from values the caller has already resolved.
 */
package com.teltezo.claimit.presentation.drawer;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawerInteractor_Factory implements Factory<DrawerInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> apiProvider;

  private final Provider<SubscriptionBag> bagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public DrawerInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> bagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.apiProvider = apiProvider;
    this.bagProvider = bagProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrawerInteractor get() {
    // A new DrawerInteractor is made on every call, even when every provider hands back a shared
    // instance.
    return new DrawerInteractor(loggerProvider.get(), apiProvider.get(), bagProvider.get(), repositoryProvider.get());
  }

  public static DrawerInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> bagProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new DrawerInteractor_Factory(loggerProvider, apiProvider, bagProvider, repositoryProvider);
  }

  public static DrawerInteractor newDrawerInteractor(
      ILogger logger, IClaimITApi api, SubscriptionBag bag, ISettingsRepository repository) {
    return new DrawerInteractor(logger, api, bag, repository);
  }
}

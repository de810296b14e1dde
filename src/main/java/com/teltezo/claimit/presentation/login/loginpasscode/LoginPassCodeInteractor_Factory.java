/*
 * Dagger factory for LoginPassCodeInteractor. Each get() pulls one value from every provider and
 * passes them in constructor order: logger, API (held as db), subscription bag, settings
 * repository, then assets repository. This order puts settings before assets, the opposite of
 * LoginInteractor_Factory. create() wraps providers, and newLoginPassCodeInteractor() builds from
 * ready values.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPassCodeInteractor_Factory implements Factory<LoginPassCodeInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> dbProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<IAssetsRepository> assetsRepositoryProvider;

  public LoginPassCodeInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> dbProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.dbProvider = dbProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
  }

  @Override
  public LoginPassCodeInteractor get() {
    // The argument order must follow the constructor. The settings and assets repositories have
    // different types, so swapping them would not compile.
    return new LoginPassCodeInteractor(loggerProvider.get(), dbProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get(), assetsRepositoryProvider.get());
  }

  public static LoginPassCodeInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> dbProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider) {
    return new LoginPassCodeInteractor_Factory(loggerProvider, dbProvider, subscriptionBagProvider, repositoryProvider, assetsRepositoryProvider);
  }

  public static LoginPassCodeInteractor newLoginPassCodeInteractor(
      ILogger logger, IClaimITApi db, SubscriptionBag subscriptionBag, ISettingsRepository repository, IAssetsRepository assetsRepository) {
    // Skips the providers and passes the given values in the same order that get() uses.
    return new LoginPassCodeInteractor(logger, db, subscriptionBag, repository, assetsRepository);
  }
}

/*
 * Supplies DocumentSignInteractor objects for Dagger from five dependency providers. The
 * constructor and create only store the providers. Each get call resolves all five in this order:
 * logger, API, subscription bag, settings repository, assets repository. It then builds a new
 * interactor from them, so whether those dependencies are shared between interactors depends only
 * on the providers. newDocumentSignInteractor builds an interactor directly from values the caller
 * has already resolved, without any providers.
 */
package com.teltezo.claimit.presentation.documentsign;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentSignInteractor_Factory implements Factory<DocumentSignInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> apiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<IAssetsRepository> assetsRepositoryProvider;

  public DocumentSignInteractor_Factory(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.apiProvider = apiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.repositoryProvider = repositoryProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
  }

  @Override
  public DocumentSignInteractor get() {
    // The argument order must follow the DocumentSignInteractor constructor, where the settings
    // repository and the assets repository are the fourth and fifth parameters.
    return new DocumentSignInteractor(loggerProvider.get(), apiProvider.get(), subscriptionBagProvider.get(), repositoryProvider.get(), assetsRepositoryProvider.get());
  }

  public static DocumentSignInteractor_Factory create(
      Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> apiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> repositoryProvider,
      Provider<IAssetsRepository> assetsRepositoryProvider) {
    return new DocumentSignInteractor_Factory(loggerProvider, apiProvider, subscriptionBagProvider, repositoryProvider, assetsRepositoryProvider);
  }

  public static DocumentSignInteractor newDocumentSignInteractor(
      ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag, ISettingsRepository repository, IAssetsRepository assetsRepository) {
    return new DocumentSignInteractor(logger, api, subscriptionBag, repository, assetsRepository);
  }
}

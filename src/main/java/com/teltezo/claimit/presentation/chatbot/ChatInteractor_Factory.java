/*
 * Supplies ChatInteractor instances from five providers. get() builds a new interactor on every
 * call, asking each provider for a value in constructor order: logger, API, subscription bag,
 * settings repository, event bus. create wraps the providers in a factory. newChatInteractor
 * builds one straight from values already obtained, bypassing the providers.
 */
package com.teltezo.claimit.presentation.chatbot;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.presentation.common.bus.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatInteractor_Factory implements Factory<ChatInteractor> {
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * The providers are only stored here; none is consulted until get() is called.
   */
  public ChatInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public ChatInteractor get() {
    // Nothing is cached, so two get() calls yield two interactors, each built with whatever its
    // providers return at that moment.
    return new ChatInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get(), rxBusProvider.get());
  }

  public static ChatInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new ChatInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, settingsRepositoryProvider, rxBusProvider);
  }

  /**
   * Takes the same five values, in the same order, as the constructor it forwards to.
   */
  public static ChatInteractor newChatInteractor(ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository settingsRepository,
      RxBus rxBus) {
    return new ChatInteractor(logger, claimITApi, subscriptionBag, settingsRepository, rxBus);
  }
}

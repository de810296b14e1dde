/*
 * Builds a ChatBotInteractor from four providers and asks each provider again on every get(), so
 * each provider's own scope decides whether a dependency is shared. create wraps the providers,
 * and newChatBotInteractor builds an interactor directly from instances the caller already holds.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatBotInteractor_Factory implements Factory<ChatBotInteractor> {
  /**
   * Together with the next three providers, this is read in the constructor's parameter order:
   * logger, API, subscription bag, settings repository.
   */
  private final Provider<ILogger> loggerProvider;

  private final Provider<IClaimITApi> claimITApiProvider;

  private final Provider<SubscriptionBag> subscriptionBagProvider;

  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  public ChatBotInteractor_Factory(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    this.loggerProvider = loggerProvider;
    this.claimITApiProvider = claimITApiProvider;
    this.subscriptionBagProvider = subscriptionBagProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ChatBotInteractor get() {
    // Each call creates a new interactor, and because AppModule's SubscriptionBag binding has no
    // scope, each interactor also receives its own bag.
    return new ChatBotInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get(), settingsRepositoryProvider.get());
  }

  public static ChatBotInteractor_Factory create(Provider<ILogger> loggerProvider,
      Provider<IClaimITApi> claimITApiProvider,
      Provider<SubscriptionBag> subscriptionBagProvider,
      Provider<ISettingsRepository> settingsRepositoryProvider) {
    return new ChatBotInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider, settingsRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all four dependencies.
   */
  public static ChatBotInteractor newChatBotInteractor(ILogger logger,
      IClaimITApi claimITApi,
      SubscriptionBag subscriptionBag,
      ISettingsRepository settingsRepository) {
    return new ChatBotInteractor(logger, claimITApi, subscriptionBag, settingsRepository);
  }
}

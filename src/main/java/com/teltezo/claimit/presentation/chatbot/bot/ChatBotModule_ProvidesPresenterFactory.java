/*
 * Obtains the presenter from a ChatBotModule, takes a new interactor from its provider on every
 * get(), and rejects a null result.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatBotModule_ProvidesPresenterFactory implements Factory<ChatBotContract.Presenter> {
  private final ChatBotModule module;

  private final Provider<ChatBotInteractor> interactorProvider;

  public ChatBotModule_ProvidesPresenterFactory(ChatBotModule module,
      Provider<ChatBotInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatBotContract.Presenter get() {
    // checkNotNull throws a NullPointerException with this message when providesPresenter returns
    // null; otherwise it returns the presenter unchanged.
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChatBotModule_ProvidesPresenterFactory create(ChatBotModule module,
      Provider<ChatBotInteractor> interactorProvider) {
    return new ChatBotModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * The interactor arrives as Object and is cast, so any argument other than a ChatBotInteractor
   * fails with a ClassCastException.
   */
  public static ChatBotContract.Presenter proxyProvidesPresenter(ChatBotModule instance,
      Object interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter((ChatBotInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

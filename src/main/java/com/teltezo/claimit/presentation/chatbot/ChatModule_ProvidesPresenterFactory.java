/*
 * Gets the chat presenter from a ChatModule instance. get() asks the interactor provider for a
 * value and passes it to providesPresenter. It throws if that method returns null.
 */
package com.teltezo.claimit.presentation.chatbot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvidesPresenterFactory implements Factory<ChatContract.Presenter> {
  private final ChatModule module;

  private final Provider<ChatInteractor> interactorProvider;

  public ChatModule_ProvidesPresenterFactory(ChatModule module,
      Provider<ChatInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ChatContract.Presenter get() {
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChatModule_ProvidesPresenterFactory create(ChatModule module,
      Provider<ChatInteractor> interactorProvider) {
    return new ChatModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * The interactor arrives as Object and is cast, so passing anything but a ChatInteractor throws
   * ClassCastException.
   */
  public static ChatContract.Presenter proxyProvidesPresenter(ChatModule instance,
      Object interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter((ChatInteractor) interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

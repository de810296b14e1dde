/*
 * Sets ChatbotActivity's presenter field from a provider, fetching a presenter each time
 * injectMembers runs.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatbotActivity_MembersInjector implements MembersInjector<ChatbotActivity> {
  private final Provider<ChatBotContract.Presenter> presenterProvider;

  public ChatbotActivity_MembersInjector(Provider<ChatBotContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatbotActivity> create(Provider<ChatBotContract.Presenter> presenterProvider) {
    return new ChatbotActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatbotActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatbotActivity instance, ChatBotContract.Presenter presenter) {
    // The field is assigned directly, so presenter must be visible to this class, which is why it
    // is not private in ChatbotActivity.
    instance.presenter = presenter;
  }
}

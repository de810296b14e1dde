/*
 * Sets the presenter and the settings repository on a ChatActivity. injectMembers takes one value
 * from each provider per call, the presenter first and then the repository. It passes them to the
 * static inject methods, which assign package-visible fields. Those methods can also be called
 * alone when only one field needs setting.
 */
package com.teltezo.claimit.presentation.chatbot;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ChatContract.Presenter> mPresenterProvider;

  private final Provider<ISettingsRepository> repositoryProvider;

  public ChatActivity_MembersInjector(Provider<ChatContract.Presenter> mPresenterProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<ChatContract.Presenter> mPresenterProvider,
      Provider<ISettingsRepository> repositoryProvider) {
    return new ChatActivity_MembersInjector(mPresenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Nothing here caches the values; what each get() returns is up to its provider.
    injectMPresenter(instance, mPresenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectMPresenter(ChatActivity instance, ChatContract.Presenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectRepository(ChatActivity instance, ISettingsRepository repository) {
    instance.repository = repository;
  }
}

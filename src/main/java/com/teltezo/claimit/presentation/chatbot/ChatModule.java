/*
 * Provides the chat presenter, using the module's activity as its view and the injected
 * ChatInteractor.
 */
package com.teltezo.claimit.presentation.chatbot;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatModule {

    private ChatActivity activity;

    public ChatModule(ChatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ChatContract.Presenter providesPresenter(ChatInteractor interactor) {
        return new ChatPresenterImpl(activity, interactor);
    }
}

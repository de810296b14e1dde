/*
 * Supplies the task screen's presenter, tied to the activity this module was built with.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import dagger.Module;
import dagger.Provides;

@Module
public class ChatBotModule {

    private ChatbotActivity activity;

    public ChatBotModule(ChatbotActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ChatBotContract.Presenter providesPresenter(ChatBotInteractor interactor) {
        // The activity acts as the presenter's View.
        return new ChatBotPresenterImpl(activity, interactor);
    }
}

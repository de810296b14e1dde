/*
 * Injects ChatbotActivity's fields with what ChatBotModule supplies, and returns the same
 * activity.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import dagger.Subcomponent;

@Subcomponent(modules = ChatBotModule.class)
public interface ChatBotSubComponent {

    ChatbotActivity inject(ChatbotActivity activity);
}

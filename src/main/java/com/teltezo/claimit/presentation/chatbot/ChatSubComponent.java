/*
 * Injects a ChatActivity using the bindings that ChatModule provides.
 */
package com.teltezo.claimit.presentation.chatbot;

import dagger.Subcomponent;

@Subcomponent(modules = ChatModule.class)
public interface ChatSubComponent {

    ChatActivity inject(ChatActivity activity);
}

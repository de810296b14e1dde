/*
 * Dagger subcomponent built with DisplayMessageModule; inject fills a DisplayMessageActivity's
 * injected members and returns it.
 */
package com.teltezo.claimit.presentation.displaymessage;

import dagger.Subcomponent;

@Subcomponent(modules = DisplayMessageModule.class)
public interface DisplayMessageSubComponent {

    DisplayMessageActivity inject(DisplayMessageActivity activity);
}

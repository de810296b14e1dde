/*
 * Dagger subcomponent that injects HelpActivity with the bindings of HelpModule.
 */
package com.teltezo.claimit.presentation.help;

import dagger.Subcomponent;

@Subcomponent(modules = HelpModule.class)
public interface HelpSubComponent {

    HelpActivity inject(HelpActivity activity);
}

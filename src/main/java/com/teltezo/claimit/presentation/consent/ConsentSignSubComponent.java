/*
 * Dagger subcomponent that injects ConsentSignActivity with bindings from ConsentSignModule.
 */
package com.teltezo.claimit.presentation.consent;

import dagger.Subcomponent;

@Subcomponent(modules = ConsentSignModule.class)
public interface ConsentSignSubComponent {

    ConsentSignActivity inject(ConsentSignActivity activity);
}

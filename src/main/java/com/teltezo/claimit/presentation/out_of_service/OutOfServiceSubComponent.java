/*
 * Dagger subcomponent that injects OutOfServiceActivity using the bindings from
 * OutOfServiceModule.
 */
package com.teltezo.claimit.presentation.out_of_service;

import dagger.Subcomponent;

@Subcomponent(modules = OutOfServiceModule.class)
public interface OutOfServiceSubComponent {

    OutOfServiceActivity inject(OutOfServiceActivity activity);
}

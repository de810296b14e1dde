/*
 * Declares the entry point that fills the time-entry activity from BristolIndexLogModule.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import dagger.Subcomponent;

@Subcomponent(modules = BristolIndexLogModule.class)
public interface BristolIndexLogSubComponent {

    BristolIndexLogActivity inject(BristolIndexLogActivity activity);
}

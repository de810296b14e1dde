/*
 * Injects a SettingsView using the SettingsModule that holds that same view.
 */
package com.teltezo.claimit.presentation.settings;

import dagger.Subcomponent;

@Subcomponent(modules = SettingsModule.class)
public interface SettingsSubComponent {

    SettingsView inject(SettingsView view);
}

/*
 * Dagger subcomponent that injects the activity's members using the module's view and presenter
 * bindings.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import dagger.Subcomponent;

@Subcomponent(modules = {OngoingExposureAddModule.class})
public interface OngoingExposureAddSubComponent {
    OngoingExposureAddActivity inject(OngoingExposureAddActivity activity);
}

/*
 * Dagger subcomponent that injects an OngoingExposureListActivity using
 * OngoingExposureListModule's bindings.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import dagger.Subcomponent;

@Subcomponent(modules = OngoingExposureListModule.class)
public interface OngoingExposureListSubComponent {

    OngoingExposureListActivity inject(OngoingExposureListActivity activity);
}

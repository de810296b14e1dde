/*
 * Dagger subcomponent that installs TimeModule and injects the fragment's dependencies, returning
 * the same fragment.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import dagger.Subcomponent;

@Subcomponent(modules = TimeModule.class)
public interface TimeSubComponent {
    PickAppointmentTimeFragment inject(PickAppointmentTimeFragment frr);
}

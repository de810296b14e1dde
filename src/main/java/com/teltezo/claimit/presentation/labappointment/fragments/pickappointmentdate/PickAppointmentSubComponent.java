/*
 * Dagger subcomponent that injects a date fragment through the PickAppointmentModule bound to it.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import dagger.Subcomponent;

@Subcomponent(modules = {PickAppointmentModule.class})
public interface PickAppointmentSubComponent {
    PickAppointmentDateFragment inject(PickAppointmentDateFragment fragment);
}

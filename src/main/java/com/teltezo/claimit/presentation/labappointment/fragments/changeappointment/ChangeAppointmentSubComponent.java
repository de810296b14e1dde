/*
 * Dagger subcomponent that injects a change-appointment fragment using the bindings of
 * ChangeAppointmentModule.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import dagger.Subcomponent;

@Subcomponent(modules = ChangeAppointmentModule.class)
public interface ChangeAppointmentSubComponent {

    ChangeAppointmentFragment inject(ChangeAppointmentFragment appointmentFragment);
}

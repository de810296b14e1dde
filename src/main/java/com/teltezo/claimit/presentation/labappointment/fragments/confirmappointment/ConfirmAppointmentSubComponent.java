/*
 * Dagger subcomponent that builds the confirm-appointment bindings from its module and injects
 * them into the confirm fragment.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import dagger.Subcomponent;

@Subcomponent(modules = {ConfirmAppointmentModule.class})
public interface ConfirmAppointmentSubComponent {

    ConfirmAppointmentFragment inject(ConfirmAppointmentFragment appointmentFragment);
}

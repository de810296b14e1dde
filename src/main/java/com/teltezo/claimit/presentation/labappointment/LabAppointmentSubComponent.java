/*
 * Subcomponent that injects the activity using the module's view and presenter bindings.
 */
package com.teltezo.claimit.presentation.labappointment;

import dagger.Subcomponent;

@Subcomponent(modules = LabAppointmentModule.class)
public interface LabAppointmentSubComponent {
    LabAppointmentActivity inject(LabAppointmentActivity labAppointmentActivity);


}

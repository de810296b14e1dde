/*
 * Injects AppointmentView using bindings from AppointmentModule and returns that same view.
 */
package com.teltezo.claimit.presentation.appointment;

import dagger.Subcomponent;

@Subcomponent(modules = {AppointmentModule.class})
public interface AppointmentSubComponent {

    AppointmentView inject(AppointmentView appointmentView);

}

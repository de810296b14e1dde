/*
 * Dagger subcomponent that builds the create-appointment bindings from its module and injects them
 * into FinalQuestDiagnosticFragment.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import dagger.Subcomponent;

@Subcomponent(modules = {CreateAppointmentModule.class})
public interface CreateAppointmentSubComponent {

    FinalQuestDiagnosticFragment inject(FinalQuestDiagnosticFragment fragment);
}

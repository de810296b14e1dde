/*
 * Dagger subcomponent that injects a ChangeInMedicationActivity with the bindings from
 * ChangeInMedicationModule.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import dagger.Subcomponent;

@Subcomponent(modules = ChangeInMedicationModule.class)
public interface ChangeInMedicationSubComponent {

    ChangeInMedicationActivity inject(ChangeInMedicationActivity changeInMedicationActivity);

}

/*
 * Dagger subcomponent that injects the change-in-medication list activity using the bindings from
 * its module.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import dagger.Subcomponent;

@Subcomponent(modules = {ChangeInMedicationListModule.class})
public interface ChangeInMedicationListSubComponent {

    ChangeInMedicationListActivity inject(ChangeInMedicationListActivity changeInMedicationListActivity);

}

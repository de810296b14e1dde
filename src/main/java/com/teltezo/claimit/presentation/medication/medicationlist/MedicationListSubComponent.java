/*
 * Dagger subcomponent that fills the injected fields of a MedicationListActivity from
 * MedicationListModule's bindings.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import dagger.Subcomponent;

@Subcomponent(modules = MedicationListModule.class)
public interface MedicationListSubComponent {

    MedicationListActivity inject(MedicationListActivity activity);
}

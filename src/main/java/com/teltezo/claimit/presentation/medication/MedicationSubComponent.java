/*
 * Dagger subcomponent that uses MedicationModule to inject MedicationActivity and returns that
 * same activity.
 */
package com.teltezo.claimit.presentation.medication;

import dagger.Subcomponent;

@Subcomponent(modules = MedicationModule.class)
public interface MedicationSubComponent {

    MedicationActivity inject(MedicationActivity activity);
}

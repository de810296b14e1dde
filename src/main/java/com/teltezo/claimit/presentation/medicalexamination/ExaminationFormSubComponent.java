/*
 * Injects the examination form activity's fields using ExaminationFormModule and returns the same
 * activity instance.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import dagger.Subcomponent;

@Subcomponent(modules = {ExaminationFormModule.class})
public interface ExaminationFormSubComponent {
    ExaminationFormActivity inject(ExaminationFormActivity activity);
}

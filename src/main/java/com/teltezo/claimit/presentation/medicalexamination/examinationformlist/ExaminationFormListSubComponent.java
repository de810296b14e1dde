/*
 * Dagger subcomponent that injects an ExaminationFormListActivity from ExaminationFormListModule's
 * bindings and returns that activity.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import dagger.Subcomponent;

@Subcomponent(modules = ExaminationFormListModule.class)
public interface ExaminationFormListSubComponent {
    ExaminationFormListActivity inject(ExaminationFormListActivity activity);
}

/*
 * Dagger subcomponent that uses AllergiesListModule to inject AllergiesListActivity and returns
 * that same activity.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import dagger.Subcomponent;

@Subcomponent(modules = AllergiesListModule.class)
public interface AllergiesListSubComponent {

    AllergiesListActivity inject(AllergiesListActivity activity);
}

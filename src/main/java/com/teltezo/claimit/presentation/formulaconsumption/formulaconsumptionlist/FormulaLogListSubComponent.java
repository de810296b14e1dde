/*
 * Dagger subcomponent that injects the list activity using FormulaLogListModule, returning the
 * instance it was given.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import dagger.Subcomponent;

@Subcomponent(modules = FormulaLogListModule.class)
public interface FormulaLogListSubComponent {

    FormulaLogListActivity inject(FormulaLogListActivity activity);
}

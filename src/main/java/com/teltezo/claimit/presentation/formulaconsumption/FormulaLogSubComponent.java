/*
 * Dagger subcomponent that injects the formula entry activity with bindings from FormulaLogModule.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import dagger.Subcomponent;

@Subcomponent(modules = FormulaLogModule.class)
public interface FormulaLogSubComponent {

    FormulaLogActivity inject(FormulaLogActivity activity);
}

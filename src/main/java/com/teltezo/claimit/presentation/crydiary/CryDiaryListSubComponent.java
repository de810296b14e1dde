/*
 * Injection scope for the cry diary list activity, built from the CryDiaryListModule bindings.
 */
package com.teltezo.claimit.presentation.crydiary;

import dagger.Subcomponent;

@Subcomponent(modules = {CryDiaryListModule.class})
public interface CryDiaryListSubComponent {
    CryDiaryListActivity inject(CryDiaryListActivity activity);
}

/*
 * Dagger subcomponent that fills the activity's injected members from CryDiaryLogModule's
 * bindings.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import dagger.Subcomponent;

@Subcomponent(modules = CryDiaryLogModule.class)
public interface CryDiaryLogSubComponent {
    CryDiaryLogActivity inject(CryDiaryLogActivity activity);
}

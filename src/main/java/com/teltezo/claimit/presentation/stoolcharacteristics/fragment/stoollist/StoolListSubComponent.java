/*
 * Scope that applies StoolListModule, injects a StoolListFragment and returns that same fragment.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import dagger.Subcomponent;

@Subcomponent(modules = StoolListModule.class)
public interface StoolListSubComponent {

    StoolListFragment inject(StoolListFragment fragment);
}

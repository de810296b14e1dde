/*
 * Dagger subcomponent that injects HospitalizationFormListActivity with
 * HospitalizationFormListModule, which carries that activity instance.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import dagger.Subcomponent;

@Subcomponent(modules = HospitalizationFormListModule.class)
public interface HospitalizationFormListSubComponent {

    HospitalizationFormListActivity inject(HospitalizationFormListActivity activity);
}

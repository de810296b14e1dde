/*
 * Injects the form activity using the module's view and presenter bindings and returns it.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import dagger.Subcomponent;

@Subcomponent(modules = {HospitalizationFormModule.class})
public interface HospitalizationFormSubComponent {
    HospitalizationFormActivity inject(HospitalizationFormActivity activity);
}

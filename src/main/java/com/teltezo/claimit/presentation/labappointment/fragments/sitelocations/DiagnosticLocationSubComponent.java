/*
 * Dagger subcomponent that uses DiagnosticLocationModule to fill a fragment's injected members and
 * return it.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import dagger.Subcomponent;

@Subcomponent(modules = {DiagnosticLocationModule.class})
public interface DiagnosticLocationSubComponent {
    public DiagnosticsLocationFragment inject(DiagnosticsLocationFragment fragment);
}

/*
 * Declares a subcomponent that fills a DashboardView's members from DashboardModule.
 */
package com.teltezo.claimit.presentation.dashboard;

import dagger.Subcomponent;

@Subcomponent(modules = DashboardModule.class)
public interface DashboardSubComponent {

    DashboardView inject(DashboardView view);
}

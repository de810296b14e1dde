/*
 * Dagger subgraph using WeekModule, whose inject fills a WeekView's members and returns that view.
 */
package com.teltezo.claimit.presentation.week;

import dagger.Subcomponent;

@Subcomponent(modules = WeekModule.class)
public interface WeekSubComponent {

    WeekView inject(WeekView view);
}

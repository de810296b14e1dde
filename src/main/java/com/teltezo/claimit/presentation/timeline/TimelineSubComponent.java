/*
 * Scope that applies TimelineModule, injects a TimelineView and returns it.
 */
package com.teltezo.claimit.presentation.timeline;

import dagger.Subcomponent;

@Subcomponent(modules = TimelineModule.class)
public interface TimelineSubComponent {

    TimelineView inject(TimelineView view);
}

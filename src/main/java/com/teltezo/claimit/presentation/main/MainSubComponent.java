/*
 * Dagger subcomponent that uses MainModule to fill MainActivity's injected fields and returns that
 * same activity.
 */
package com.teltezo.claimit.presentation.main;

import dagger.Subcomponent;

@Subcomponent(modules = MainModule.class)
public interface MainSubComponent {

    MainActivity inject(MainActivity activity);
}

/*
 * Dagger subcomponent that injects the stool image fragment, using the view and presenter bindings
 * from StoolImageModule.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import dagger.Subcomponent;

@Subcomponent(modules = StoolImageModule.class)
public interface StoolImageSubComponent {
    StoolImageFragment inject(StoolImageFragment fragment);
}

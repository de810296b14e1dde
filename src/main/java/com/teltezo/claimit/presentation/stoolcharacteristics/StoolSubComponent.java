/*
 * Injects the stool-characteristics activity with what StoolModule provides.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import dagger.Subcomponent;

@Subcomponent(modules = StoolModule.class)
public interface StoolSubComponent {

    StoolCharacteristicsActivity inject(StoolCharacteristicsActivity activity);
}

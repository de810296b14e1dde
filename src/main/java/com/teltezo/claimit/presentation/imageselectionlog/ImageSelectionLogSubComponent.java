/*
 * Dagger subcomponent that injects an ImageSelectionLogActivity using ImageSelectionLogModule.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import dagger.Subcomponent;

@Subcomponent(
        modules = ImageSelectionLogModule.class
)
public interface ImageSelectionLogSubComponent {
    ImageSelectionLogActivity inject(ImageSelectionLogActivity activity);
}

/*
 * Dagger subcomponent that injects ImageUploadActivity using ImageUploadModule and returns the
 * same activity.
 */
package com.teltezo.claimit.presentation.imageupload;

import dagger.Subcomponent;

@Subcomponent(modules = ImageUploadModule.class)
public interface ImageUploadSubComponent {
    ImageUploadActivity inject(ImageUploadActivity activity);
}

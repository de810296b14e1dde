/*
 * Injects NewImageActivity using NewImageModule's presenter and view bindings.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import dagger.Subcomponent;

@Subcomponent(modules = {NewImageModule.class})
public interface NewImageSubComponent {
    NewImageActivity inject(NewImageActivity activity);
}

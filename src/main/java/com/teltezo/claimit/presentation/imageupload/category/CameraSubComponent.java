/*
 * Injects CameraActivity with the view and presenter bindings that CameraModule provides.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import dagger.Subcomponent;

@Subcomponent(modules = CameraModule.class)
public interface CameraSubComponent {
    
    CameraActivity inject(CameraActivity cameraActivity);
}

/*
 * Supplies the photo screen's view and presenter from the activity given to the constructor; the
 * presenter wraps that activity and an injected CameraInteractor.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import dagger.Module;
import dagger.Provides;

@Module
public class CameraModule {
    
    private CameraActivity mCameraActivity;
    
    public CameraModule(CameraActivity cameraActivity) {
        mCameraActivity = cameraActivity;
    }
    
    @Provides
    public CameraContract.View providesView() {
        return mCameraActivity;
    }
    
    @Provides
    public CameraContract.Presenter providesPresenter(CameraInteractor interactor) {
        return new CameraPresenterImpl(mCameraActivity, interactor);
    }
}

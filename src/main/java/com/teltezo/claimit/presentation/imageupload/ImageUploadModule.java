/*
 * Dagger module that ties the image upload screen to the activity given to its constructor,
 * handing that activity out as the View and passing it with the interactor into a new
 * ImageUploadPresenterImpl.
 */
package com.teltezo.claimit.presentation.imageupload;

import dagger.Module;
import dagger.Provides;

@Module
public class ImageUploadModule {

    private ImageUploadActivity activity;

    public ImageUploadModule(ImageUploadActivity activity){
        this.activity=activity;
    }

    @Provides
    ImageUploadContract.Presenter providesPresenter(ImageUploadInteractor imageUploadInteractor) {
        return new ImageUploadPresenterImpl(activity,imageUploadInteractor);
    }

    @Provides
    ImageUploadContract.View providesView() {
        return activity;
    }

}

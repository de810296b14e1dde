/*
 * Groups the three roles of the image-upload screen. The View shows lists, errors and popups and
 * starts permission checks, and the Presenter receives screen events. The Interactor does storage,
 * compression and settings work and answers through Listener callbacks. Calls run from View to
 * Presenter to Interactor, and results come back through those listeners to View methods.
 */
package com.teltezo.claimit.presentation.imageupload;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.ImageUpload;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.io.File;
import java.util.List;

import org.joda.time.DateTime;

public interface ImageUploadContract {
    interface View extends IBaseView {
        void showError(String error);

        void showData(List<ImageUpload> imageUploadList);

        void showImagePopup(ImageUpload imageUpload);

        void showEmptyListMsg(boolean isEmpty);

        void setCategory(TimeTaskImageDetails.ImageCategory imageCategory);

        void updateList();

        void checkPermission();

        void setToolbarTitle(String title);

        void navigateToMainScreen();

        void startSync();

        /**
         * Receives the absolute path of the compressed file.
         */
        void onImageCompressed(String imageURI);
    }

    interface Presenter extends IBasePresenter {
        void getTask(long taskID);

        void onCreate(long taskID);

        void onTapImage(ImageUpload imageUpload);

        void onAddImage();

        void compressFile(File compressedFile);

        void saveImage(long taskID, String imagePath, TimeTaskImageDetails.ImageCategory type, DateTime completionTime);

        void finishTask(long taskID, DateTime completionTime);

        void setNeedToSync(boolean needToSync);

        void setNeedToCallUpdateAPI(boolean needToSync);
    }

    interface Interactor extends IBaseInteractor {
        /**
         * Lists the stored images for the category held in the given details.
         */
        void fetchUploadList(TimeTaskImageDetails timeTaskImageDetails, Listener<List<ImageUpload>> listener);

        void saveImage(String imagePath, TimeTaskImageDetails.ImageCategory type, long taskID, Listener<Long> listener);
        /**
         * Reports whether the task counts as completed after the update.
         */
        void updateTask(long taskID, DateTime time, Listener<Boolean> listener);
        void compressImageFile(File compressedFile, Listener<String> listener);
        void setNeedToSync(boolean needToSync);
        void setNeedToCallUpdateAPI(boolean needToSync);
    }
}

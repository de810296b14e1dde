/*
 * Sets out how the new-image screen, its presenter and its interactor call each other. The view
 * forwards taps, the chosen option and submits to the presenter, which answers through the View
 * methods. Most interactor calls report back through a Listener instead of a return value;
 * fetchPopups is the exception and returns its list directly.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.io.File;
import java.util.List;

import org.joda.time.DateTime;

public interface NewImageContract {

    interface View extends IBaseView {

        void showImageReplaceDialog();

        void checkPermission();

        void showError(String message);

        void showData(List<String> chartOptionsList);

        void setDescription(String description);

        void setChartButtonTitle(String chartButtonTitle, String refImageUrl);

        void showSelectTypeError();

        /**
         * The view asks the popups one by one and then calls the presenter's finishTask.
         */
        void showPopups(List<PopupModel> popupModelList);

        void navigateToMainScreen();

        void navigateToImageList();

        /**
         * Receives the path of the compressed photo, which becomes the image the screen shows and
         * submits from then on.
         */
        void onImageCompressed(String path);
    }

    interface Presenter extends IBasePresenter {

        void onImageClick();

        void onReplaceImage();

        void fetchImageType(long taskId);

        void onSubmit(String imageName, String imageFileStr, long id, DateTime time);

        void saveImage(String imageName, String imageFileStr, long id, DateTime time);

        void finishTask(long id, String description, String imageName, boolean showEnroll, DateTime time);

        void setNeedToSync(boolean needToSync);

        void onImageCompress(File actualImage);
    }

    interface Interactor extends IBaseInteractor {

        void fetchImageType(long taskId, Listener<TimeTaskImageDetails> listener);

        List<PopupModel> fetchPopups(long taskId);

        void updateTask(long taskId, String description, String imageName, boolean showEnroll, DateTime time, Listener<Boolean> listener);

        void setNeedToSync(boolean needToSync);

        void onImageCompress(File actualImage, Listener<String> listener);

        void saveImage(String path, String imageFileStr, long id, Listener<Long> listener);
    }
}

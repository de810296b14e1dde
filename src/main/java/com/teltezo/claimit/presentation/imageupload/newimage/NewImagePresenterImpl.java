/*
 * Connects the new-image screen's view to its interactor. It loads the task's image details for
 * display and compresses a picked image; on submit it either shows the task's popups or records
 * the image and finishes the task. Results arrive through Listener callbacks, which update the
 * view and choose where to navigate. The usual path is onSubmit, then saveImage, then finishTask,
 * and finishTask can also be called directly.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;

import java.io.File;
import java.util.List;

import org.joda.time.DateTime;

public class NewImagePresenterImpl implements NewImageContract.Presenter {

    private final NewImageContract.View view;
    private final NewImageContract.Interactor interactor;

    public NewImagePresenterImpl(NewImageContract.View view, NewImageContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onImageClick() {
        view.showImageReplaceDialog();
    }

    @Override
    public void onReplaceImage() {
        view.checkPermission();
    }

    @Override
    public void fetchImageType(long taskId) {
        // The interactor runs this synchronously, so the view calls in onNext happen on the thread
        // that called fetchImageType.
        interactor.fetchImageType(taskId, new Listener<TimeTaskImageDetails>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(TimeTaskImageDetails response) {
                super.onNext(response);
                view.showData(response.getmChartOptionsList());
                view.setDescription(response.getChartTitle());
                view.setChartButtonTitle(response.getChartButtonTitle(),response.getRefImageUrl());
            }
        });
    }

    @Override
    public void onSubmit(String imageName,String imageFileStr, long id, DateTime time) {
        // An empty or null file string means no image was chosen, so the view shows an error and
        // nothing is saved.
        if (TextUtils.isEmpty(imageFileStr)) {
            view.showSelectTypeError();
        } else {
            saveImage(imageName, imageFileStr, id, time);
        }
    }

    @Override
    public void saveImage(String imageName,String imageFileStr, long id, DateTime time) {
        // fetchPopups blocks on the database. A non-empty list hands control to the view; the task
        // is finished here only when there are no popups, and then with showEnroll set to true.
        List<PopupModel> popupModelList = interactor.fetchPopups(id);
        if (!popupModelList.isEmpty()){
            view.showPopups(popupModelList);
        } else {
            // finishTask's description slot receives imageName and its image-name slot receives
            // imageFileStr, and these are the values the stored ImageUpload row ends up holding.
            finishTask(id,imageName, imageFileStr, true, time);
        }
    }

    @Override
    public void finishTask(long id, String description,String imageName, boolean showEnroll, DateTime time) {
        interactor.updateTask(id, description,imageName, showEnroll, time, new Listener<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Boolean response) {
                super.onNext(response);
                // Boolean.TRUE.equals treats a null response as false, so anything other than a
                // completed task leads to the image list.
                if (Boolean.TRUE.equals(response)) {
                    view.navigateToMainScreen();
                } else {
                    view.navigateToImageList();
                }
            }
        });
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        interactor.setNeedToSync(needToSync);
    }

    @Override
    public void onImageCompress(File actualImage) {
        // The interactor delivers this on the main thread, so onImageCompressed may update views
        // directly.
        interactor.onImageCompress(actualImage, new Listener<String>() {
            @Override
            public void onNext(String value) {
                super.onNext(value);
                view.onImageCompressed(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

}

/*
 * Drives the image upload screen. It loads the StageTask from the database and decodes the task's
 * JSON details with Gson to set the category and title, then asks the interactor for the upload
 * list and pushes the list or an error message to the view. Saving an image chains into
 * finishTask, whose Boolean result decides between returning to the main screen and starting a
 * sync with a list refresh. Each interactor call reports back through a Listener, whose onError
 * shows the exception message on the view.
 */
package com.teltezo.claimit.presentation.imageupload;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ImageUpload;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.io.File;
import java.util.List;

import org.joda.time.DateTime;

public class ImageUploadPresenterImpl implements ImageUploadContract.Presenter {
    private final ImageUploadContract.View view;
    private final ImageUploadContract.Interactor interactor;

    /**
     * Cached task, filled by getTask or lazily by onCreate. onCreate reuses whatever is already
     * here, so a later onCreate with a different taskID still works on the first task loaded.
     */
    private StageTask task;

    public ImageUploadPresenterImpl(ImageUploadContract.View imageListView, ImageUploadContract.Interactor interactor) {
        this.view = imageListView;
        this.interactor = interactor;
    }

    @Override
    public void onAddImage() {
        view.checkPermission();
    }

    @Override
    public void getTask(long taskID) {
        // blockingGet holds the calling thread until the database lookup emits, and the result is
        // cast to StageTask; unlike onCreate, this always replaces the cached task.
        task = (StageTask) DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        interactor.setNeedToSync(needToSync);
    }

    @Override
    public void setNeedToCallUpdateAPI(boolean needToCallUpdateAPI) {
        interactor.setNeedToCallUpdateAPI(needToCallUpdateAPI);
    }

    @Override
    public void onCreate(long taskID) {
        // Loads only when getTask has not already filled the field.
        if (task == null)
            task = (StageTask) DatabaseHelper.getStageTask(taskID).blockingGet();

        // The task stores its details as a JSON string. Gson turns it into TimeTaskDetails, whose
        // image details supply both the category shown and the input for fetching uploads.
        TimeTaskDetails taskDetails = new Gson().fromJson(task.getTaskDetails(), TimeTaskDetails.class);
        view.setCategory(taskDetails.getImageDetails().getImageCategory());
        view.setToolbarTitle(task.getTaskTitle());
        interactor.fetchUploadList(taskDetails.getImageDetails(), new Listener<List<ImageUpload>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(List<ImageUpload> imageUploads) {
                super.onNext(imageUploads);
                // An empty list turns the empty message on, but showData still runs so the view
                // receives the empty list as well.
                view.showEmptyListMsg(imageUploads.isEmpty());
                view.showData(imageUploads);
            }
        });
    }

    @Override
    public void onTapImage(ImageUpload uploadImage) {
        view.showImagePopup(uploadImage);
    }

    @Override
    public void saveImage(long taskID, String imgPath, TimeTaskImageDetails.ImageCategory imageCategory, DateTime dateTime) {
        // dateTime is not sent with the save; the listener keeps it and passes it to finishTask
        // once the save emits its Long.
        interactor.saveImage(imgPath, imageCategory, taskID, new Listener<Long>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                // Finishing runs only after the save emits, so a failed save shows an error and
                // never calls updateTask.
                finishTask(taskID, dateTime);
            }
        });
    }

    @Override
    public void finishTask(long taskID, DateTime dateTime) {
        interactor.updateTask(taskID, dateTime, new Listener<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Boolean isTaskFinished) {
                super.onNext(isTaskFinished);
                // Boolean.TRUE.equals treats a null result like false, so a null takes the sync
                // branch instead of throwing on unboxing.
                if (Boolean.TRUE.equals(isTaskFinished)) {
                    view.navigateToMainScreen();
                } else {
                    // When the task is not finished the screen stays open: a sync is started and
                    // the list is asked to refresh.
                    view.startSync();
                    view.updateList();
                }
            }
        });
    }

    @Override
    public void compressFile(File file) {
        // The interactor emits the compressed file's path as a String, which the view receives
        // through onImageCompressed.
        interactor.compressImageFile(file, new Listener<String>() {
            @Override
            public void onNext(String outputPath) {
                super.onNext(outputPath);
                view.onImageCompressed(outputPath);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }
}

/*
 * Connects the camera screen to its interactor. Each request is forwarded, and each Listener
 * callback turns into one view call: a successful update becomes finishTask, a compressed path
 * becomes onImageCompressed, and any error becomes a message shown through showError. onCreate
 * instead reads the stored task itself to set the title.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.io.File;

import org.joda.time.DateTime;

public class CameraPresenterImpl implements CameraContract.Presenter {
    
    private final CameraContract.View view;
    private final CameraContract.Interactor interactor;
    
    public CameraPresenterImpl(CameraContract.View view, CameraContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }
    
    @Override
    public void updateTask(long tasKID, DateTime dateTime, String filename) {
        // Only onNext closes the screen; an error leaves it open with a message, so submit can be
        // pressed again.
        interactor.updateTask(tasKID, filename, dateTime, new Listener<Boolean>() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                view.showError(ex.getMessage());
            }
            
            @Override
            public void onNext(Boolean value) {
                super.onNext(value);
                view.finishTask();
            }
        });
    }
    
    @Override
    public void onImageCompress(File compressedFile) {
        interactor.onImageCompressed(compressedFile, new Listener<String>() {
            @Override
            public void onNext(String filename) {
                super.onNext(filename);
                view.onImageCompressed(filename);
            }
            
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                view.showError(ex.getMessage());
            }
        });
    }
    
    @Override
    public void onCreate(long taskID) {
        // blockingGet runs the lookup on the calling thread, which is the activity's main thread
        // during its onCreate, before the title is set.
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        view.setToolbarTitle(stageTask.getTaskTitle());
    }
    
    @Override
    public void needToSync(boolean needToSync) {
        interactor.needToSync(needToSync);
    }
}

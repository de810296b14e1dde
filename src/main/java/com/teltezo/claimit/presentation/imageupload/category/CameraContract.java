/*
 * Groups the three roles of the photo screen. The View is the activity, the Presenter turns its
 * events into Interactor calls, and the Interactor does the storage and compression work and
 * answers through Listener callbacks.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.io.File;

import org.joda.time.DateTime;

public interface CameraContract {
    
    interface Presenter extends IBasePresenter {
        /**
         * The Presenter takes the date before the filename, while the Interactor's updateTask
         * takes the filename before the date.
         */
        void updateTask(long taskID, DateTime dateTime, String filename);
    
        void onImageCompress(File compressedFile);
    
        void onCreate(long taskID);
    
        void needToSync(boolean needToSync);
    }
    
    interface View extends IBaseView {
    
        void finishTask();
    
        void onImageCompressed(String filename);
    
        void setToolbarTitle(String name);
    
        void showError(String message);
    }
    
    interface Interactor extends IBaseInteractor {
    
        void updateTask(long taskID, String filename, DateTime dateTime, Listener<Boolean> listener);
    
        void onImageCompressed(File compressedFile, Listener<String> listener);
    
        void needToSync(boolean needToSync);
    }
}

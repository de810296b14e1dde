/*
 * Does the storage and image work for the photo screen. onImageCompressed compresses the captured
 * file on the io scheduler and returns the new absolute path on the main thread. updateTask reads
 * the stored task, records an ImageUpload row under the task's image category, marks the task
 * updated, logs its completion and then reports true. needToSync writes a flag to the settings
 * repository. The Compressor and the settings repository arrive by field injection after the
 * constructor returns, so neither can be used inside it.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ImageUpload;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.Timestamp;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class CameraInteractor extends BaseInteractor implements CameraContract.Interactor {
    
    @Inject
    Compressor mCompressor;
    @Inject
    ISettingsRepository iSettingsRepository;
    
    @Inject
    public CameraInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }
    
    @Override
    public void updateTask(long taskId, String filename, DateTime dateTime, Listener<Boolean> listener) {
        // blockingGet waits on the calling thread for the stored task; when it is null nothing is
        // emitted, the listener never hears back and the screen stays open.
        StageTask stageTask = DatabaseHelper.getStageTask(taskId).blockingGet();
        if (stageTask != null) {
            // The task details are stored as a JSON string, and their image details supply the
            // category recorded with the upload.
            TimeTaskDetails taskDetails = new Gson().fromJson(stageTask.getTaskDetails(), TimeTaskDetails.class);
            TimeTaskImageDetails teskImageDetails = taskDetails.getImageDetails();
            // No subscribeOn is set, so the map with its blocking insert and database updates runs
            // on the subscribing caller's thread; only the listener callbacks move to the main
            // thread.
            Observable.just(filename)
                      .map(fileKey -> {
                          DateTime serverTime = new DateTime();
                          Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                          // The insert is awaited with blockingGet so that the upload row exists
                          // before the task is marked updated below.
                          new ImageUpload(serverTime, LocalDate.now(), taskId, "", fileKey, teskImageDetails
                              .getImageCategory(), timestamp.getTime(), true).insert()
                                                                             .blockingGet();
                          // The task row and the completion log both take the date passed in by
                          // the screen, which may be null.
                          DatabaseHelper.updateTask(taskId, dateTime);
                          DatabaseHelper.storeTaskCompletionLog(taskId, dateTime, iSettingsRepository);
                          return true;
                      })
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(listener);
            
            
        }
    }
    
    @Override
    public void onImageCompressed(File compressedFile, Listener<String> listener) {
        // Compression runs on the io scheduler, and the path is delivered on the main thread so
        // the presenter can update views directly.
        mCompressor.compressToFileAsFlowable(compressedFile)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(file -> listener.onNext(file.getAbsolutePath()), throwable -> {
                       throwable.getStackTrace();
                       listener.onError(throwable);
                   });
        
    }
    
    @Override
    public void needToSync(boolean needToSync) {
        iSettingsRepository.setNeedToSync(needToSync);
    }
}

/*
 * Backs the new-image screen with local database work: it reads a stage task's stored JSON to get
 * its image details and popups, records an uploaded image and marks the task done, and shrinks a
 * picked image file with the Compressor. fetchImageType, updateTask and onImageCompress report
 * through a Listener, while fetchPopups returns its list directly. The compressor and settings
 * repository are set as fields after construction, so they stay null until the factory or members
 * injector fills them in. updateTask and setNeedToSync both need the settings repository.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ImageUpload;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class NewImageInteractor extends BaseInteractor implements NewImageContract.Interactor {

    @Inject
    Compressor mCompressor;

    @Inject
    ISettingsRepository iSettingsRepository;

    @Inject
    NewImageInteractor(ILogger logger, IClaimITApi iClaimITApi, SubscriptionBag subscriptionBag, IAssetsRepository iAssetsRepository) {
        super(logger, iClaimITApi, subscriptionBag);
    }

    @Override
    public void fetchImageType(long taskId, Listener<TimeTaskImageDetails> listener) {
        // No scheduler is set, so the database read and the JSON parse run on the thread that
        // calls this method, and the listener is called on that same thread.
        Observable.just(taskId)
                .map(it -> {
                    StageTask stageTask = DatabaseHelper.getStageTask(taskId).blockingGet();
                    // If the stored JSON is null, Gson returns null and the following call throws
                    // inside map, which the stream passes to the listener's onError.
                    TimeTaskDetails taskDetails = new Gson().fromJson(stageTask.getTaskDetails(),
                            TimeTaskDetails.class);
                    return taskDetails.getImageDetails();
                })
                .subscribe(listener);
    }

    @Override
    public List<PopupModel> fetchPopups(long taskId) {
        // Unlike the other reads, this one returns directly and blocks the caller until the
        // database Single emits. The TypeToken keeps the element type so Gson builds PopupModel
        // objects rather than plain maps.
        StageTask stageTask = DatabaseHelper.getStageTask(taskId).blockingGet();
        String popupsJson = stageTask.getPopups();
        Type type = new TypeToken<ArrayList<PopupModel>>() {}.getType();
        Gson gson = new Gson();
        List<PopupModel> popupModelList = gson.fromJson(popupsJson, type);
        // A task the server sent without popups keeps none (null): that is an empty list.
        return popupModelList == null ? new ArrayList<>() : popupModelList;
    }

    @Override
    public void updateTask(long taskId, String description, String imageName, boolean showEnroll, DateTime time, Listener<Boolean> listener) {
        // Like fetchImageType, this runs synchronously on the caller's thread. It inserts the
        // image row and waits for it, marks the task updated at time, then re-reads the task so
        // that isCompleted reflects that update, and finally logs the completion.
        Single.just(taskId).map(stageId -> {
            DateTime dateTime = new DateTime();
            java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());
            LocalDate localDate = LocalDate.now();
            // The row takes its date, day and millisecond timestamp from the current clock, not
            // from the time argument, and always uses the STOOL_IMAGES category. blockingFirst
            // waits until the insert emits.
            new ImageUpload(dateTime,localDate,taskId,imageName,
                    description,
                    TimeTaskImageDetails.ImageCategory.STOOL_IMAGES,timestamp.getTime(),
                    showEnroll).insert().toObservable().blockingFirst();
            DatabaseHelper.updateTask(stageId, time);
            StageTask stageTask = DatabaseHelper.getStageTask(taskId).blockingGet();
            DatabaseHelper.storeTaskCompletionLog(taskId,time,iSettingsRepository);
            // The presenter uses this Boolean to choose the next screen.
            return stageTask.isCompleted();
        }).toObservable().subscribe(listener);
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        // Both a pending sync and an update-API call are flagged here; the second flag is set to
        // true whatever needToSync is.
        iSettingsRepository.setNeedToSync(needToSync);
        iSettingsRepository.setNeedToCallUpdateAPI(true);
    }

    @Override
    public void onImageCompress(File actualImage, final Listener<String> listener) {
        // Compression runs on the io scheduler and the resulting path is delivered on the Android
        // main thread, so the listener may touch views.
        mCompressor
                .compressToFileAsFlowable(actualImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedFile -> listener.onNext(compressedFile.getAbsolutePath()), throwable -> {
                    throwable.getStackTrace();
                    listener.onError(throwable);
                });
    }

    @Override
    public void saveImage(String path, String imageFileStr, long id, Listener<Long> listener) {

    }


}

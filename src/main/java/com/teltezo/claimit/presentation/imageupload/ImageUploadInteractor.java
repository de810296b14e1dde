/*
 * Does the image screen's background work. It reads the stored image list for a category, inserts
 * a new image row, marks a task done and logs it, compresses picked files, and writes two flags to
 * the settings repository. Results reach the presenter through Listener subscriptions. The list
 * read and compression run on the IO scheduler and report on the main thread, while saveImage and
 * updateTask add no subscribeOn of their own.
 */
package com.teltezo.claimit.presentation.imageupload;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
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
import java.sql.Timestamp;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ImageUploadInteractor extends BaseInteractor implements ImageUploadContract.Interactor {
    /**
     * Field-injected after construction, like iSettingsRepository, so neither can be used from the
     * constructor.
     */
    @Inject
    Compressor mCompressor;

    @Inject
    ISettingsRepository iSettingsRepository;

    @Inject
    public ImageUploadInteractor(ILogger logger, IClaimITApi iClaimITApi, SubscriptionBag subscriptionBag) {
        super(logger, iClaimITApi, subscriptionBag);
    }

    @Override
    public void fetchUploadList(TimeTaskImageDetails timeTaskImageDetails, Listener<List<ImageUpload>> listener) {
        Observable.just(timeTaskImageDetails)
                .subscribeOn(Schedulers.io())
                .map(imageUpload -> DatabaseHelper.getImageUploadList(timeTaskImageDetails.getImageCategory()).blockingGet())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void saveImage(String imagePath, TimeTaskImageDetails.ImageCategory type, long taskID, Listener<Long> idListener) {
        DateTime dateTime = new DateTime();
        Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());
        // The row holds both a DateTime and a separate millisecond stamp, read from the clock in
        // two steps moments apart.
        ImageUpload data = new ImageUpload(dateTime,
                LocalDate.now(),
                taskID,
                "",
                imagePath, type, timestamp.getTime(), true);
        data.insert().toObservable().subscribe(idListener);
    }

    @Override
    public void updateTask(long taskID, DateTime completionTime, Listener<Boolean> booleanListener) {
        Single.just(taskID)
                .map(c -> {
                    DatabaseHelper.updateTask(taskID, completionTime);
                    StageTask task = DatabaseHelper.getStageTask(taskID).blockingGet();
                    DatabaseHelper.storeTaskCompletionLog(taskID, completionTime, iSettingsRepository);
                    return task.isCompleted();
                })
                .toObservable()
                .subscribe(booleanListener);
    }

    @Override
    public void compressImageFile(File compressedFile, Listener<String> stringListener) {
        // Only items and errors are forwarded. Completion of the Flowable is not passed to the
        // listener.
        mCompressor.compressToFileAsFlowable(compressedFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressed -> stringListener.onNext(compressed.getAbsolutePath()),
                        throwable -> {
                            throwable.getStackTrace();
                            stringListener.onError(throwable);
                        });
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        iSettingsRepository.setNeedToSync(needToSync);
    }

    @Override
    public void setNeedToCallUpdateAPI(boolean needToSync) {
        iSettingsRepository.setNeedToCallUpdateAPI(needToSync);
    }
}

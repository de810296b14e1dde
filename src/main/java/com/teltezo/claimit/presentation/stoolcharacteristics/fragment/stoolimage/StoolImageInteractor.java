/*
 * Compresses an image file off the main thread and reports the compressed file's absolute path
 * back through a Listener. The Compressor arrives by field injection after construction, so
 * compressImageFile depends on that injection having happened first. The constructor only forwards
 * the logger, API and subscription bag to BaseInteractor.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import android.util.Log;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class StoolImageInteractor extends BaseInteractor implements StoolImageContract.Interactor {

    @Inject
    Compressor mCompressor;

    @Inject
    public StoolImageInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag bag) {
        super(logger, claimITApi, bag);
    }

    @Override
    public void compressImageFile(File file, final Listener<String> callback) {

        // Compression runs on the RxJava io scheduler, and both callbacks arrive on the Android
        // main thread, so the listener may update views directly.
        mCompressor.compressToFileAsFlowable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file1 -> callback.onNext(file1.getAbsolutePath()), throwable -> {
                    Log.getStackTraceString(throwable);
                    callback.onError(throwable);
                });
    }
}

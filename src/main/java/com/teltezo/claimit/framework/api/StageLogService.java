/*
 * Drains the queued stage logs as a JobIntentService job: each stored StageLogRequest is sent in
 * turn with a blocking call, the entries whose call throws are collected, and the stored queue is
 * then replaced by just those. The constructor pulls both fields from the app component, so that
 * component must exist before the system creates the service.
 */
package com.teltezo.claimit.framework.api;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.request.StageLogRequest;
import com.teltezo.claimit.presentation.App;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Sends the queued stage and task logs to the server; those that fail stay queued for the next
 * run.
 */
public class StageLogService extends JobIntentService {

    /**
     * JobIntentService requires the same job ID for every enqueue of this class.
     */
    static final int JOB_ID = 1001;

    @Inject
    ISettingsRepository repository;
    @Inject
    IClaimITApi iClaimITApi;

    public StageLogService() {
        App.getAppComponent().inject(this);
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, StageLogService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        List<StageLogRequest> remaining = new ArrayList<>();
        for (StageLogRequest request : repository.getStageLogRequest()) {
            try {
                // Waits for the first emission; an error or an empty stream ends in a
                // RuntimeException, which keeps the entry queued.
                iClaimITApi.onStageLog(request).blockingFirst();
            } catch (RuntimeException e) {
                remaining.add(request);
            }
        }
        // Saves an empty list when every send succeeded.
        repository.saveStageLogRequest(remaining);
    }
}

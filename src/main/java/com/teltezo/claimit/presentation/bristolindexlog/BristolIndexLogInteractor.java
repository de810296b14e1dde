/*
 * Reads a stage task and its current Task record from the local database on behalf of the
 * presenter. The logger, API and subscription bag go up to BaseInteractor; neither method here
 * uses them. Both reads block the calling thread until the query finishes.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;

import javax.inject.Inject;

public class BristolIndexLogInteractor extends BaseInteractor implements BristolIndexLogContract.Interactor {

    @Inject
    public BristolIndexLogInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public StageTask getStageTask(long taskID) {
        // blockingGet waits for the query's result, and an error from it is rethrown to the
        // caller.
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public Task getTask(long taskID) {
        // Same blocking read; whatever comes back, null included, is returned to the presenter
        // unchanged.
        return DatabaseHelper.getTask(taskID).blockingGet();
    }
}

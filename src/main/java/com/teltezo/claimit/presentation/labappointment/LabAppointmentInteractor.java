/*
 * Reads the stage task and the lab appointment for a task id from the local database through
 * static DatabaseHelper calls, on the calling thread.
 */
package com.teltezo.claimit.presentation.labappointment;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import javax.inject.Inject;

public class LabAppointmentInteractor extends BaseInteractor implements LabAppointmentContract.Interactor {

    private final IClaimITApi claimITApi;

    @Inject
    public LabAppointmentInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
        this.claimITApi = claimITApi;
    }

    @Override
    public StageTask getStageTask(long taskID) {

        // blockingGet waits for the database result, so this blocks whatever thread calls it,
        // including the main thread when reached from the activity's onCreate.
        return DatabaseHelper.getStageTask(taskID).blockingGet();

    }

    @Override
    public LabAppointment getLabAppointment(long taskID) {

        // Returned as is; the presenter handles a null result.
        return DatabaseHelper.getLabTask(taskID);
    }
}

/*
 * Supplies the presenter with a stored task by id; the logger, API and subscription bag are only
 * passed through to BaseInteractor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Task;

import javax.inject.Inject;

public class PickAppointmentInteractor extends BaseInteractor implements PickAppointmentDateContract.Interactor {
    @Inject
    public PickAppointmentInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public Task getTask(long id) {
        // blockingGet waits on the caller's thread for the database lookup, so the presenter
        // receives the Task synchronously inside onCreate.
        return DatabaseHelper.getTask(id).blockingGet();
    }
}

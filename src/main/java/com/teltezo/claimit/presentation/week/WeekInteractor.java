/*
 * Answers the week strip's two data questions by calling DatabaseHelper directly, rather than
 * through the injected API or subscription bag.
 */
package com.teltezo.claimit.presentation.week;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;

import java.util.Date;

import javax.inject.Inject;

public class WeekInteractor extends BaseInteractor implements WeekContract.Interactor {
    @Inject
    public WeekInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag bag) {
        super(logger, claimITApi, bag);
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public boolean hasTasks(Date date) {
        // blockingGet waits on the calling thread for the query result; a day counts as having
        // tasks when the returned collection is not empty.
        return !DatabaseHelper.hasTask(date).blockingGet().isEmpty();
    }

    @Override
    public boolean isTrialEnd() {
        // Once this is true, the presenter stops marking days that have tasks.
        return DatabaseHelper.isTrialCompleted();
    }
}

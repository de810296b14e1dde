/*
 * Reads the list screen's data from the local database through DatabaseHelper; the base interactor
 * is built from the injected logger, API and subscription bag.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class ChangeInMedicationListInteractor extends BaseInteractor implements ChangeInMedicationListContract.Interactor {

    @Inject
    public ChangeInMedicationListInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public StageTask getTaskDetails(long taskID) {
        // blockingGet waits on the calling thread for the stage task.
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public void getChangeInMedicationList(long taskID, Listener<List<ChangeInMedicationLog>> listener) {
        // No scheduler is set, so the lookup and the listener's callbacks run synchronously on the
        // thread that calls this method; an exception thrown by the lookup reaches the listener as
        // an error.
        Observable.just(taskID)
                .map(DatabaseHelper::getChangeInMedicationLog)
                .subscribe(listener);
    }
}

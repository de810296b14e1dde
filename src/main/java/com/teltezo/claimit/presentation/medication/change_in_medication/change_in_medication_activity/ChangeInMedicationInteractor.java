/*
 * Reads a StageTask by id and saves a ChangeInMedicationLog for the change-in-medication screen.
 * Both methods block on database calls on the calling thread. Saving also updates the task and
 * marks in the settings repository that the update API needs to be called.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ChangeInMedicationInteractor extends BaseInteractor implements ChangeInMedicationContract.Interactor {
    private final ISettingsRepository repository;

    @Inject
    public ChangeInMedicationInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptions, ISettingsRepository repository) {
        super(logger, api, subscriptions);
        this.repository = repository;
    }

    @Override
    public StageTask getStageTask(long taskID) {
        // blockingGet waits on the caller's thread and rethrows any error from the database call.
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public void saveChangeInMedicationLog(ChangeInMedicationLog changeInMedicationLog, Listener<Long> logListener) {
        // With no scheduler, the map runs synchronously inside subscribe. It inserts the log and
        // waits for its id, then updates the task, then sets the update flag, and the listener
        // receives the id. If a step throws, the later steps are skipped and the listener gets the
        // error.
        Observable.just(changeInMedicationLog).map(changeInMedicationLogModal -> {
            Long id = changeInMedicationLogModal.insert().blockingGet();
            DatabaseHelper.updateTask(changeInMedicationLogModal.getTaskID(), null);
            repository.setNeedToCallUpdateAPI(true);
            return id;
        }).subscribe(logListener);
    }
}

/*
 * Data access for the hospitalization list: loads a task and its non-deleted reports through
 * DatabaseHelper and soft-deletes a report. Each operation runs synchronously on the calling
 * thread, through blockingGet or an Observable with no scheduler, and hands its result to the
 * given Listener.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Reads and soft-deletes the hospitalization reports of a task in the local database.
 */
public class HospitalizationFormListInteractor extends BaseInteractor implements HospitalizationFormListContract.Interactor {

    /**
     * Used only to set the flag that cancels the next update API call.
     */
    private final ISettingsRepository repository;

    @Inject
    public HospitalizationFormListInteractor(ILogger logger, IClaimITApi claimITApi,
                                             SubscriptionBag subscriptionBag,
                                             ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public StageTask getTask(long taskID) {
        // Blocks the calling thread until the database returns the task.
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public void fetchLog(long taskID, Listener<List<HospitalizationFormModel>> listener) {
        // With no scheduler, the list is read and delivered to listener.onNext before fetchLog
        // returns; a database failure reaches listener.onError instead.
        Observable.just(taskID)
                .map(DatabaseHelper::getHospitalizationNonDeletedList)
                .subscribe(listener);
    }

    @Override
    public void onRemoveHospitalization(HospitalizationFormModel model, Listener<Boolean> listener) {
        // Soft delete, as the examination list does: the stamped row is still sent with deleted_at.
        Observable.just(model).map(form -> {
            form.setDeletedAt(new DateTime());
            // Passes false here, while the presenter passes true for time-dependent tasks.
            cancelUpdateAPI(false);
            // The Boolean from update() becomes the value the listener receives; an exception
            // thrown here goes to onError instead.
            return form.update().blockingGet();
        }).subscribe(listener);
    }

    @Override
    public void cancelUpdateAPI(boolean needToUpdate) {
        repository.cancelNextUpdateAPICall(needToUpdate);
    }
}

/*
 * Reads and changes ongoing-exposure entries through DatabaseHelper and model methods. Neither
 * Observable chain sets a scheduler, so the lookup or update runs on the calling thread during
 * subscribe, and the listener is called before the method returns.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class OngoingExposureListInteractor extends BaseInteractor implements OngoingExposureListContract.Interactor {

    @Inject
    ISettingsRepository repository;

    @Inject
    public OngoingExposureListInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public StageTask getTask(long taskId) {
        // Blocks the caller until the stored task has been read.
        return DatabaseHelper.getStageTask(taskId).blockingGet();
    }

    @Override
    public void fetchLog(long id, Listener<List<OngoingExposureModel>> listener) {
        Observable.just(id)
                .map(DatabaseHelper::getExposureList).subscribe(listener);
    }

    @Override
    public void cancelUpdateAPI(boolean value) {
        repository.cancelNextUpdateAPICall(value);
    }

    @Override
    public void onRemoveOngoingExposure(OngoingExposureModel ongoingExposureModel, Listener<Boolean> listener) {
        Observable.just(ongoingExposureModel)
                .map(ongoingExposureModel1 -> {
                    ongoingExposureModel1.setDeletedAt(new DateTime());
                    cancelUpdateAPI(false);
                    return ongoingExposureModel1.update().blockingGet();
                })
                .subscribe(listener);
    }
}

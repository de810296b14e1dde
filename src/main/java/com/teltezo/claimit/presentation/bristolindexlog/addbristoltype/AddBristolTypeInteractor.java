/*
 * Reads the stage task title and saves a stool log for the confirm screen. saveLog does its work
 * off the main thread. It reports the new row id, or any error thrown along the way, to the
 * listener on the main thread.
 */
package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddBristolTypeInteractor extends BaseInteractor implements AddBristolTypeContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public AddBristolTypeInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                                    ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public String getTitle(long taskID) {
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        // A missing stage task gives an empty title rather than null.
        return stageTask == null ? "" : stageTask.getTaskTitle();
    }

    @Override
    public void saveLog(BristolStoolLog log, Listener<Long> listener) {
        Observable.just(log)
                .subscribeOn(Schedulers.newThread())
                .map(bristolStoolLog -> {
                    // Blocks this worker thread until the insert finishes, so the task update and
                    // the flag below only follow an insert that did not throw.
                    Long id = bristolStoolLog.insert().blockingGet();
                    DatabaseHelper.updateTask(bristolStoolLog.getTaskID(), null);
                    // Marks that an update call is due, and this happens before the listener hears
                    // of the success.
                    repository.setNeedToCallUpdateAPI(true);
                    return id;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}

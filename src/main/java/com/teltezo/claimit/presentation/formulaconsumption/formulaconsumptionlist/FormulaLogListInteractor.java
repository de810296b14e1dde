/*
 * Gives the list presenter its data: the task title, read from the database on the calling thread;
 * the task's entries, read on a new thread and delivered on the main thread; and a switch that
 * turns off the stored flag for calling the update API. The settings repository is used only by
 * that switch.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads the formula feeds logged for a task off the main thread.
 */
public class FormulaLogListInteractor extends BaseInteractor implements FormulaLogListContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public FormulaLogListInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                                    ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public String getTitle(long taskID) {
        // blockingGet waits on the calling thread for the stored task; no task gives an empty
        // title rather than null.
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        return stageTask == null ? "" : stageTask.getTaskTitle();
    }

    @Override
    public void getLogs(long taskID, Listener<List<FormulaConsumptionModel>> listener) {
        // The query runs on a fresh thread and the listener is called on the main thread, so it
        // may touch views. A null list from the query reaches the listener as an error, since
        // RxJava's map does not let null values through.
        Observable.just(taskID)
                .subscribeOn(Schedulers.newThread())
                .map(DatabaseHelper::getConsumptionList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void cancelUpdateAPI() {
        // Opening the list alone asks for no upload; a saved feed sets the flag again.
        repository.setNeedToCallUpdateAPI(false);
    }
}

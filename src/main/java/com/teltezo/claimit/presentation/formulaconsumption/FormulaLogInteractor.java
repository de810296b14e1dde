/*
 * Gives the formula presenter blocking reads of the stage task and the task, and saves a
 * FormulaConsumptionModel on a new thread. The row is inserted, the task is updated and the
 * settings flag is set. Then the new row's id reaches the listener on the main thread.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class FormulaLogInteractor extends BaseInteractor implements FormulaLogContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public FormulaLogInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                                ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public StageTask getStageTask(long taskID) {
        // Blocks the caller until the database answers. The presenter calls both getters from its
        // onCreate.
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public Task getTask(long taskID) {
        return DatabaseHelper.getTask(taskID).blockingGet();
    }

    @Override
    public void saveLog(FormulaConsumptionModel model, Listener<Long> listener) {
        Observable.just(model)
                .subscribeOn(Schedulers.newThread())
                .map(formula -> {
                    // The insert must finish before updateTask runs, so the task is only updated
                    // once the feed is stored. An insert error ends the stream and reaches the
                    // listener's onError.
                    Long id = formula.insert().blockingGet();
                    DatabaseHelper.updateTask(formula.getTaskID(), null);
                    repository.setNeedToCallUpdateAPI(true);
                    return id;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}

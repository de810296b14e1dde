/*
 * Serves the list screen from the local database. It gets the title by a blocking lookup on the
 * caller's thread and the logs by a read on a new thread.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class BristolIndexLogListInteractor extends BaseInteractor implements BristolIndexLogListContract.Interactor {

    @Inject
    public BristolIndexLogListInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public String getTitle(long taskID) {
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        // No stage task gives an empty title.
        return stageTask == null ? "" : stageTask.getTaskTitle();
    }

    @Override
    public void getLogs(Listener<List<BristolStoolLog>> listener) {
        // The read runs on a new thread. The result or error reaches the listener on the main
        // thread, where it can update views.
        Observable.fromCallable(DatabaseHelper::getStoolIndexLogs)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}

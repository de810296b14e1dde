/*
 * Loads a task's stool logs through DatabaseHelper.getAllStoolLogs on a new background thread and
 * hands the list to the listener on the Android main thread. The constructor only passes its
 * injected dependencies on to BaseInteractor, and getStoolLogs uses none of them.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Reads a task's stool logs, newest first, off the main thread.
 */
public class StoolListInteractor extends BaseInteractor implements StoolListContract.Interactor {

    @Inject
    public StoolListInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public void getStoolLogs(long taskID, Listener<List<StoolCharacteristicLog>> listener) {
        // The task id is the only item emitted. It is mapped to its log list on the new thread.
        // observeOn then delivers onNext, or onError if the read throws, on the main thread, so
        // the listener can touch views.
        Observable.just(taskID)
                .subscribeOn(Schedulers.newThread())
                .map(DatabaseHelper::getAllStoolLogs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}

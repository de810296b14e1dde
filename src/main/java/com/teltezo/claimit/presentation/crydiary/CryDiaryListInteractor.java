/*
 * Loads a task's cry diary logs off the main thread and clears the settings flag that requests an
 * update call. The repository field is set by member injection after construction, so
 * cancelUpdateAPI depends on that having run first.
 */
package com.teltezo.claimit.presentation.crydiary;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class CryDiaryListInteractor extends BaseInteractor implements CryDiaryListContract.Interactor {

    @Inject
    ISettingsRepository repository;

    @Inject
    public CryDiaryListInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public void getAllLog(long taskID, Listener<List<CryDiaryLog>> listener) {
        // subscribeOn moves the emission of taskID, and so the DatabaseHelper query, onto a new
        // thread; results or a query failure reach the listener on the main thread.
        Observable.just(taskID)
                .subscribeOn(Schedulers.newThread())
                .map(DatabaseHelper::getAllCryDiary)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void cancelUpdateAPI() {
        repository.setNeedToCallUpdateAPI(false);
    }
}

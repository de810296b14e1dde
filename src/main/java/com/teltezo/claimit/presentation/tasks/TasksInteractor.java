/*
 * Supplies the task screen's data from the local database, stored settings and network state.
 * getTasks does its database reads on an IO thread. It picks the active stage, or the most recent
 * stage when none is active, collects that stage's pending tasks, and hands the list to the
 * listener on the Android main thread. The remaining methods delegate synchronously to the
 * settings repository or to NetworkUtil. NetworkUtil is field-injected, so it is set only after
 * construction.
 */
package com.teltezo.claimit.presentation.tasks;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

class TasksInteractor extends BaseInteractor implements TasksContract.Interactor {
    private final ISettingsRepository repository;
    /**
     * Filled by field injection after the constructor has run, so isNetworkAvailable works only on
     * an instance the injector has completed.
     */
    @Inject
    NetworkUtil mNetworkUtil;

    @Inject
    public TasksInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag, ISettingsRepository iSettingsRepository) {
        super(logger, api, subscriptionBag);
        this.repository = iSettingsRepository;
    }

    @Override
    public void getTasks(LocalDate localDate, Listener<List<StageTask>> listener) {
        // The blocking database reads inside map are run on Schedulers.io(). The result is
        // switched to the main thread before it reaches the listener, so listener code may update
        // views. The date value passed in is not used by the lookup.
        Observable.just(localDate)
                .subscribeOn(Schedulers.io())
                .map(localDate1 -> {
                    StageTask activeStageTaskData = DatabaseHelper.getActiveStageName().blockingGet();
                    // Falls back to the most recent stage when no stage is currently active.
                    if (activeStageTaskData == null) {
                        activeStageTaskData = DatabaseHelper.getRecentStageID().blockingGet();
                    }
                    // When neither stage lookup yields a row, an empty list is delivered rather
                    // than an error.
                    List<StageTask> stageTaskList = new ArrayList<>();
                    if (activeStageTaskData != null)
                        stageTaskList.addAll(DatabaseHelper.getStageListPendingTask(activeStageTaskData.getStageID()).blockingGet());
                    return stageTaskList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public TimeTaskImageDetails getImageDetails(StageTask task) {
        // Deserializes the stored details JSON on every call and returns only its image section.
        TimeTaskDetails timeTaskDetails = new Gson().fromJson(task.getTaskDetails(), TimeTaskDetails.class);
        return timeTaskDetails.getImageDetails();
    }

    @Override
    public boolean isTrialOnHold() {
        return repository.isTrialOnHold();
    }

    @Override
    public String getTrialOnHoldMessage() {
        return repository.getTrialOnHoldMessage();
    }

    @Override
    public boolean isDocumentRedirect() {
        return repository.isDocumentRedirect();
    }

    @Override
    public void showRetryError(boolean isConnected) {
        repository.showRetryError(isConnected);
    }

    @Override
    public boolean isNetworkAvailable() {
        return mNetworkUtil.isNetworkConnected();
    }
}

/*
 * Backs the task screen's presenter with two operations: looking up a task and completing it. The
 * lookup is synchronous and holds the caller until the database answers. Completion is wrapped in
 * an Observable and passed to the inherited applyFiltersAndSubscribe, which reports the outcome to
 * the given Listener.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ChatBotInteractor extends BaseInteractor implements ChatBotContract.Interactor {

    /**
     * Used only during completion, both to store the completion log and to raise the need-to-sync
     * flag.
     */
    private final ISettingsRepository repository;

    @Inject
    public ChatBotInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag,
                             ISettingsRepository repository) {
        super(logger, api, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public StageTask getStageTask(long taskId) {
        // blockingGet waits for the database result, so the calling thread is held until the task
        // is read.
        return DatabaseHelper.getStageTask(taskId).blockingGet();
    }

    /**
     * Completes the task (the occurrence of dateTime for a time-dependent task) and logs the
     * completion, as the other task screens do, and marks the data to be synced.
     */
    @Override
    public void completeTask(long taskId, DateTime dateTime, Listener<Boolean> listener) {
        // fromCallable runs nothing until subscription, and an exception from any of the three
        // writes reaches the listener as an error instead of being thrown here.
        Observable<Boolean> observable = Observable.fromCallable(() -> {
            DatabaseHelper.updateTask(taskId, dateTime);
            DatabaseHelper.storeTaskCompletionLog(taskId, dateTime, repository);
            // This is reached only after the task update and its log have both been stored, so a
            // failed write leaves the flag unchanged.
            repository.setNeedToSync(true);
            return true;
        });
        applyFiltersAndSubscribe(observable, listener);
    }
}

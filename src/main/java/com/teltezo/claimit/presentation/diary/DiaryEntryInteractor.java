/*
 * Reads and writes the local diary and the stage task's title for the diary screen. getTitle waits
 * for the stage task lookup. getDiaries hands one day's rows to a listener. saveDiary inserts a
 * row, marks the stage task, raises the sync flag and then reloads that day's rows for the same
 * listener.
 */
package com.teltezo.claimit.presentation.diary;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Diary;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

/**
 * Diary rows are kept on the device only: no upload path exists for them.
 */
public class DiaryEntryInteractor extends BaseInteractor implements DiaryEntryContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public DiaryEntryInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                                ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public String getTitle(long stageId) {
        // Blocks the caller until the lookup finishes; a null task gives an empty title instead of
        // null.
        StageTask stageTask = DatabaseHelper.getStageTask(stageId).blockingGet();
        return stageTask == null ? "" : stageTask.getTaskTitle();
    }

    @Override
    public void getDiaries(LocalDate date, Listener<List<Diary>> listener) {
        // The listener receives the day's rows as a list, and any query error goes to its onError.
        DatabaseHelper.getDiaries(date).queryList().toObservable().subscribe(listener);
    }

    @Override
    public void saveDiary(long stageId, Diary diary, Listener<List<Diary>> listener) {
        // The steps inside map run in order, so the reload sees the new row and the listener gets
        // the refreshed day in one onNext. An exception in any step reaches the listener's onError
        // instead.
        Observable.just(diary)
                .map(entry -> {
                    entry.insert().blockingGet();
                    // The completed task is what the next sync reports for an e-diary.
                    DatabaseHelper.updateTask(stageId, null);
                    repository.setNeedToSync(true);
                    return DatabaseHelper.getDiaries(entry.getDate()).queryList().blockingGet();
                })
                .subscribe(listener);
    }
}

/*
 * Loads a task's test-result forms from the local database and marks single forms deleted, passing
 * each outcome to the Listener it is given. Loading moves to a new thread and delivers on the
 * Android main thread. Removal sets deletedAt, calls cancelNextUpdateAPICall(false) on the
 * settings repository, then waits for the form's update to finish.
 */
package com.teltezo.claimit.presentation.testresultform;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class TestResultListInteractor extends BaseInteractor implements TestResultListContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public TestResultListInteractor(ILogger logger, IClaimITApi api, SubscriptionBag bag, ISettingsRepository repository) {
        super(logger, api, bag);
        this.repository = repository;
    }


    @Override
    public void getTestResultList(long taskId, Listener<List<TestResultForm>> testResultFormListener) {
        // Each call starts a fresh thread for the DatabaseHelper query, and observeOn moves the
        // listener back to the main thread.
        Observable.just(taskId)
                .subscribeOn(Schedulers.newThread())
                .map(DatabaseHelper::getTestFormList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(testResultFormListener);
    }

    @Override
    public void onRemoveTestResult(TestResultForm model, Listener<Boolean> booleanListener) {
        // No schedulers are set, so the update and its wait run on the calling thread, and the
        // listener is invoked before this method returns.
        Observable.just(model)
                .map(detail -> {
                    detail.setDeletedAt(new DateTime());
                    cancelNextUpdateAPICall(false);
                    // blockingGet waits for update's single result, and that Boolean is passed to
                    // the listener.
                    return detail.update().blockingGet();
                })
                .subscribe(booleanListener);
    }

    @Override
    public void cancelNextUpdateAPICall(boolean value) {
        repository.cancelNextUpdateAPICall(value);
    }
}

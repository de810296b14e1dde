/*
 * Supplies the data for the add/edit test-result page: it reads a saved form, reads and parses a
 * task's question list, and writes forms to the local database. Loading the question list,
 * updating and inserting each run their blocking database work inside `map` on a new thread. They
 * then hand the result or error to the caller's `Listener` on the Android main thread.
 * `getTestResultForm` instead runs on the calling thread. The update and insert paths both call
 * `cancelNextUpdateAPICall(false)` on the shared settings repository.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class TestResultAddInteractor extends BaseInteractor implements TestResultAddContract.Interactor {

    /**
     * Used here only for the `cancelNextUpdateAPICall(false)` calls made by the update and insert
     * paths.
     */
    private final ISettingsRepository repository;

    @Inject
    public TestResultAddInteractor(ILogger logger, IClaimITApi api, SubscriptionBag bag, ISettingsRepository repository) {
        // Logger, API client and subscription bag go to the base class; no method here uses them
        // directly.
        super(logger, api, bag);
        this.repository = repository;
    }

    /**
     * Get testing result form data from APP local database
     *
     * @param id testing result form id
     * @param listener request listener
     */
    @Override
    public void getTestResultForm(long id, Listener<TestResultForm> listener) {
        // Synchronous read on the caller's thread, unlike the other methods. A missing row becomes
        // an `onError` with a fixed message rather than a null `onNext`.
        TestResultForm testResultForm = DatabaseHelper.getTestResultForm(id);
        if(testResultForm != null){
            listener.onNext(testResultForm);
        }else{
            listener.onError(new Throwable("Couldn't find the testResultData data."));
        }
    }

    /**
     * Save updated testing result form data into APP local database
     *
     * @param testResultForm updated testing result from data
     * @param listener       request listener
     */
    @Override
    public void updateTestResultForm(TestResultForm testResultForm, Listener<Boolean> listener) {
        // Runs on the caller's thread before the update is scheduled, whereas `saveTestForm` makes
        // the same call on the worker thread only after its insert returns.
        repository.cancelNextUpdateAPICall(false);
        Observable.just(testResultForm)
                .subscribeOn(Schedulers.newThread())
                .map( test -> {
                    // `blockingGet` holds the worker thread until the update finishes. Its result
                    // is the `Boolean` delivered to `onNext`, and an exception thrown here reaches
                    // the listener's `onError`.
                    return test.update().blockingGet();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * Get testing result question list
     *
     * @param id       task id
     * @param listener request listener
     */
    @Override
    public void getQuestionList(long id, Listener<List<Question>> listener) {
        Observable.just(id)
                .subscribeOn(Schedulers.newThread())
                .map( taskID -> {
                    // Blocks the worker thread until the stage task loads; the question
                    // definitions are read from that task's `taskFields` JSON text.
                    StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
                    String taskFields = stageTask.getTaskFields();
                    Gson gson = new Gson();
                    // The anonymous `TypeToken` subclass keeps the element type `Question`, which
                    // a plain `List.class` would lose. If Gson yields null, RxJava 2 rejects a
                    // null from `map` and the listener gets `onError`.
                    List<Question> questions = gson.fromJson(taskFields, new TypeToken<List<Question>>(){}.getType());
                    return questions;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * Save testing result form data into APP local database
     *
     * @param testResultForm testing result from data
     * @param listener       request listener
     */
    @Override
    public void saveTestForm(TestResultForm testResultForm, Listener<Long> listener) {
        Observable.just(testResultForm)
                .subscribeOn(Schedulers.newThread())
                .map( test -> {
                    // The id returned by the insert is what the listener receives in `onNext`.
                    Long id = test.insert().blockingGet();
                    // The owning task, looked up by the form's task id, is updated only after the
                    // form row exists.
                    DatabaseHelper.updateTask(test.getTaskID(), null);
                    repository.cancelNextUpdateAPICall(false);
                    return id;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}

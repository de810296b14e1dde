/*
 * Presenter behind the test result list screen: it relays between the view and the interactor and
 * stores nothing but those two references. onCreate reads the stage task from the database and
 * fills the title and details. fetchList and onDelete run interactor calls and report the outcome
 * through Listener callbacks. Edit and remove events are passed straight to the view.
 */
package com.teltezo.claimit.presentation.testresultform;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestResultListPresenterImpl implements TestResultListContract.Presenter {

    private final TestResultListContract.View view;
    private final TestResultListContract.Interactor interactor;

    public TestResultListPresenterImpl(TestResultListContract.View view,
                                      TestResultListContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long identifier) {
        // blockingGet makes onCreate wait until the database read finishes, so the title and
        // details are set before onCreate returns.
        StageTask task = DatabaseHelper.getStageTask(identifier).blockingGet();
        // For time-dependent tasks the interactor's cancelNextUpdateAPICall is called with true
        // before the screen is filled.
        if (task.isTimeDependent()) {
            interactor.cancelNextUpdateAPICall(true);
        }
        view.setUpTitle(task.getTaskTitle());
        try {
            // The task details are parsed as JSON and passed to setDate; if parsing fails, only
            // the trace is printed and the title stays set.
            JSONObject obj = new JSONObject(task.getTaskDetails());
            view.setDate(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchList(long taskID) {
        // The loaded forms go to setUpList; on failure the error message is shown.
        interactor.getTestResultList(taskID, new Listener<List<TestResultForm>>() {
            @Override
            public void onNext(List<TestResultForm> models) {
                super.onNext(models);
                view.setUpList(models);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onDelete(TestResultForm formModel) {
        // updateList gets the form the caller passed in, whatever Boolean arrives in onNext.
        interactor.onRemoveTestResult(formModel, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                view.updateList(formModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onEdiTestResultList(TestResultForm model) {
        view.onEdiTestResultList(model);
    }

    @Override
    public void onRemoved(TestResultForm formModel) {
        view.onRemoved(formModel);
    }
}

package com.teltezo.claimit.presentation.testresultform.addresult;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;

import java.util.List;

/**
 * Connects the add page to the interactor. A successful update or submit returns the page to the
 * list. Any failure shows the error's message unchanged.
 */
public class TestResultAddPresenterImpl implements TestResultAddContract.Presenter {

    private final TestResultAddContract.View view;
    private final TestResultAddContract.Interactor interactor;

    /**
     * Constructor
     * @param view testing result form page view
     * @param interactor interactor
     */
    TestResultAddPresenterImpl(TestResultAddContract.View view, TestResultAddContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    /**
     * Will be called on view create
     * @param id task ID
     */
    @Override
    public void onCreate(long id) {
        // Blocks the calling thread until the task is read, so the title is set before the
        // questions start loading. The id here is a task id.
        StageTask stageTask = DatabaseHelper.getStageTask(id).blockingGet();
        view.setUpTitle(stageTask.getTaskTitle());
        interactor.getQuestionList(id, new Listener<List<Question>>() {
            @Override
            public void onNext(List<Question> questions) {
                super.onNext(questions);
                view.setData(questions);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Will be called on view create for edit
     * @param id testing result form id
     */
    @Override
    public void onEdit(long id) {
        // The interactor answers this before returning, so the form data is already on the view
        // when onEdit finishes.
        interactor.getTestResultForm(id, new Listener<TestResultForm>() {
            @Override
            public void onNext(TestResultForm testResultForm) {
                super.onNext(testResultForm);
                view.setTestResultFormData(testResultForm);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Updates testing result form data into local APP database
     *
     * @param testResultForm updated testing result form data
     */
    @Override
    public void onUpdate(TestResultForm testResultForm) {
        interactor.updateTestResultForm(testResultForm, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                // The Boolean result is not checked, so any successful completion navigates to the
                // list.
                view.navigateToList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Will be called on submit testing result
     * @param testResultForm testing result fom data
     */
    @Override
    public void onSubmit(TestResultForm testResultForm) {
        interactor.saveTestForm(testResultForm, new Listener<Long>() {
            @Override
            public void onNext(Long id) {
                super.onNext(id);
                // The new form id is not passed to the view.
                view.navigateToList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });

    }

}

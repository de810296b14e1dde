/*
 * Turns view events into interactor calls and routes each result back to the view. onCreate sets
 * the title from the stage task synchronously, then requests the question list, which arrives
 * later. onEdit loads a stored form, onSubmit inserts a new one and onUpdate rewrites an existing
 * one. Every failure from an interactor callback goes to view.showError with the throwable's
 * message.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

public class ExaminationFormPresenterImpl implements ExaminationFormContract.Presenter {

    /**
     * Final and set once in the constructor; the presenter holds no other state.
     */
    private final ExaminationFormContract.View view;
    private final ExaminationFormContract.Interactor interactor;

    public ExaminationFormPresenterImpl(ExaminationFormContract.View view, ExaminationFormContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        // Runs on the calling thread, and a missing task makes getTaskTitle throw straight out of
        // onCreate rather than through a listener.
        StageTask stageTask = interactor.getStageTask(taskID);
        view.setupTitle(stageTask.getTaskTitle());
        // The question list comes back on the main thread through the interactor's observeOn,
        // after onCreate has returned.
        interactor.getQuestionList(taskID, new Listener<List<Question>>() {
            @Override
            public void onNext(@NonNull List<Question> questionList) {
                super.onNext(questionList);
                view.setData(questionList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void showDateDialog(TextView textView) {
        view.showDateDialog(textView);
    }

    @Override
    public void onEdit(long taskID) {
        // The value received here is looked up as a form id by getExaminationForm.
        interactor.getExaminationForm(taskID, new Listener<ExaminationFormModel>() {
            @Override
            public void onNext(@NonNull ExaminationFormModel examinationFormModel) {
                super.onNext(examinationFormModel);
                view.setExaminationData(examinationFormModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onUpdate(ExaminationFormModel examinationFormModel) {
        interactor.updateExaminationForm(examinationFormModel, new Listener<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean isUpdated) {
                super.onNext(isUpdated);
                // Navigates for any emitted value, true or false; only an error keeps the user on
                // the form.
                view.navigateToFormList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onSubmit(ExaminationFormModel examinationFormModel) {
        // The new row id passed to onNext is not used beyond the base listener call; success only
        // triggers navigation.
        interactor.saveExaminationForm(examinationFormModel, new Listener<Long>() {
            @Override
            public void onNext(@NonNull Long id) {
                super.onNext(id);
                view.navigateToFormList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

}

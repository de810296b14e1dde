/*
 * Drives the hospitalization form screen by asking the interactor for data or to store a form, and
 * passing each result or error back to the view through anonymous Listener subclasses. onCreate
 * prepares a new form by setting the title and loading the task's questions, and onEdit loads a
 * saved form. onSubmit and onUpdate both return to the form list once storing succeeds. Each error
 * path shows the throwable's message on the view.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import android.widget.TextView;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

public class HospitalizationFormPresenterImpl implements HospitalizationFormContract.Presenter {
    private final HospitalizationFormContract.View view;
    private final HospitalizationFormContract.Interactor interactor;

    public HospitalizationFormPresenterImpl(HospitalizationFormContract.View view, HospitalizationFormContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }


    @Override
    public void onCreate(long taskId) {
        // Read synchronously, so the title is set before the question list, which arrives later on
        // the main thread.
        StageTask stageTask = interactor.getStageTask(taskId);
        view.setupTitle(stageTask.getTaskTitle());
        interactor.getQuestionList(taskId, new Listener<List<Question>>() {
            @Override
            public void onNext(List<Question> questions) {
                // The base Listener handling runs before the view is updated, in every callback
                // here.
                super.onNext(questions);
                view.setData(questions);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }

    @Override
    public void showDateDialog(TextView view) {
        // Only forwards to the view; the parameter shadows the view field, hence the explicit
        // this.
        this.view.showDateDialog(view);
    }

    @Override
    public void onEdit(long taskId) {
        interactor.getHospitalizationForm(taskId, new Listener<HospitalizationFormModel>() {
            @Override
            public void onNext(HospitalizationFormModel hospitalizationForm) {
                super.onNext(hospitalizationForm);
                view.setHospitalizationData(hospitalizationForm);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }

    @Override
    public void onUpdate(HospitalizationFormModel hospitalizationForm) {
        interactor.updateHospitalizationForm(hospitalizationForm, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean isUpdated) {
                super.onNext(isUpdated);
                // The update result flag is not checked, so any onNext leads back to the list.
                view.navigateToFormList();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }

    @Override
    public void onSubmit(HospitalizationFormModel hospitalizationForm) {
        interactor.saveHospitalizationForm(hospitalizationForm, new Listener<Long>() {
            @Override
            public void onNext(Long rowId) {
                // The new row id is not used; reaching onNext is enough to leave the screen.
                super.onNext(rowId);
                view.navigateToFormList();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }
}

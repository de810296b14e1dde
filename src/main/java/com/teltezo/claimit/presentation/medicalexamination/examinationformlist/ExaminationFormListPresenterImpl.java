/*
 * Presenter for the examination form list: it takes calls from the view, hands data work to the
 * interactor and reports results back through Listener callbacks. onCreate reads a task
 * synchronously and parses its details as JSON. fetchLog wraps a load between showProgress and
 * hideProgress. onDelete asks the interactor to remove a form and changes the list only on
 * success. Edit and removal events are passed straight back to the view.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExaminationFormListPresenterImpl implements ExaminationFormListContract.Presenter {

    private final ExaminationFormListContract.View view;
    private final ExaminationFormListContract.Interactor indexLogListInteractor;

    public ExaminationFormListPresenterImpl(ExaminationFormListContract.View view, ExaminationFormListContract.Interactor indexLogListInteractor) {
        this.view = view;
        this.indexLogListInteractor = indexLogListInteractor;
    }

    @Override
    public void onCreate(long mTaskId) {
        StageTask task = indexLogListInteractor.getTask(mTaskId);
        // For time-dependent tasks the interactor's update API is cancelled before the details are
        // shown. task is used without a null check, so getTask must return a task for the given
        // id.
        if (task.isTimeDependent())
            indexLogListInteractor.cancelUpdateAPI(true);
        try {
            JSONObject json = new JSONObject(task.getTaskDetails());
            view.setData(task.getTaskTitle(), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchLog(long taskId) {
        view.showProgress();
        indexLogListInteractor.fetchLog(taskId, new Listener<List<ExaminationFormModel>>() {
            @Override
            public void onNext(List<ExaminationFormModel> examinationFormModels) {
                super.onNext(examinationFormModels);
                // hideProgress runs in both callbacks, so the progress shown at the start is
                // cleared whether the load succeeds or fails.
                view.hideProgress();
                view.showLog(examinationFormModels);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onDelete(ExaminationFormModel formModel) {
        indexLogListInteractor.onRemoveExamination(formModel, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // The view is updated with the model passed to onDelete, only when the Boolean
                // result reports success.
                if (Boolean.TRUE.equals(success))
                    view.updateList(formModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Delete failures go to view.onError, while fetchLog failures use showError.
                view.onError(e.getMessage());
            }
        });

    }

    @Override
    public void onEditExamination(ExaminationFormModel model) {
        view.onEditExamination(model);
    }

    @Override
    public void onRemoved(ExaminationFormModel model) {
        view.onRemoved(model);
    }
}

/*
 * Presenter of the hospitalization list. It loads the task header on create, fetches the
 * non-deleted reports with a progress indicator shown during the load, passes edit and remove taps
 * back to the view, and after a confirmed removal asks the interactor to soft-delete the row. The
 * view is updated inside the interactor's callbacks.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalizationFormListPresenterImpl implements HospitalizationFormListContract.Presenter {

    private final HospitalizationFormListContract.View view;
    private final HospitalizationFormListContract.Interactor interactor;

    public HospitalizationFormListPresenterImpl(HospitalizationFormListContract.View view,
                                                HospitalizationFormListContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        // The task must exist: a null result makes the next line throw.
        StageTask task = interactor.getTask(taskID);
        // Time-dependent tasks set the cancel flag to true.
        if (task.isTimeDependent())
            interactor.cancelUpdateAPI(true);
        // If taskDetails is not valid JSON, the stack trace is printed and setData is skipped, so
        // neither the title nor the description is set.
        try {
            view.setData(task.getTaskTitle(), new JSONObject(task.getTaskDetails()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchLog(long taskID) {
        view.showProgress();
        interactor.fetchLog(taskID, new Listener<List<HospitalizationFormModel>>() {
            @Override
            public void onNext(List<HospitalizationFormModel> forms) {
                super.onNext(forms);
                // hideProgress runs on both the result path and the error path, so the indicator
                // never stays up after either one.
                view.hideProgress();
                view.showLog(forms);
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
    public void onEditHospitalization(HospitalizationFormModel model) {
        view.onEditHospitalization(model);
    }

    @Override
    public void onRemoved(HospitalizationFormModel model) {
        view.onRemoved(model);
    }

    @Override
    public void onDelete(HospitalizationFormModel model) {
        interactor.onRemoveHospitalization(model, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // Boolean.TRUE.equals treats false and null alike: the row stays on screen and no
                // message is shown.
                if (Boolean.TRUE.equals(success))
                    view.updateList(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }
}

/*
 * Presenter that sits between the ongoing-exposure list screen and its interactor. onCreate loads
 * the stage task and gives its title and parsed details JSON to the view. fetchLog shows progress
 * while the interactor loads the log entries. The edit and remove calls send one entry straight
 * back to the view, while delete goes through the interactor's removal first. Results and errors
 * arrive through Listener callbacks, which either hand data to the view or report the error
 * message on it.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the ongoing-exposure list: the task's texts, its entries, and editing or removing one.
 */
public class OngoingExposureListPresenterImpl implements OngoingExposureListContract.Presenter {

    private final OngoingExposureListContract.View view;
    private final OngoingExposureListContract.Interactor interactor;

    public OngoingExposureListPresenterImpl(OngoingExposureListContract.View view,
                                            OngoingExposureListContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        StageTask task = interactor.getTask(taskID);
        // As in the other form lists, only a time-dependent task cancels the next update call.
        if (task.isTimeDependent()) {
            interactor.cancelUpdateAPI(true);
        }
        try {
            // The task details must parse as a JSON object. If parsing fails, the exception is
            // only printed and setData is not called, so the view gets neither the title nor the
            // details.
            view.setData(task.getTaskTitle(), new JSONObject(task.getTaskDetails()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchLog(long taskId) {
        view.showProgress();
        interactor.fetchLog(taskId, new Listener<List<OngoingExposureModel>>() {
            @Override
            public void onNext(List<OngoingExposureModel> models) {
                super.onNext(models);
                // Progress is hidden before the log is shown, and the error path does the same, so
                // the spinner is cleared on both outcomes.
                view.hideProgress();
                view.showLog(models);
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
    public void onEdit(OngoingExposureModel ongoingExposureModel) {
        view.onEditOngoingExposure(ongoingExposureModel);
    }

    /**
     * onRemove only notifies the view and does not call the interactor, unlike onDelete below.
     */
    @Override
    public void onRemove(OngoingExposureModel ongoingExposureModel) {
        view.onOngoingExposureRemoved(ongoingExposureModel);
    }

    @Override
    public void onDelete(OngoingExposureModel ongoingExposureModel) {
        interactor.onRemoveOngoingExposure(ongoingExposureModel, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean removed) {
                super.onNext(removed);
                // The list update uses the model passed into onDelete, not the Boolean from the
                // interactor, so it runs whatever value arrives.
                view.updateList(ongoingExposureModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }
}

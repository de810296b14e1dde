/*
 * Drives the add and edit screen by asking the interactor for data or writes and turning each
 * listener result into a view call. On create it sets the title and then loads the questions; on
 * edit it fills the form from a stored record. Submit and update go back to the list when they
 * succeed and show the error message otherwise.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

public class OngoingExposureAddPresenterImpl implements OngoingExposureAddContract.Presenter {
    private final OngoingExposureAddContract.View view;
    private final OngoingExposureAddContract.Interactor interactor;
    public OngoingExposureAddPresenterImpl(OngoingExposureAddContract.View view, OngoingExposureAddContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }
    @Override
    public void onCreate(long taskID) {
        // Read synchronously on the calling thread before the title is set; a null task would make
        // getTaskTitle throw.
        final StageTask stageTask = interactor.getStageTask(taskID);
        view.setupTitle(stageTask.getTaskTitle());
        // The list arrives later on the main thread, so the title is always set before the
        // questions.
        interactor.getQuestionList(taskID, new Listener<List<Question>>() {
            @Override
            public void onNext(List<Question> questionList) {
                super.onNext(questionList);
                view.setData(questionList);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }
    @Override
    public void onEdit(long ongoingID) {
        // The interactor answers before this call returns, so the view is filled synchronously.
        interactor.getOnGoingExposure(ongoingID, new Listener<OngoingExposureModel>() {
            @Override
            public void onNext(OngoingExposureModel ongoingExposureModel) {
                super.onNext(ongoingExposureModel);
                view.setOngoingExposureData(ongoingExposureModel);
            }
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }
    @Override
    public void onSubmit(long taskID, OngoingExposureModel ongoingExposureModel) {
        // Any returned id counts as success and leads to navigation; only onError shows a message.
        interactor.saveOngoingExposure(ongoingExposureModel, new Listener<Long>() {
            @Override
            public void onNext(Long value) {
                super.onNext(value);
                view.navigateToOngoingExposureList();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }
    @Override
    public void onUpdate(long ongoingID, OngoingExposureModel ongoingExposureModel) {
        interactor.updateOngoingExposure(ongoingExposureModel, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean isUpdated) {
                super.onNext(isUpdated);
                // Navigates only when the update reports that it was written.
                if (Boolean.TRUE.equals(isUpdated)) {
                    view.navigateToOngoingExposureList();
                } else {
                    view.showError("Ongoing exposure was not updated");
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });
    }
}

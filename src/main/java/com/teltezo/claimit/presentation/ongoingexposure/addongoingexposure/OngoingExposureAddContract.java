/*
 * Defines the three roles of the screen that adds or edits an ongoing exposure. The view shows a
 * task title, a question list, a stored record or an error, and can go back to the list. The
 * presenter reacts to create, edit, submit and update. The interactor loads and stores the data,
 * and the presenter passes each result on to the view.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface OngoingExposureAddContract {
    interface View extends IBaseView {
        void setupTitle(String taskTitle);
        void setData(List<Question> questionList);
        void showError(String errorMessage);
        void setOngoingExposureData(OngoingExposureModel ongoingExposureModel);
        void navigateToOngoingExposureList();
    }
    interface Presenter extends IBasePresenter {
        void onCreate(long taskID);
        void onEdit(long taskID);
        void onSubmit(long taskID, OngoingExposureModel ongoingExposureModel);
        void onUpdate(long taskID, OngoingExposureModel ongoingExposureModel);
    }
    /**
     * Every method except getStageTask answers through a Listener, so callers act in onNext or
     * onError rather than on a return value.
     */
    interface Interactor extends IBaseInteractor {
        StageTask getStageTask(long taskID);
        void getQuestionList(long taskID, Listener<List<Question>> listener);
        void saveOngoingExposure(OngoingExposureModel ongoingExposureModel, Listener<Long> listener);
        void getOnGoingExposure(long ongoingID, Listener<OngoingExposureModel> listener);
        void updateOngoingExposure(OngoingExposureModel model, Listener<Boolean> listener);
    }
}

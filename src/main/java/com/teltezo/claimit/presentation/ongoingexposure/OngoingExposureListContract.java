/*
 * Defines the three roles of the ongoing-exposure list screen. The Presenter receives screen
 * events, the Interactor reads and changes stored entries and reports through Listener callbacks,
 * and the View shows results. The activity implements View and the interactor class implements
 * Interactor.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface OngoingExposureListContract {
    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

        void fetchLog(long taskId);

        void onEdit(OngoingExposureModel ongoingExposureModel);

        void onRemove(OngoingExposureModel ongoingExposureModel);

        void onDelete(OngoingExposureModel ongoingExposureModel);

    }

    interface Interactor extends IBaseInteractor {
        StageTask getTask(long taskId);

        /**
         * Results arrive through the listener rather than as a return value.
         */
        void fetchLog(long taskId, Listener<List<OngoingExposureModel>> listener);

        void cancelUpdateAPI(boolean value);

        /**
         * The listener receives a Boolean outcome of removing the entry.
         */
        void onRemoveOngoingExposure(OngoingExposureModel ongoingExposureModel,Listener<Boolean> listener);
  }

    interface View extends IBaseView {

        void showProgress();

        void hideProgress();

        void showError(String message);

        void setData(String toolbarTitle, JSONObject toolBar);

        void onEditOngoingExposure(OngoingExposureModel ongoingExposureModel);

        void onOngoingExposureRemoved(OngoingExposureModel ongoingExposureModel);

        /**
         * Receives the entry that was removed so the screen can drop it from its list.
         */
        void updateList(OngoingExposureModel ongoingExposureModel);

        void showLog(List<OngoingExposureModel> model);
    }
}

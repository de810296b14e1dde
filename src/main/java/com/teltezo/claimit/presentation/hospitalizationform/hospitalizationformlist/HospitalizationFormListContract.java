package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.json.JSONObject;

/**
 * Contract for the list of hospitalization reports of one task: the view shows them, the presenter
 * handles the edit and remove taps, the interactor reads and soft-deletes the rows.
 */
public interface HospitalizationFormListContract {

    interface View extends IBaseView {

        void showProgress();

        void hideProgress();

        void setData(String taskTitle, JSONObject descriptionJson);

        void showLog(List<HospitalizationFormModel> forms);

        void showError(String message);

        void onEditHospitalization(HospitalizationFormModel model);

        void onRemoved(HospitalizationFormModel model);

        void updateList(HospitalizationFormModel model);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

        void fetchLog(long taskID);

        void onEditHospitalization(HospitalizationFormModel model);

        void onRemoved(HospitalizationFormModel model);

        void onDelete(HospitalizationFormModel model);
    }

    interface Interactor extends IBaseInteractor {

        StageTask getTask(long taskID);

        void fetchLog(long taskID, Listener<List<HospitalizationFormModel>> listener);

        /**
         * Marks the report deleted (deletedAt) and saves it; the row stays so that the deletion
         * is sent to the server.
         */
        void onRemoveHospitalization(HospitalizationFormModel model, Listener<Boolean> listener);

        void cancelUpdateAPI(boolean needToUpdate);
    }
}

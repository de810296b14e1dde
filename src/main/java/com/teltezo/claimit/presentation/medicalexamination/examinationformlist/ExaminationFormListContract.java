/*
 * Defines the three roles of the examination-form list screen. The interactor reads a task and its
 * forms and marks a form as removed, the presenter receives the activity's lifecycle and row
 * events, and the view displays the results. The interactor's fetch and remove results come back
 * through Listener callbacks, while getTask returns its result directly.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.json.JSONObject;

public interface ExaminationFormListContract {
    interface Interactor extends IBaseInteractor {
        /**
         * The implementation waits for the stored task on the calling thread.
         */
        StageTask getTask(long id);

        /**
         * Delivers the forms of the given task that are not marked deleted.
         */
        void fetchLog(long id, Listener<List<ExaminationFormModel>> listener);

        /**
         * The listener receives the result of saving the changed form.
         */
        void onRemoveExamination(ExaminationFormModel model, Listener<Boolean> listener);

        /**
         * Cancels (true) or lets through (false) the next update-API call. onRemoveExamination
         * passes false.
         */
        void cancelUpdateAPI(boolean shouldUpdate);
    }

    interface Presenter extends IBasePresenter {
        void onCreate(long id);

        void fetchLog(long id);

        void onDelete(ExaminationFormModel model);

        void onEditExamination(ExaminationFormModel erLogModel);

        void onRemoved(ExaminationFormModel model);
    }

    interface View extends IBaseView {

        void showProgress();

        void hideProgress();

        void showLog(List<ExaminationFormModel> erLogs);

        void showError(String message);

        void onEditExamination(ExaminationFormModel erLogModel);

        void onRemoved(ExaminationFormModel erLogModel);

        void updateList(ExaminationFormModel model);

        void onError(String msg);

        /**
         * task becomes the screen title, and descriptionJson supplies the header texts and the add
         * button's label, read by key.
         */
        void setData(String task, JSONObject descriptionJson);

    }
}

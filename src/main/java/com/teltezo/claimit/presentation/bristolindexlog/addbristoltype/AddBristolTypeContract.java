package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

public interface AddBristolTypeContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showSummary(String dateTime, String title, String description, String imageURL);

        void navigateToList(StoolIndexModel model);

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {

        /**
         * The model carries the time of the bowel movement and the chosen type.
         */
        void onCreate(StoolIndexModel model);

        void onSave();
    }

    interface Interactor extends IBaseInteractor {

        String getTitle(long taskID);

        /**
         * Stores the log, marks the task done and asks for an upload.
         */
        void saveLog(BristolStoolLog log, Listener<Long> listener);
    }
}

/*
 * Defines the roles of the list screen. The view shows a title, the logs or an error. The
 * presenter is set up with a task id and then asked to fetch. The interactor serves the title and
 * the logs.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface BristolIndexLogListContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showLogs(List<BristolStoolLog> logs);

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

        void fetchLogs();
    }

    interface Interactor extends IBaseInteractor {

        /**
         * Returns the title directly, so it runs on the caller's thread.
         */
        String getTitle(long taskID);

        /**
         * Every stored Bristol log, newest first: the same rows the sync sends for the task.
         */
        void getLogs(Listener<List<BristolStoolLog>> listener);
    }
}

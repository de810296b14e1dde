/*
 * Contract for the cry diary list screen. The activity asks the Presenter to load a task's
 * episodes and to cancel the pending update call. The Presenter answers through View with a title,
 * the episode list or an error message. The Interactor supplies the episodes asynchronously
 * through a Listener.
 */
package com.teltezo.claimit.presentation.crydiary;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface CryDiaryListContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showCryDiaryLogs(List<CryDiaryLog> cryDiaryLogs);

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

        void cancelUpdateAPI();
    }

    interface Interactor extends IBaseInteractor {

        void getAllLog(long taskID, Listener<List<CryDiaryLog>> listener);

        void cancelUpdateAPI();
    }
}

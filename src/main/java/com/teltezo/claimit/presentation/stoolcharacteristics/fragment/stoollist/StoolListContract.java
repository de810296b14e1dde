/*
 * Declares the three roles of the stool log list screen and how they connect. The view asks the
 * presenter to load a task's logs by id. The presenter passes a Listener to the interactor, and
 * the results come back to the view as the log list or as an error message.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface StoolListContract {

    interface View extends IBaseView {

        void showStoolLogs(List<StoolCharacteristicLog> logs);

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);
    }

    interface Interactor extends IBaseInteractor {

        void getStoolLogs(long taskID, Listener<List<StoolCharacteristicLog>> listener);
    }
}

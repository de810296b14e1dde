/*
 * Defines the three roles of the formula-feed list screen. The View shows a title, entries or an
 * error. The Presenter is driven by the activity's onCreate and onResume with a task id. The
 * Interactor supplies the title, loads the entries and clears the update flag.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface FormulaLogListContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showLogs(List<FormulaConsumptionModel> logs);

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

        void fetchLogs(long taskID);
    }

    interface Interactor extends IBaseInteractor {

        String getTitle(long taskID);

        /**
         * Results arrive through the listener rather than a return value, so the call returns
         * before the entries are read.
         */
        void getLogs(long taskID, Listener<List<FormulaConsumptionModel>> listener);

        void cancelUpdateAPI();
    }
}

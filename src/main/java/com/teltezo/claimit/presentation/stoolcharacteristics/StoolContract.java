/*
 * Groups the stool screen's roles: the View can show a task title, the Presenter is started with a
 * task id and an optional DateTime, and the Interactor can clear the pending update-API flag.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import org.joda.time.DateTime;

public interface StoolContract {
    interface View extends IBaseView {
        void showTaskTitle(String title);
    }

    interface Presenter extends IBasePresenter {
        /**
         * dateTime may be null when the launching intent carried no millis extra.
         */
        void onCreate(long id, DateTime dateTime);
    }

    interface Interactor extends IBaseInteractor {
        void cancelUpdateAPI();
    }
}

package com.teltezo.claimit.presentation.bristolindexlog;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface BristolIndexLogContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        /**
         * The days a bowel movement may be logged for; the date field starts on the last one.
         */
        void setDateRange(LocalDate minDate, LocalDate maxDate);

        void setTime(String time);

        void showRequiredError();

        void showInvalidTimeError();

        void navigateToSelectType(StoolIndexModel model);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID, DateTime dateTime);

        void timeSelected(int hour, int minute);

        /**
         * date is "MMM dd, yyyy" and time "hh:mm a", both in English.
         */
        void onNext(String date, String time);
    }

    interface Interactor extends IBaseInteractor {

        StageTask getStageTask(long taskID);

        /**
         * The task's current occurrence, or null for a task that is not time dependent.
         */
        Task getTask(long taskID);
    }
}

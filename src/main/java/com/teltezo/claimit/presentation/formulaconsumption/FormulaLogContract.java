package com.teltezo.claimit.presentation.formulaconsumption;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface FormulaLogContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        /**
         * The days a feed may be logged for; the date field starts on the last one.
         */
        void setDateRange(LocalDate minDate, LocalDate maxDate);

        /**
         * The tag ("start" or "end") comes back in Presenter.timeSelected.
         */
        void showTimePickerDialog(String tag);

        void setStartTime(String time);

        void setEndTime(String time);

        void showRequiredError();

        void showInitialsError();

        void showInvalidTimeError();

        void showError(String message);

        void navigateToList();
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

        void startTimeClicked();

        void endTimeClicked();

        void timeSelected(int hour, int minute, String tag);

        void onSave(LocalDate date, String formulaName, String providedQuantity, String leftQuantity,
                    String initials);
    }

    interface Interactor extends IBaseInteractor {

        StageTask getStageTask(long taskID);

        /**
         * The task's current occurrence, or null for a task that is not time dependent.
         */
        Task getTask(long taskID);

        /**
         * Stores the feed, marks the task done and asks for an upload.
         */
        void saveLog(FormulaConsumptionModel model, Listener<Long> listener);
    }
}

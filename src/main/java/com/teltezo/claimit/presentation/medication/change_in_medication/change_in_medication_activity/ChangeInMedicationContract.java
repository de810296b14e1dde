/*
 * Groups the three roles of the change-in-medication screen. ChangeInMedicationActivity implements
 * View and receives display callbacks from the Presenter. The Presenter receives user actions: a
 * task id on load, the raw field text on submit, and picker values with a format string. The
 * Interactor loads the task record and saves a log, reporting the new row id through a Listener.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface ChangeInMedicationContract {
    interface View extends IBaseView {
        void showError(String msg);

        void showDateError();

        void showTimeError();

        void setSelectedTime(String time);

        void setUpTitle(String title);

        void showDescriptionError();

        void navigateToMessageScreen();

        void setData(String title, String acknowledgeText, String hint);

        void setMinDate(LocalDate minDate);

        void setMaxDate(DateTime maxDate);
    }

    interface Presenter extends IBasePresenter {
        void onCreate(long taskID);

        /**
         * Date, time and description arrive as the text of the fields, not as parsed values.
         */
        void submit(long taskID, String taskTitle, String description, String date, String time);

        void timeSelected(int hour, int min, String format);

        boolean isTimeValid(String selectedTime);
    }

    interface Interactor extends IBaseInteractor {
        StageTask getStageTask(long taskID);

        /**
         * The id of the saved row, or an error, is reported through logListener rather than
         * returned.
         */
        void saveChangeInMedicationLog(ChangeInMedicationLog changeInMedicationLog, Listener<Long> logListener);
    }
}

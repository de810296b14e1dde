/*
 * Declares the three roles of the out-of-service screen: the View the presenter drives, the
 * Presenter that receives the screen's user events and date, and the Interactor that loads and
 * stores entries. Interactor results come back through a Consumer callback holding the full list
 * for the given date, not as return values.
 */
package com.teltezo.claimit.presentation.out_of_service;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.persistance.db.OutOfService;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.joda.time.LocalDate;

public interface OutOfServiceContract {

    interface View extends IBaseView {

        void showOutOfServiceEntries(List<OutOfService> outOfServices);

        void showErrorOnlyToday();

        void showPastEntriesTitle();

        void hidePastEntriesTitle();

        void showNoStartTimeError();

        void showNoEndTimeError();

        void clearInput();

        void showTimePickerDialog(String title);

        void setStartTime(String time);

        void setEndTime(String time);

        void showInvalidTimeError();
    }

    interface Presenter extends IBasePresenter {

        void onCreate(LocalDate localDate);

        void submitClicked(long taskID, String from, String to);

        /**
         * type receives the picker title that OutOfServiceActivity passes back, telling which
         * field the time is for.
         */
        void timeSelected(int hour, int minute, String type);

        void startTimeClicked(String title);

        void endTimeClicked(String title);
    }

    interface Interactor extends IBaseInteractor {

        void getOutOfServiceEntries(LocalDate date, Consumer<List<OutOfService>> callback);

        void insertOutOfService(long taskID, LocalDate date, String from, String to, Consumer<List<OutOfService>> callback);
    }
}

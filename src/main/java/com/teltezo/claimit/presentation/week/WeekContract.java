/*
 * Declares the three roles of the week strip: the view that hosts day cells and reports clicks,
 * the presenter that builds the week from a list of dates, and the interactor that answers task
 * and trial questions.
 */
package com.teltezo.claimit.presentation.week;

import android.content.Context;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.Date;
import java.util.List;

public interface WeekContract {
    interface View extends IBaseView {
        void dayClicked(Date date);

        void addDayView(WeekDay day);

        void removeDays();

        Context getCurrentContext();
    }

    interface Presenter extends IBasePresenter {
        void getDaysOfTheWeek();

        /**
         * existingDays is read only at its first and last entries, as an inclusive day range for
         * the task highlight.
         */
        void getDaysOfTheWeek(List<Date> existingDays);
    }

    interface Interactor extends IBaseInteractor {
        boolean hasTasks(Date date);

        boolean isTrialEnd();
    }
}

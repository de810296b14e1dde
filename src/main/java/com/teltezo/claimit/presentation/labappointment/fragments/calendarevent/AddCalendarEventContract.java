/*
 * Declares the three roles of the add-calendar-event screen: the presenter receives the
 * appointment, task id, calendar id, title and all-day flag. The view gets back either a success
 * flag through calendarEntryAdded or a message through showError.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import androidx.fragment.app.FragmentActivity;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.text.ParseException;

public interface AddCalendarEventContract {
    interface Presenter extends IBasePresenter {
        void addCalendarEvent(FragmentActivity activity, long taskID, AppointmentDetails details,
                              String calendarID, String eventTitle, boolean isAllDay) throws ParseException;
    }

    interface View extends IBaseView {
        void calendarEntryAdded(Boolean aBoolean);

        void showError(String msg);
    }

    /**
     * Adds no operations beyond the base interactor.
     */
    interface Interactor extends IBaseInteractor {
    }
}

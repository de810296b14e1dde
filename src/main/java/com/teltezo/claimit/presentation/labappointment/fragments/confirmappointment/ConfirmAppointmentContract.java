/*
 * Defines the three roles of the confirm-appointment screen: the view shows progress, errors and
 * outcomes, the presenter takes the user's cancel or confirm action for a task, and the interactor
 * performs the confirmation and reports connectivity.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

public interface ConfirmAppointmentContract {

    interface View extends IBaseView {
        void showProgress();
        void hideProgress();
        void showError(String message);
        void appointmentCancelled(AppointmentDetails details);
        void appointmentConfirmed();
        void removeCalendarID(long id);
        void showConnectionError();
    }

    interface Presenter extends IBasePresenter {
        void cancelAppointment(long taskID, AppointmentData appointmentDetails);
        void confirmAppointment(long taskID, AppointmentData appointmentDetails);
    }

    interface Interactor extends IBaseInteractor {
        /**
         * The result is delivered to the listener asynchronously rather than returned, with
         * failures going to the listener's error path.
         */
        void confirmAppointment(long taskID, AppointmentData appointmentDetails, Listener<String> listener);
        boolean isConnected();
    }
}

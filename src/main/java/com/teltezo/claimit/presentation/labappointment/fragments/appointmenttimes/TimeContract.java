/*
 * Groups the three roles of the time-picking screen. The View receives slots, success and error
 * callbacks, and the Presenter takes fetch and create requests from the view. The Interactor
 * carries out the same requests plus confirmation and reports results as strings through a
 * Listener.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import android.app.Activity;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentTimeSlot;
import com.teltezo.claimit.presentation.common.contact.IBaseApIView;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;

import java.util.List;

public interface TimeContract {
    interface View extends IBaseApIView {

        void showError(String error);

        void setSlots(List<AppointmentTimeSlot> slot);

        void appointmentCreated();

        void showProgress();

        void hideProgress();

        void showConnectionError();
    }

    interface Presenter extends IBasePresenter {

        void fetchTimeSlots(AppointmentDetails details);

        void createAppointment(Activity activity, long taskID, AppointmentDetails details);
    }

    interface Interactor extends IBaseInteractor {

        /**
         * The method is void, so results come back through the Listener with a String payload
         * rather than as a return value.
         */
        void fetchTimeSlots(AppointmentDetails details,
                            Listener<String> listener);

        void createAppointment(Activity activity, long taskID, AppointmentDetails details,
                               Listener<String> listener);

        /**
         * Confirmation takes an appointment id string instead of the full details.
         */
        void confirmAppointment(Activity activity, String appointmentId, Listener<String> listener);

        boolean isConnected();
    }
}

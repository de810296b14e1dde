/*
 * Declares the three roles of the appointment screen: the presenter asks the interactor to load an
 * Appointment, then pushes the list, the pending count, progress state and the selected details
 * back to the view. Interactor results arrive through a Listener callback, except the pending
 * count, which is returned synchronously.
 */
package com.teltezo.claimit.presentation.appointment;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.response.AppointmentModel;
import com.teltezo.claimit.framework.persistance.db.Appointment;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface  AppointmentContract {

    interface View extends IBaseView{
        void setAppointmentList(Appointment appointmentList);
        void refreshList(List<AppointmentModel> list);
        void setPendingCounts(int pendingCount);
        void showError(String error);
        void showProgress(boolean showProgress);
        void onDetails(AppointmentModel details);

    }

    interface Presenter extends IBasePresenter{
        void onCreate();
        void onViewDetails(AppointmentModel details);
        void onCompleted(boolean checked);
    }


    interface Interactor extends IBaseInteractor {
        void getAppointment(Listener<Appointment> listener);
        /**
         * Counts pending entries in a list the caller already holds.
         */
        int getPendingCount( List<AppointmentModel> list);

    }
}

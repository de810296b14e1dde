/*
 * Groups the view, presenter and interactor roles of the appointment-created screen. The
 * presenter's onCreate takes a task id and appointment details and answers through the view's
 * setText. The boolean in appointmentCreated carries the user's yes-or-no choice.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

public interface CreateAppointmentContract {

     interface View extends IBaseView{

         void appointmentCreated(boolean flag);

         void showProgress();

         void hideProgress();

         void showError(String appointmentError);

         void setText(String detail);
     }

     interface Presenter extends IBasePresenter{

         void onCreate(long id,AppointmentDetails details);
     }

     interface Interactor extends IBaseInteractor{

     }
}

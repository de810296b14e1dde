/*
 * Declares the three roles of the lab appointment screen. The presenter is started once with a
 * task id, and the interactor looks up the stored stage task and lab appointment for that id. The
 * view receives the title and is told which screen to show: setup details, change or confirm.
 */
package com.teltezo.claimit.presentation.labappointment;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

public interface LabAppointmentContract {
    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

    }

    interface Interactor extends IBaseInteractor {
        StageTask getStageTask(long taskID);

        /**
         * The presenter treats a null result as no appointment yet.
         */
        LabAppointment getLabAppointment(long taskID);

    }


    interface View extends IBaseView {

        void appointmentDetails(AppointmentDetails appointmentDetails);

        void setTitleText(String title);

        void navigateToChangeAppointment(long taskId,AppointmentData appointmentData);

        void navigateToConfirmAppointment(long taskId,AppointmentData appointmentData);


    }
}

/*
 * Declares the roles of the date-picking screen: the presenter starts with a task id and
 * appointment details, reads the task through the interactor, and pushes the allowed dates back to
 * the view.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.Date;
import java.util.List;

public interface PickAppointmentDateContract {
    interface View extends IBaseView {
        void calendarDates(List<Date> dates);
    }

    interface Interactor extends IBaseInteractor {
        Task getTask(long id);
    }

    interface Presenter extends IBasePresenter {
        void onCreate(long taskID,AppointmentDetails details);
    }
}

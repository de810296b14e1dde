/*
 * Chooses which booking acknowledgement text the view shows for a task, based on the locally
 * stored lab appointment for that id.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;

public class CreateAppointmentPresenterImpl implements CreateAppointmentContract.Presenter {
    private final CreateAppointmentContract.View view;
    private final CreateAppointmentContract.Interactor interactor;

    public CreateAppointmentPresenterImpl(CreateAppointmentContract.View view, CreateAppointmentContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }


    @Override
    public void onCreate(long id,AppointmentDetails details) {

        // A missing record, or one without an available requisition form, falls back to
        // getBookingAcknowledge; only a stored record with the form uses getBookingAcknowledge1.
        LabAppointment appointment = DatabaseHelper.getLabTask(id);
        if (appointment != null && appointment.isRequisitionFormAvailable())
            view.setText(details.getBookingAcknowledge1());
        else
            view.setText(details.getBookingAcknowledge());

    }
}

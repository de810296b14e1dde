/*
 * Runs the change-appointment screen's logic by reading stored task and lab-appointment records,
 * asking the interactor for network work, and reporting each result to the view. Local data is
 * read synchronously on the calling thread, while the interactor's results arrive later through
 * Listener callbacks that hide progress before updating the view. Requisition forms come from
 * local storage when present, from the network only when connected, and otherwise produce a
 * connection error.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAppointmentPresenterImpl implements ChangeAppointmentContract.Presenter {

    private final ChangeAppointmentContract.View view;
    private final ChangeAppointmentContract.Interactor interactor;
    private long eventID = 0;

    public ChangeAppointmentPresenterImpl(ChangeAppointmentContract.View view, ChangeAppointmentContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void cancelAppointment(long taskID, AppointmentData appointmentData) {
        // blockingGet waits on the calling thread for the stored task; when the result is null the
        // view is not notified at all.
        StageTask task = DatabaseHelper.getStageTask(taskID).blockingGet();
        if (task != null) {
            try {
                JSONObject jsonObject = new JSONObject(task.getTaskDetails());
                // The task details are a JSON object whose appointmentDetails entry holds the
                // appointment in its own JSON form, which Gson maps to AppointmentDetails.
                AppointmentDetails appointmentDetails = new Gson().fromJson(jsonObject.optString("appointmentDetails"), AppointmentDetails.class);
                // The status is set before the details reach the view, so the receiver sees update
                // rather than whatever status was stored.
                appointmentDetails.setCurrentStatus("update");
                view.appointmentCancelled(appointmentDetails);
            } catch (JSONException e) {
                view.showError(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkRequisitionForm(long taskID, AppointmentData appointmentData) {
        LabAppointment appointment = DatabaseHelper.getLabTask(taskID);
        if (appointment != null && appointment.isRequisitionFormAvailable())
            view.manageRequisitionForm(appointment);
        else if (interactor.isConnected()) {
            // Progress is shown before the request and hidden in both onNext and onError, so each
            // outcome clears it.
            view.showProgress();
            interactor.checkRequisitionForm(taskID, appointmentData, new Listener<LabAppointment>() {
                @Override
                public void onNext(LabAppointment labAppointment) {
                    super.onNext(labAppointment);
                    view.hideProgress();
                    view.manageRequisitionForm(labAppointment);
                }

                @Override
                public void onError(Throwable exception) {
                    super.onError(exception);
                    view.hideProgress();
                    view.showError(exception.getMessage());
                }
            });
        } else
            view.showConnectionError();
    }

    @Override
    public void downloadFile(String formUrl) {
        view.showProgress();
        interactor.downloadFile(formUrl, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                view.hideProgress();
                // The view receives the original URL rather than the Boolean result, which is not
                // inspected.
                view.onFileDownloadComplete(formUrl);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void showRequisitionForm(String formUrl, String formName) {
        view.showPreviewScreen(formUrl, formName);
    }

}

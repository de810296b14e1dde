/*
 * Presenter for confirming or cancelling a lab appointment, passing work between the view and the
 * interactor given at construction. Cancelling reads the stored task details locally and hands the
 * parsed appointment back to the view, marked for modification. Confirming checks connectivity
 * first, then shows progress and lets the interactor's listener move the view to its success or
 * error state.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import android.util.Log;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAppointmentPresenterImpl implements ConfirmAppointmentContract.Presenter {

    private final ConfirmAppointmentContract.View view;
    private final ConfirmAppointmentContract.Interactor interactor;

    public ConfirmAppointmentPresenterImpl(ConfirmAppointmentContract.View view, ConfirmAppointmentContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void cancelAppointment(long id,AppointmentData data) {
        // Key in the task-details JSON whose value is parsed as the appointment.
        String append = "appointmentDetails";
        // blockingGet waits on the calling thread for the database lookup; a null result skips the
        // whole cancel step with no view callback.
        StageTask stageTask = DatabaseHelper.getStageTask(id).blockingGet();
        if (stageTask != null){
            try {
                JSONObject map = new JSONObject(stageTask.getTaskDetails());
                AppointmentDetails details =   new Gson().fromJson(map.optString(append),AppointmentDetails.class);
                details.setCurrentStatus("modify");
                view.appointmentCancelled(details);

            } catch (JSONException e) {
                view.showError(e.getMessage());
                Log.getStackTraceString(e);
            }
        }
    }

    @Override
    public void confirmAppointment(long id, AppointmentData data) {
        if (!interactor.isConnected()){
            view.showConnectionError();
            return;
        }
        // Both listener branches hide progress first, so the spinner shown here is cleared whether
        // the request succeeds or fails.
        view.showProgress();
        interactor.confirmAppointment(id, data, new Listener<String>() {
            @Override
            public void onNext(String t) {
                super.onNext(t);
                view.hideProgress();
                view.appointmentConfirmed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showError(e.getMessage());

            }
        });


    }
}

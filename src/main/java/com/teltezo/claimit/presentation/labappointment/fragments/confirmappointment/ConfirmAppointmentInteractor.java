/*
 * Sends an appointment confirmation to the remote API and, on success, records it in the local
 * lab-appointment and task tables. The request JSON is assembled from the stored token and pin
 * plus the appointment's confirmation id, the network call and database writes run on an io
 * thread, and the outcome is delivered to the listener on the Android main thread. Connectivity
 * checks are delegated to NetworkUtil.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAppointmentInteractor extends BaseInteractor implements ConfirmAppointmentContract.Interactor {

    /**
     * Field-injected after construction, so repository and util are unset inside the constructor
     * and must not be used there.
     */
    @Inject
    ISettingsRepository repository;
    @Inject
    NetworkUtil util;

    private final IClaimITApi api;

    @Inject
    public ConfirmAppointmentInteractor(ILogger log, IClaimITApi api, SubscriptionBag bag) {
        super(log, api, bag);
        this.api = api;
    }

    @Override
    public void confirmAppointment(long taskID, AppointmentData details, Listener<String> listener) {
        JSONObject requestObject = new JSONObject();
        try {
            Token token = repository.getToken();
            requestObject.put("uuid", repository.getParticipatePin());
            requestObject.put("access_token", token.getAccessToken());
            requestObject.put("confirmationid", details.getResponse().getConfirmationID());
            requestObject.put("task_id", taskID);
            requestObject.put("status", "confirmed");
            // The timestamp uses the device's current time with the pattern year-month-day
            // hours-minutes-seconds on a 24-hour clock.
            requestObject.put("confirmed_date", new DateTime().toString("yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // subscribeOn moves the request and the map step, including its blocking database update,
        // onto the io scheduler; observeOn then switches only the listener callbacks to the main
        // thread.
        api.confirmAppointment(requestObject.toString()).subscribeOn(Schedulers.io()).
                map(response -> {
                    JSONObject object = new JSONObject(response);
                    // A missing status field counts as failure.
                    if (object.optBoolean("status")) {
                        LabAppointment appointment = DatabaseHelper.getLabTask(taskID);
                        JSONObject data = object.getJSONObject("data");
                        appointment.setStatus("confirmed");
                        appointment.setConfirmDate(data.optString("confirmed_date"));
                        appointment.setQuestConfirmationID(data.optString("quest_confirmation_id"));
                        // blockingGet waits for the stored update to finish before the task entry
                        // is updated and the listener is told of success.
                        appointment.update().blockingGet();
                        DatabaseHelper.updateTask(taskID, null);
                        // The mapped value is only a success signal.
                        return "";
                    } else {
                        // On failure the error text reaches the listener's onError, on the main
                        // thread, and onNext is not called.
                        throw new Exception(object.getString("errors"));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    @Override
    public boolean isConnected() {
        return util.isNetworkConnected();
    }
}

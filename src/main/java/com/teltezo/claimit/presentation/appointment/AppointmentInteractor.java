/*
 * Loads the current participant's appointments from the API and counts the pending ones.
 * getAppointment reads the access token and participate pin from the settings repository and runs
 * the request on the io scheduler. It then parses the JSON body's data object into an Appointment
 * with Gson and delivers it to the listener on the Android main thread. getPendingCount runs
 * synchronously on the caller's thread.
 */
package com.teltezo.claimit.presentation.appointment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.response.AppointmentModel;
import com.teltezo.claimit.framework.persistance.db.Appointment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentInteractor extends BaseInteractor implements AppointmentContract.Interactor {

    private ISettingsRepository repository;

    @Inject
    public AppointmentInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                          ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);

        this.repository = repository;
    }

    @Override
    public void getAppointment(Listener<Appointment> listener) {
        // A token must already be stored; its access token and the pin are both sent with the
        // request.
        Token token = repository.getToken();
        String upid = repository.getParticipatePin();
        claimITApi.getAppointment(token.getAccessToken(), upid)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        // A false or missing "status" skips parsing and falls through to null, which
                        // ends in an error; malformed JSON reaches the listener as its own error.
                        if (object.optBoolean("status")) {
                            // Date fields must match this pattern; a date in another form fails
                            // the Gson parse, and that error reaches the listener.
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

                            Appointment appointmentModel = gson.fromJson(object.optJSONObject("data").toString(), Appointment.class);

                            return  appointmentModel;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        throw e;
                    }

                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public int getPendingCount(List<AppointmentModel> list) {
        // Keeps entries whose status equals PENDING and returns their count; for example, five
        // entries with two pending give 2. Every entry needs a non-null status. blockingGet
        // returns at once because fromIterable emits synchronously.
        return Observable.fromIterable(list)
                .filter(appointmentModel -> appointmentModel.getStatus().equals(AppointmentModel.AppointmentStatus.PENDING))
                .toList()
                .blockingGet().size();
    }


}

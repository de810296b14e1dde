/*
 * Does the network and storage work for the change-appointment screen on the io scheduler and
 * hands results to a Listener on the Android main thread. checkRequisitionForm sends the stored
 * participant pin, the access token and the appointment's confirmation id. It then reads the reply
 * and records on the task's stored LabAppointment whether a requisition file URL came back.
 * downloadFile saves a PDF through Utils.downloadPDF and reports success as a boolean. repository
 * and util are field-injected, so they are set only after construction.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import android.text.TextUtils;
import android.util.Log;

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
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeAppointmentInteractor extends BaseInteractor implements ChangeAppointmentContract.Interactor {

    private final IClaimITApi api;

    @Inject
    ISettingsRepository repository;

    @Inject
    NetworkUtil util;

    @Inject
    ChangeAppointmentInteractor(ILogger logger, IClaimITApi api, SubscriptionBag bag) {
        super(logger, api, bag);
        this.api = api;
    }

    @Override
    public void checkRequisitionForm(long taskId, AppointmentData details, Listener<LabAppointment> listener) {

        // If building the request body throws a JSONException, the error is only printed and the
        // request still goes out with whatever params were added before it.
        JSONObject params = new JSONObject();
        try {

            Token token = repository.getToken();
            params.put("uuid", repository.getParticipatePin());
            params.put("access_token", token.getAccessToken());
            params.put("confirmation_id", details.getResponse().getConfirmationID());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        api.getAppointmentDetailsByConfirmation(params.toString())
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    try {
                        JSONObject body = new JSONObject(s);
                        // The stored record is updated only when respcode equals "200" in any
                        // letter case and a stored task exists. An empty or missing
                        // requisition_file marks the form unavailable and stores the empty URL.
                        if (body.optString("respcode").equalsIgnoreCase("200")) {
                            JSONObject jsonObject = body.getJSONObject("appointment");
                            String pdf = jsonObject.optString("requisition_file");

                            LabAppointment form = DatabaseHelper.getLabTask(taskId);
                            if (form != null) {
                                form.setRequisitionFormAvailable(!TextUtils.isEmpty(pdf));
                                form.setRequisitionFormURL(pdf);
                                // blockingGet waits on this io thread for the database update, so
                                // the returned form matches what was saved.
                                form.update().blockingGet();
                                return form;
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply ends the stream with an error that reaches the
                        // listener instead of a value.
                        throw e;
                    }
                    // Every other parsed reply returns an empty LabAppointment, because RxJava 2 does not
                    // allow map to return null; the fragment then shows no form.
                    return new LabAppointment();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void downloadFile(String pdfPath, Listener<Boolean> listener) {

        Observable.just(pdfPath)
                .subscribeOn(Schedulers.io())
                .map(s -> {

                    try {
                        // Any exception during the download becomes a false result, so the
                        // listener always gets a value rather than an error.
                        Utils.downloadPDF(s, null);
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                        return false;
                    }
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public boolean isConnected() {
        return util.isNetworkConnected();
    }
}

/*
 * Drives the appointment-time screen. Every action first checks connectivity, then shows progress,
 * calls the interactor, and hides progress when the response arrives. The string response is
 * parsed as JSON, and its "respcode" field decides the outcome. Fetching slots hands a list to the
 * view. Creating an appointment chains into the confirmation lookup; the interactor persists the
 * appointment there, and the view is then told the appointment was created. Failures show
 * "respmessage", the JSONException message, or are passed to the inherited error handler.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.interactor.BasePresenter;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentTimeSlot;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimePresenterImpl extends BasePresenter implements TimeContract.Presenter {

    private final TimeContract.View view;
    private final TimeContract.Interactor interactor;

    /**
     * JSON keys read from server responses. "confirmationid" is read both inside the "appointment"
     * object and at the top level of a 409 response.
     */
    private static final String CONFIRMATION_ID = "confirmationid";
    private static final String RESPONSE_MESSAGE = "respmessage";
    private static final String RESPONSE = "respcode";

    TimePresenterImpl(TimeContract.View view, TimeContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void fetchTimeSlots(AppointmentDetails details) {
        // When offline, the method returns before any progress indicator appears, so the view only
        // sees the connection error.
        if (!interactor.isConnected()) {
            view.showConnectionError();
            return;
        }
        view.showProgress();
        interactor.fetchTimeSlots(details, new Listener<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Progress is hidden before parsing, so it is cleared whether the response
                // succeeds, fails or cannot be parsed.
                view.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String responseCode = jsonObject.optString(RESPONSE);
                    if (responseCode.equalsIgnoreCase("200")) {
                        // A "200" response is expected to hold the slots at schedule.date.slot.
                        // Gson maps that array onto a List through the TypeToken.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("schedule")
                                .getJSONObject("date");
                        List<AppointmentTimeSlot> list = new Gson()
                                .fromJson(jsonObject1.optJSONArray("slot")
                                        .toString(), new TypeToken<List<AppointmentTimeSlot>>() {
                                }.getType());
                        view.setSlots(list);
                    } else {
                        // getString throws JSONException if "respmessage" is absent. The catch
                        // below then shows that exception's message instead.
                        String message = jsonObject.getString(RESPONSE_MESSAGE);
                        view.showError(message);
                    }

                } catch (JSONException e) {
                    view.showError(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showError(e.getMessage());
                Log.getStackTraceString(e);
            }
        });
    }

    /**
     * A "200" response takes the confirmation id from the nested "appointment" object. A "409"
     * response continues with a top-level confirmation id when one is present and non-empty. Any
     * other code, or a 409 without an id, shows the server's message.
     */
    @Override
    public void createAppointment(Activity context, long taskid, AppointmentDetails details) {
        if (!interactor.isConnected()) {
            view.showConnectionError();
            return;
        }
        view.showProgress();
        interactor.createAppointment(context, taskid, details, new Listener<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                view.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String responseCode = jsonObject.optString(RESPONSE);
                    if (responseCode.equalsIgnoreCase("200")) {
                        JSONObject appointment = jsonObject.getJSONObject("appointment");
                        String confirmationid = appointment.getString(CONFIRMATION_ID);
                        // Progress was just hidden. confirmationAppointment shows it again for the
                        // second request.
                        confirmationAppointment(context, confirmationid);
                    } else if (jsonObject.optString(RESPONSE).equalsIgnoreCase("409")) {
                        if (jsonObject.has(CONFIRMATION_ID) && !TextUtils.isEmpty(jsonObject.optString(CONFIRMATION_ID))) {
                            confirmationAppointment(context, jsonObject.getString(CONFIRMATION_ID));
                        } else
                            view.showError(jsonObject.getString(RESPONSE_MESSAGE));

                    } else {
                        view.showError(jsonObject.getString(RESPONSE_MESSAGE));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.hideProgress();
                // Transport errors from the create request go to the inherited handelError along
                // with the view.
                handelError(t, view);
            }
        });
    }

    /**
     * Second step after creation. On a "200" response, the interactor's doOnNext has already saved
     * the appointment, so appointmentCreated is called after the row is written.
     */
    private void confirmationAppointment(Activity context, String confirmationId) {
        if (!interactor.isConnected()) {
            view.showConnectionError();
            return;
        }
        view.showProgress();
        interactor.confirmAppointment(context, confirmationId, new Listener<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                view.hideProgress();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String responseCode = jsonObject.optString(RESPONSE);
                    if (responseCode.equalsIgnoreCase("200")) {
                        view.appointmentCreated();
                    } else {
                        String message = jsonObject.getString(RESPONSE_MESSAGE);
                        view.showError(message);
                    }

                } catch (JSONException e) {
                    view.showError(e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                handelError(e, view);
            }
        });
    }
}

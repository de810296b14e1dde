/*
 * Builds the JSON request bodies for the lab-appointment endpoints (slot lookup, create or modify,
 * confirmation lookup) and sends each one through the API. Each request runs on the RxJava io
 * scheduler, and its result is delivered to a Listener on the Android main thread. Every body
 * carries the participant pin as "uuid" and the stored token's access token. createAppointment
 * chooses between a modify request and a create request, based on the stored LabAppointment for
 * the task and the status in the details. confirmAppointment, on a "200" response, writes the
 * appointment to the database before the listener sees it. The repository and util fields are set
 * by member injection after the constructor runs, so they are null inside the constructor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeInteractor extends BaseInteractor implements TimeContract.Interactor {

    /**
     * Source of the participant pin and the Token used in every request body. It is set after
     * construction, so it must not be read from the constructor.
     */
    @Inject
    ISettingsRepository repository;
    /**
     * Connectivity checker that isConnected delegates to. The presenter calls isConnected before
     * each request.
     */
    @Inject
    NetworkUtil util;

    /**
     * Holds the API passed to the constructor. fetchTimeSlots goes through this field, while the
     * other requests use the inherited claimITApi.
     */
    private final IClaimITApi api;


    @Inject
    public TimeInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
        api = claimITApi;
    }

    /**
     * Sends {uuid, access_token, appointmentData:{activity_id "1", first_available "Y", fromdate,
     * todate, locations:{location:{site_code, site_id}}}}. fromdate and todate are both set to the
     * same local date, so the query covers one day.
     */
    @Override
    public void fetchTimeSlots(AppointmentDetails details, Listener<String> callback) {
        JSONObject object = new JSONObject();
        try {
            Token token = repository.getToken();
            object.put("uuid", repository.getParticipatePin());
            object.put("access_token", token.getAccessToken());

            JSONObject apointment = new JSONObject();
            apointment.put("activity_id", "1");
            apointment.put("first_available", "Y");
            apointment.put("fromdate", details.getLocalDate());
            apointment.put("todate", details.getLocalDate());
            JSONObject locations = new JSONObject();
            JSONObject location = new JSONObject();
            location.put("site_code", details.getModel().getSiteCode());
            location.put("site_id", details.getModel().getLocationID());
            locations.put("location", location);
            apointment.put("locations", locations);
            object.put("appointmentData", apointment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Running on io and observing on the main thread means the listener's callbacks can touch
        // the view directly.
        api.getAvailableAppointment(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Chooses the request from the stored row and the status, compared case-insensitively. With a
     * stored row and status "Update", a modify body of type "update" is sent. With status
     * "MODIFY", the type is "modify". With any other status, or with no stored row, a create body
     * is sent.
     */
    @Override
    public void createAppointment(Activity context, long taskid, AppointmentDetails details, Listener<String> callback) {
        LabAppointment appointment = DatabaseHelper.getLabTask(taskid);
        Observable<String> request;
        // If appointment is null, the check short-circuits, so getCurrentStatus is not read in the
        // first two branches.
        if (appointment != null && details.getCurrentStatus().equalsIgnoreCase("update")) {
            String body = getModifyRequest(details, appointment, "update");
            request = claimITApi.modifyAppointment(body);
        } else if (appointment != null && details.getCurrentStatus().equalsIgnoreCase("modify")) {
            String body = getModifyRequest(details, appointment, "modify");
            request = claimITApi.modifyAppointment(body);
        } else {
            // appointment may be null here. getRequestBody then leaves type empty and sends blank
            // QR tokens.
            String body = getRequestBody(taskid, details, appointment);
            request = claimITApi.createAppointment(body);
        }
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);


    }

    /**
     * Asks the server for the full appointment by confirmation id. The body is {uuid,
     * access_token, confirmation_id}.
     */
    @Override
    public void confirmAppointment(Activity context, String confirmationId, Listener<String> callback) {

        JSONObject object = new JSONObject();
        try {
            Token token = repository.getToken();
            object.put("uuid", repository.getParticipatePin());
            object.put("access_token", token.getAccessToken());
            object.put("confirmation_id", confirmationId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // doOnNext sits after observeOn, so saveAppointment runs on the main thread and blocks
        // until the database write finishes. The write is done before the listener's onNext runs.
        // An exception thrown inside it reaches the listener's onError instead.
        claimITApi.getAppointmentDetailsByConfirmation(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.optString("respcode");
                        // Only a "200" response is persisted. Any other response reaches the
                        // listener unchanged.
                        if (success.equalsIgnoreCase("200")) {
                            Gson gson = new Gson();
                            // Gson maps the whole response object onto AppointmentData. That
                            // object is what saveAppointment stores as JSON.
                            AppointmentData appointmentData = gson.fromJson(jsonObject.toString(), AppointmentData.class);
                            saveAppointment(context, appointmentData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                })
                .subscribe(callback);
    }


    /**
     * Builds {uuid, access_token, type, appointmentData:{confirmationid, date, time, site_code}}.
     * The confirmation id is taken from the JSON that saveAppointment stored in the row. The time
     * is the slot's hour and minute joined with a colon as returned, with no padding added.
     */
    private String getModifyRequest(AppointmentDetails details, LabAppointment labAppointment, String type) {

        JSONObject object = new JSONObject();
        Token token = repository.getToken();
        Gson gson = new Gson();
        // This parse runs outside the try and dereferences labAppointment. Both callers reach it
        // only when a stored row exists.
        AppointmentData data = gson.fromJson(labAppointment.getAppointmentDetails(), AppointmentData.class);
        try {
            object.put("uuid", repository.getParticipatePin());
            object.put("access_token", token.getAccessToken());
            object.put("type", type);
            JSONObject appointment = new JSONObject();
            appointment.put("confirmationid", data.getResponse().getConfirmationID());
            appointment.put("date", details.getLocalDate());
            appointment.put("time", details.getSlot().getHour() + ":" + details.getSlot().getMin());
            appointment.put("site_code", details.getModel().getSiteCode());

            object.put("appointmentData", appointment);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Builds the create body, including task_id, the fixed activity, service and version fields,
     * and the patient block taken from the Token. type is empty when no row is stored. Otherwise
     * it is the current status, which here is neither "update" nor "modify".
     */
    private String getRequestBody(long taskid, AppointmentDetails details, LabAppointment labAppointment) {
        JSONObject object = new JSONObject();
        String appointmentId = "";
        String type = "";
        if (labAppointment != null) {
            type = details.getCurrentStatus();
        }
        try {
            Token token = repository.getToken();
            object.put("uuid", repository.getParticipatePin());
            object.put("access_token", token.getAccessToken());
            object.put("type", type);
            object.put("task_id", taskid);

            JSONObject apointment = new JSONObject();
            apointment.put("activity_id", "1");
            apointment.put("date", details.getLocalDate());
            apointment.put("time", details.getSlot().getHour() + ":" + details.getSlot().getMin());
            apointment.put("site_code", details.getModel().getSiteCode());
            apointment.put("site_id", details.getModel().getLocationID());
            apointment.put("labcard_status", "false");
            apointment.put("facilities_service_id", "PHLEBOTOMY");
            apointment.put("_version", "1.0");
            {

                JSONObject patient = new JSONObject();
                patient.put("lastname", token.getLastName());
                patient.put("firstname", token.getFirstName());
                patient.put("phone", token.getPhone());
                patient.put("email", token.getEmail());
                patient.put("birth_date", token.getDateOfBirth());
                patient.put("external_id", "");
                patient.put("survey0", "YES");
                patient.put("survey1", "NO");
                patient.put("remindViaPhone", "YES");
                apointment.put("patient", patient);
            }

            // When a stored row exists, its short and long QR tokens are copied from the saved
            // appointment JSON, so they carry over into the new request. Without a stored row,
            // both fields stay blank.
            JSONObject qrData = new JSONObject();

            String longQRToken = "";
            // A non-empty type can only come from a non-null labAppointment, so the dereference
            // below is reached only with a stored row. TextUtils.isEmpty also covers a null
            // status.
            if (!TextUtils.isEmpty(type)) {
                Gson gson = new Gson();
                AppointmentData data = gson.fromJson(labAppointment.getAppointmentDetails(), AppointmentData.class);
                appointmentId = data.getResponse().getShortQrToken();
                longQRToken = data.getResponse().getLongQrToken();

            }
            qrData.put("shortQRToken", appointmentId);
            qrData.put("longQRToken", longQRToken);
            apointment.put("qr_data", qrData);

            object.put("appointmentData", apointment);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Delegates to the injected NetworkUtil, so util must be injected before this is called.
     */
    @Override
    public boolean isConnected() {
        return util.isNetworkConnected();
    }


    /**
     * Parses appointmentStart with the pattern "E, dd MMM yyyy HH:mm:ss Z". The offset in the text
     * fixes the instant, and the formatter's zone, the location's timezone ID, sets the fields the
     * DateTime is shown in. The timestamp stores epoch millis. The "yyyy-MM-dd HH:mm" strings
     * therefore show the location's local wall time.
     */
    private void saveAppointment(Activity context, AppointmentData appointmentData) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("E, dd MMM yyyy HH:mm:ss Z");
        DateTime dateTime = formatter
                .withZone(DateTimeZone.forID(appointmentData.getLocationsModel().getTimezone()))
                .parseDateTime(appointmentData.getResponse().getAppointmentStart());
        appointmentData.setTimestamp(dateTime.getMillis());
        appointmentData.setDateTime(dateTime.toString("yyyy-MM-dd HH:mm"));
        // A task id that is not numeric throws NumberFormatException, which RxJava routes to the
        // listener's onError.
        long taskid = Long.valueOf(appointmentData.getResponse().getTaskID());
        Gson gson1 = new Gson();
        String json = gson1.toJson(appointmentData);
        LabAppointment appointment = DatabaseHelper.getLabTask(taskid);
        // Updating an existing row first deletes its calendar event, when the calendar id is
        // nonzero, then overwrites the stored details, status and time. The requisition form is
        // flagged as available exactly when its URL is non-empty.
        if (appointment != null) {
            if (appointment.getCalendarID() != 0)
                removeCalendarID(context, appointment.getCalendarID());
            appointment.setAppointmentDetails(json);
            appointment.setStatus("created");
            appointment.setAppointmentDateTime(dateTime.toString("yyyy-MM-dd HH:mm"));
            String url = appointmentData.getResponse().getRequisitionFile();
            boolean available = !TextUtils.isEmpty(url);
            appointment.setRequisitionFormAvailable(available);
            appointment.setRequisitionFormURL(url);

            // blockingGet waits for the update to complete before the response moves on to the
            // listener.
            Boolean id = appointment.update().blockingGet();
        } else {
            String url = appointmentData.getResponse().getRequisitionFile();
            // No row exists for this task yet, so one is created with the same fields and then
            // inserted, with the call blocking until the insert completes.
            appointment = new LabAppointment(taskid, json, dateTime.toString("yyyy-MM-dd HH:mm"), 0, !TextUtils.isEmpty(url));
            appointment.setRequisitionFormURL(url);
            appointment.setStatus("created");
            Long id = appointment.insert().blockingGet();
        }

    }

    /**
     * Deletes the event with this id from CalendarContract.Events through the activity's
     * ContentResolver. Any exception, such as a SecurityException when calendar permission is
     * missing, is caught, so saving still completes.
     */
    private void removeCalendarID(Activity context, long calendarId) {
        try {
            Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarId);
            context.getContentResolver().delete(deleteUri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

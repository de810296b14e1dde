/*
 * Decides the first lab appointment screen for a task. It loads the stage task and the stored lab
 * appointment and sets the title. A created appointment then goes to the confirm or change screen
 * by date. Otherwise the appointment details are parsed out of the task's JSON and the setup
 * screen is shown.
 */
package com.teltezo.claimit.presentation.labappointment;

import com.google.gson.Gson;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class LabAppointmentPresenterImpl implements LabAppointmentContract.Presenter {

    private final LabAppointmentContract.View view;
    private final LabAppointmentContract.Interactor interactor;

    public LabAppointmentPresenterImpl(LabAppointmentContract.View view, LabAppointmentContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {

        StageTask stageTask =  interactor.getStageTask(taskID);
        LabAppointment labAppointment = interactor.getLabAppointment(taskID);

        // With no stage task nothing is shown at all, not even the title.
        if (stageTask != null) {
            String data = stageTask.getTaskDetails();
            try {
                view.setTitleText(stageTask.getTaskTitle());
                // The status match ignores case; a null appointment or any other status falls
                // through to the setup screen.
                if (labAppointment != null && labAppointment.getStatus().equalsIgnoreCase("created")){
                    //appointment can still be changed if it is after today, or today before 9 o'clock
                    String appointmentDate = labAppointment.getAppointmentDateTime();

                    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
                    // The stored time must match "yyyy-MM-dd HH:mm"; a mismatch throws an
                    // unchecked exception that the JSONException handler does not catch.
                    LocalDate appointmentLocalDate = dateTimeFormatter.parseDateTime(appointmentDate).toLocalDate();
                    Gson  gson = new Gson();
                    AppointmentData appointmentData =gson.fromJson(labAppointment.getAppointmentDetails(),AppointmentData.class);

                    // Uses the device's current hour, not the appointment's. Today with the clock
                    // at 10 goes to confirm and today at 8 goes to change. Yesterday at 8 reaches
                    // the next branch and also confirms, and tomorrow always goes to change.
                    if ((appointmentLocalDate.isEqual(LocalDate.now()) || appointmentLocalDate.isBefore(LocalDate.now())) && new DateTime().getHourOfDay()>=9)
                        view.navigateToConfirmAppointment(taskID,appointmentData);
                    else if (appointmentLocalDate.isBefore(LocalDate.now())) {
                        view.navigateToConfirmAppointment(taskID, appointmentData);
                    }
                    else
                        view.navigateToChangeAppointment(taskID,appointmentData);
                }
                else {
                    //initial screen for appointment details
                    JSONObject appointmentJSON = new JSONObject(data);
                    Gson gson = new Gson();
                    AppointmentDetails appointmentDetails = gson.fromJson(appointmentJSON.optString("appointmentDetails"), AppointmentDetails.class);
                    view.appointmentDetails(appointmentDetails);

                }


            } catch (JSONException e) {
                // Malformed task JSON ends here, leaving the activity without a fragment.
                e.printStackTrace();
            }

        }
    }
}

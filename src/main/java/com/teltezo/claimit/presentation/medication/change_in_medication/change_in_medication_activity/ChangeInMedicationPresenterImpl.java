/*
 * Runs the form for logging a change in medication: onCreate loads the task and its stage details
 * to set the date range, title and texts, timeSelected formats a picked time, and submit validates
 * the date, time and description before saving a log through the interactor. submit reads minDate,
 * which only onCreate sets and only when the task exists, so onCreate must run first.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeInMedicationPresenterImpl implements ChangeInMedicationContract.Presenter {

    private final ChangeInMedicationContract.View view;
    private final ChangeInMedicationContract.Interactor interactor;
    /**
     * Shape of the joined date and time strings, such as a date followed by "09:30 PM";
     * isTimeValid and the final parse in submit both need exactly this shape.
     */
    private DateTimeFormatter format = DateTimeFormat.forPattern("MMM dd, yyyy hh:mm a").withLocale(Locale.ENGLISH);
    private DateTime minDate;

    public ChangeInMedicationPresenterImpl(ChangeInMedicationActivity view, ChangeInMedicationInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskId) {
        // These are blocking database reads; when no task row exists the date range is not set and
        // minDate stays null.
        final StageTask stageTask = interactor.getStageTask(taskId);
        Task task = DatabaseHelper.getTask(taskId).blockingGet();
        if (task != null) {
            minDate = task.activeStartTime;
            view.setMinDate(minDate.toLocalDate());
            view.setMaxDate(new DateTime());
        }

        view.setUpTitle(interactor.getStageTask(taskId).getTaskTitle());
        try {
            // optString yields an empty string for a missing key, so absent texts show as blank;
            // only details that are not a JSON object reach the catch, and then setData is
            // skipped.
            JSONObject data = new JSONObject(stageTask.getTaskDetails());
            String descriptionText = data.optString("descriptionText");
            String acknowledgeText = data.optString("acknowledgeText");
            String inputPlaceHolder = data.optString("inputPlaceHolder");
            view.setData(descriptionText, acknowledgeText, inputPlaceHolder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void timeSelected(int hour, int minute, String date) {
        // The date argument becomes getTimeString's SimpleDateFormat pattern.
        view.setSelectedTime(getTimeString(hour, minute, date));
    }

    @Override
    public boolean isTimeValid(String date) {
        // A time equal to now or earlier is valid; input not in the joined shape makes
        // parseDateTime throw rather than return false.
        DateTime dateTime = format.parseDateTime(date);
        return !dateTime.isAfterNow();
    }

    @Override
    public void submit(long taskID, String title, String date, String selectedDate, String selectedTime) {
        // Date-only formatter that shadows the field; parsed dates land at midnight, so today
        // passes the future check while tomorrow fails.
        DateTimeFormatter format = DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.ENGLISH);
        DateTime submittedOn = new DateTime();
        // Checks stop at the first failure, in this order: empty date, empty time, future day, day
        // before the task's start day, later time today, empty description. The start check
        // compares whole days, so the start day itself passes whatever its time.
        if (TextUtils.isEmpty(selectedDate)) {
            view.showDateError();
        } else if (TextUtils.isEmpty(selectedTime)) {
            view.showTimeError();
        } else if (format.parseDateTime(selectedDate).isAfterNow()) {
            view.showDateError();
        } else if (format.parseDateTime(selectedDate).isBefore(minDate.withTimeAtStartOfDay())) {
            view.showDateError();
        } else if (!isTimeValid(selectedDate + " " + selectedTime)) {
            view.showTimeError();
        } else if (TextUtils.isEmpty(date)) {
            view.showDescriptionError();
        } else {
            DateTime selectedDateTime = this.format.parseDateTime(selectedDate + " " + selectedTime);

            ChangeInMedicationLog log = new ChangeInMedicationLog();
            // The ID is the submission instant in milliseconds, taken from the same DateTime that
            // is stored as submittedOn.
            log.setAutoID(submittedOn.getMillis());
            log.setTitle(title);
            log.setTaskID(taskID);
            log.setSubmittedFor(selectedDateTime);
            log.setSubmittedOn(submittedOn);
            log.setDescription(date);
            // Navigation waits for the save to report success; on failure the error message is
            // shown and the form stays open.
            interactor.saveChangeInMedicationLog(log, new Listener<Long>() {
                @Override
                public void onNext(Long s) {
                    super.onNext(s);
                    view.navigateToMessageScreen();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showError(e.getMessage());
                }
            });
        }
    }

    private String getTimeString(int hourOfDay, int minute, String format) {
        // Keeps today's date and the current seconds, replacing only the hour and minute before
        // formatting.
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return simpleDateFormat.format(c.getTime());
    }
}

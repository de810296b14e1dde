/*
 * Writes one event into the Android calendar provider and links it to the stored lab task.
 * addCalendarEvent turns the appointment timestamp into start and end times and builds the event
 * values. It inserts them only if WRITE_CALENDAR is granted, then reads the new event id from the
 * last segment of the returned URI. It stores that id on the LabAppointment found by task id,
 * waits for the update to finish and reports its result to the view; other failures go to
 * view.showError.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AddCalendarEventPresenterImpl implements AddCalendarEventContract.Presenter {
    private final AddCalendarEventContract.View view;
    private final AddCalendarEventContract.Interactor interactor;

    public AddCalendarEventPresenterImpl(AddCalendarEventContract.View view, AddCalendarEventContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void addCalendarEvent(FragmentActivity activity, long taskID, AppointmentDetails details,
                                 String calendarID, String eventTitle, boolean isAllDay) {

        // A null or empty id leaves calID at 0, and text that is not a number throws
        // NumberFormatException.
        long calID = 0;
        if (!TextUtils.isEmpty(calendarID)) {
            calID = Long.parseLong(calendarID);
        }
        long startMillis = 0;
        long endMillis = 0;
        // Built in Joda's default zone, which both the all-day date and the timed span below
        // depend on.
        DateTime dateTime = new DateTime(details.getTimeStamp());

        // All-day runs from UTC midnight of the local date to the next UTC midnight; 14:30 gives
        // 00:00 UTC that day to 00:00 UTC the next. A timed event runs 30 minutes, so 10:00 gives 10:00 to 10:30.
        if (isAllDay) {
            startMillis = dateTime.toLocalDate().toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
            endMillis = dateTime.toLocalDate().plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
        } else {
            startMillis = dateTime.getMillis();
            endMillis = dateTime.plusMinutes(30).getMillis();
        }

        ContentResolver cr = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, startMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);
        values.put(CalendarContract.Events.TITLE, eventTitle);
        // The description always names the appointment's site, whatever title the user typed.
        values.put(CalendarContract.Events.DESCRIPTION, "Lab Appointment at " + details.getModel().getSiteName());
        values.put(CalendarContract.Events.CALENDAR_ID, calID);
        values.put(CalendarContract.Events.ALL_DAY, isAllDay ? 1 : 0);
        // UTC for all-day events; otherwise the device zone id, the same default zone Joda used for the times above.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, isAllDay ? "UTC" : TimeZone.getDefault().getID());

        // Checked again here because the insert needs the permission at this moment, not just when
        // the fragment asked for it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

            if (uri != null) {
                // The provider returns the new event's URI with its row id as the last segment, so
                // parsing that segment gives the id to store.
                long eventID = Long.parseLong(uri.getLastPathSegment());

                // When no lab task matches the id, neither a success nor an error reaches the
                // view.
                LabAppointment labAppointment = DatabaseHelper.getLabTask(taskID);

                if (labAppointment != null) {
                    labAppointment.setCalendarID(eventID);
                    // blockingGet waits on the calling thread until the update emits its result,
                    // which is then passed to the view unchanged.
                    Boolean isSuccess = labAppointment.update().blockingGet();
                    view.calendarEntryAdded(isSuccess);
                }

            } else {
                view.showError("Can not able to access the calendar. Please try again!");
            }
        } else {
            view.showError("Can not access the calendar. please allow the calendar permission.");
        }
    }


}

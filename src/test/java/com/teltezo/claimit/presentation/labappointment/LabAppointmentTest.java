/*
 * Robolectric tests that drive the lab appointment flow against the study server supplied by
 * StudyServerRule. Before each test the participant logs in and MainActivity is built, so that
 * task 111 exists locally. Each test then opens LabAppointmentActivity for that task and taps
 * through the site search, a calendar day, a time slot and the acknowledgement. The assertions
 * check four things: the LabAppointment row, the bookings the server recorded, the calendar
 * inserts and deletes captured by the content resolver shadow, and which fragment sits in the
 * container. Some tests fix the Joda clock, and @After puts it back.
 */
package com.teltezo.claimit.presentation.labappointment;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.labappointment.fragments.changeappointment.ChangeAppointmentFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment.ConfirmAppointmentFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.FinalQuestDiagnosticFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.sign_ecrf.PdfViewerActivity;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabAppointmentTest {

    /** The seed's schedule_appointment task. */
    private static final long TASK = 111;

    /**
     * Supplies the study server, the login and the tap/type/waitFor helpers; its server state
     * holds the sessions and bookings that the tests inspect.
     */
    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * The participant logs in and the main screen schedules the task.
     */
    private Intent main;

    @Before
    public void logIn() {
        // The returned intent is kept so that tests can rebuild MainActivity later, which makes
        // the dashboard sync again.
        main = studyServer.logIn("100002", "study2024");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Without this wait, open() could run before the main screen has stored the task row it
        // schedules.
        waitFor(() -> DatabaseHelper.getTask(TASK).blockingGet() != null);
    }

    @After
    public void resetClock() {
        // DateTimeUtils is static, so a fixed time set by bookAndComeBackOnTheDay would otherwise
        // carry over into every later test.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void bookingFindsASiteByZipPicksADateAndASlotStoresTheVisitAndAddsItToTheCalendar() {
        LabAppointmentActivity activity = open();
        // Every new booking taps OK on this first screen before the zip search can be used.
        tap(activity, R.id.btnOk);
        // A search with an empty zip field is refused with the enter_zip_code snackbar.
        tap(activity, R.id.btnSearch);
        assertEquals(activity.getString(R.string.enter_zip_code), snackbar(activity));
        // No test site exists for 99999, so the empty view shows and the snackbar names the zip.
        type(activity, R.id.etZipCode, "99999");
        tap(activity, R.id.btnSearch);
        waitFor(() -> activity.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals("No test site was found for the zip code 99999.", snackbar(activity));

        pickSite(activity, "10017");
        // Today cannot be picked, and neither can a day 15 days ahead: btnNext stays hidden for
        // both, while tomorrow is accepted below.
        tapDay(activity.findViewById(R.id.calendarView), LocalDate.now());
        assertEquals(View.GONE, activity.findViewById(R.id.btnNext).getVisibility());
        tapDay(activity.findViewById(R.id.calendarView), LocalDate.now().plusDays(15));
        assertEquals(View.GONE, activity.findViewById(R.id.btnNext).getVisibility());
        LocalDate day = LocalDate.now().plusDays(1);
        pickDayAndTime(activity, day);
        // After the acknowledgement the row is "created", and its stored date time begins with the
        // ISO form of the picked day, such as yyyy-MM-dd.
        LabAppointment row = DatabaseHelper.getLabTask(TASK);
        assertEquals("created", row.getStatus());
        assertTrue(row.getAppointmentDateTime().startsWith(day.toString()));
        assertTrue(row.isRequisitionFormAvailable());
        // PSC02 is the first site listed for 10017, and it is the one the server recorded.
        assertEquals("PSC02", site(bookings().get(0)));
        // The acknowledgement screen shows the chosen site's preparation text.
        assertEquals("Do not eat for 8 hours before the visit.", text(activity, R.id.textView));

        addToCalendar(activity, false);
        // The first insert the shadow resolver captured is the new calendar event.
        ContentValues event = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Lab visit", event.getAsString(CalendarContract.Events.TITLE));
        // A non-zero id shows the event id was stored on the row; the change test relies on it to
        // delete the event.
        assertTrue(DatabaseHelper.getLabTask(TASK).getCalendarID() != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAllDayVisitGoesIntoTheCalendarAsAnAllDayEvent() {
        LabAppointmentActivity activity = open();
        tap(activity, R.id.btnOk);
        LocalDate day = LocalDate.now().plusDays(1);
        book(activity, "10017", day);
        addToCalendar(activity, true);

        ContentValues event = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(Integer.valueOf(1), event.getAsInteger(CalendarContract.Events.ALL_DAY));
        assertEquals("UTC", event.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
        // An all-day start is midnight UTC of the visit's date, whatever the device zone, which
        // matches the UTC event time zone asserted above.
        assertEquals(Long.valueOf(day.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis()), event.getAsLong(CalendarContract.Events.DTSTART));
    }

    @Test
    public void theSitesNearTheDevicesLocationComeFirst() {
        // Permissions plus a last known GPS fix in Boston let the activity sort sites by distance
        // without any zip search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location boston = new Location(LocationManager.GPS_PROVIDER);
        boston.setLatitude(42.35);
        boston.setLongitude(-71.07);
        boston.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, boston);

        LabAppointmentActivity activity = open();
        tap(activity, R.id.btnOk);
        RecyclerView sites = activity.findViewById(R.id.recyclerView);
        // The list fills from the location alone, with no zip typed.
        waitFor(() -> sites.getChildCount() > 0);
        assertEquals("Back Bay Patient Service Center", ((TextView) sites.getChildAt(0).findViewById(R.id.tvSiteName)).getText().toString());
    }

    @Test
    public void aBookedVisitShowsItsTimePlaceAndRequisitionFormAndIsChangedToAnotherSiteAndDay() throws IOException {
        // bookAndLeave books tomorrow at the first site for 10017 and declines the calendar.
        bookAndLeave();
        LabAppointmentActivity activity = open();
        // With a visit already booked, the activity opens on the change screen instead of the site
        // search.
        assertTrue(shown(activity) instanceof ChangeAppointmentFragment);
        // The schedule label shows the date in the form "MMMM dd, yyyy".
        assertTrue(text(activity, R.id.tvAppointmentSchedule).contains(LocalDate.now().plusDays(1).toString("MMMM dd, yyyy")));
        assertTrue(text(activity, R.id.tvAppointmentLocated).contains("Midtown Patient Service Center"));

        tap(activity, R.id.btnRequisitionForm);
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] preview = new Intent[1];
        waitFor(() -> (preview[0] = startedActivity(activity, PdfViewerActivity.class)) != null);
        // The filename extra is the path of the downloaded form; ISO_8859_1 maps each byte to one
        // char, so the first four chars are its raw header bytes.
        File form = new File(preview[0].getStringExtra("filename"));
        assertEquals(form.getName(), preview[0].getStringExtra("id"));
        assertEquals("%PDF", new String(Files.readAllBytes(form.toPath()), StandardCharsets.ISO_8859_1).substring(0, 4));

        tap(activity, R.id.btnChangeAppointment);
        // Changing the visit asks for confirmation in a dialog first.
        confirmDialog();
        assertTrue(shown(activity) instanceof DiagnosticsLocationFragment);
        LocalDate day = LocalDate.now().plusDays(2);
        book(activity, "10001", day);
        LabAppointment row = DatabaseHelper.getLabTask(TASK);
        assertTrue(row.getAppointmentDateTime().startsWith(day.toString()));
        assertEquals("PSC01", new Gson().fromJson(row.getAppointmentDetails(), AppointmentData.class).getLocationsModel().getSiteCode());
        // There is still exactly one booking: the change replaced the earlier booking on the
        // server instead of adding a second.
        assertEquals(1, bookings().size());
        assertEquals("PSC01", site(bookings().get(0)));
    }

    @Test
    public void aVisitTheDashboardSyncsBackStillOpensAsTheBookedVisit() {
        bookAndLeave();
        // Rebuilding the main screen makes the dashboard sync the booked visit back from the
        // server.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Holds until no progress dialog is the latest one showing, that is, until the sync has
        // finished.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());

        // The synced row still opens the change screen, not a new booking.
        assertTrue(shown(open()) instanceof ChangeAppointmentFragment);
    }

    @Test
    public void changingAVisitRemovesItsCalendarEventEvenAfterTheDashboardSynced() {
        LabAppointmentActivity booking = open();
        tap(booking, R.id.btnOk);
        book(booking, "10017", LocalDate.now().plusDays(1));
        addToCalendar(booking, false);
        // The event URI is built from the calendar id stored before the sync, so the check below
        // proves this same event is deleted even after the row was synced.
        Uri event = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, DatabaseHelper.getLabTask(TASK).getCalendarID());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());

        LabAppointmentActivity activity = open();
        tap(activity, R.id.btnChangeAppointment);
        confirmDialog();
        book(activity, "10001", LocalDate.now().plusDays(2));
        // Rebooking deletes the old event first, as the first delete statement captured.
        assertEquals(event, shadowOf(activity.getContentResolver()).getDeleteStatements().get(0).getUri());
    }

    @Test
    public void confirmingOnTheDayMarksTheVisitConfirmedAndCompletesTheTask() {
        // Ends on the visit day at 10:00, where the confirm screen is shown.
        LabAppointmentActivity activity = bookAndComeBackOnTheDay();
        tap(activity, R.id.btnConfirm);
        // A successful confirmation closes the activity.
        waitFor(activity::isFinishing);

        LabAppointment row = DatabaseHelper.getLabTask(TASK);
        assertEquals("confirmed", row.getStatus());
        // The confirmation id comes back from the server and must not be empty.
        assertFalse(row.getQuestConfirmationID().isEmpty());
        assertTrue(DatabaseHelper.getTask(TASK).blockingGet().isCompleted());
        // The server's booking is marked confirmed as well.
        assertEquals("confirmed", bookings().get(0).get("status").getAsString());
    }

    @Test
    public void aConfirmationTheServerRefusesShowsItsErrorAndKeepsTheTaskOpen() {
        LabAppointmentActivity activity = bookAndComeBackOnTheDay();
        // Ending the session on the server makes the confirm call fail with a session error.
        studyServer.server().state().logout(new SettingsRepository(activity).getToken().getAccessToken());
        tap(activity, R.id.btnConfirm);
        waitFor(() -> snackbar(activity) != null);

        assertEquals("The session has ended. Please log in again.", snackbar(activity));
        // On failure the activity stays open and neither the row nor the task changes.
        assertFalse(activity.isFinishing());
        assertEquals("created", DatabaseHelper.getLabTask(TASK).getStatus());
        assertFalse(DatabaseHelper.getTask(TASK).blockingGet().isCompleted());
    }

    private LabAppointmentActivity open() {
        // setup() creates, starts and resumes the activity for task 111.
        return Robolectric.buildActivity(LabAppointmentActivity.class,
                LabAppointmentActivity.getCallingIntent(RuntimeEnvironment.getApplication(), TASK, null)).setup().get();
    }

    /**
     * From the site step to the acknowledgement: the first site for the zip code, the day, the
     * first free time.
     */
    private static void book(LabAppointmentActivity activity, String zip, LocalDate day) {
        pickSite(activity, zip);
        pickDayAndTime(activity, day);
    }

    private static void pickSite(LabAppointmentActivity activity, String zip) {
        // The same recyclerView id holds the site list here and the time slots later, because the
        // shown fragment changes.
        type(activity, R.id.etZipCode, zip);
        tap(activity, R.id.btnSearch);
        RecyclerView sites = activity.findViewById(R.id.recyclerView);
        waitFor(() -> sites.getChildCount() > 0);
        // Taps the first site found for the zip.
        sites.getChildAt(0).performClick();
        // Idling the main looper runs the posted work from the click, such as the move to the
        // calendar step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDayAndTime(LabAppointmentActivity activity, LocalDate day) {
        tapDay(activity.findViewById(R.id.calendarView), day);
        // btnNext appears only after a bookable day is tapped.
        tap(activity, R.id.btnNext);

        RecyclerView slots = activity.findViewById(R.id.recyclerView);
        waitFor(() -> slots.getChildCount() > 0);
        // Taps the first free slot; the second btnNext then submits the booking.
        slots.getChildAt(0).findViewById(R.id.tvTimeSlot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.btnNext);
        // The final fragment appears only once the booking has gone through.
        waitFor(() -> shown(activity) instanceof FinalQuestDiagnosticFragment);
    }

    /**
     * Adds the booked visit to the calendar of the account the user chooses, as an all-day event
     * when allDay is set.
     */
    private static void addToCalendar(LabAppointmentActivity activity, boolean allDay) {
        // Without calendar permissions, the event insert would not run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        tap(activity, R.id.btnYes);
        // btnYes starts an account picker for a result, and the chosen account name is fed
        // straight back to it.
        Intent accountPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(accountPicker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "jamie.lee@example.org"));
        type(activity, R.id.etEventTitle, "Lab visit");
        if (allDay) {
            tap(activity, R.id.switchAllDay);
        }
        tap(activity, R.id.btnAddEvent);
        // The event is added only after the confirmation dialog is accepted.
        confirmDialog();
    }

    private void bookAndLeave() {
        LabAppointmentActivity activity = open();
        tap(activity, R.id.btnOk);
        book(activity, "10017", LocalDate.now().plusDays(1));
        // btnNo declines the calendar, leaving the visit booked with no event.
        tap(activity, R.id.btnNo);
    }

    /**
     * Books tomorrow's visit, then opens the task again on that day at 10:00.
     */
    private LabAppointmentActivity bookAndComeBackOnTheDay() {
        bookAndLeave();
        // LocalDate.now() is read before the clock is fixed, so if today is day D, "now" becomes
        // D+1 at 10:00 local time, the visit's day.
        DateTimeUtils.setCurrentMillisFixed(LocalDate.now().plusDays(1).toDateTime(new LocalTime(10, 0)).getMillis());
        LabAppointmentActivity activity = open();
        assertTrue(shown(activity) instanceof ConfirmAppointmentFragment);
        return activity;
    }

    /**
     * Taps a day where a person would: the calendar draws a header row, then the weeks from Monday.
     */
    private static void tapDay(CompactCalendarView calendar, LocalDate day) {
        // The month the calendar currently shows.
        LocalDate shown = new LocalDate(calendar.getFirstDayOfCurrentMonth());
        // The month distance is the years times 12 plus the month difference: showing November
        // with a target next February gives 12 + 2 - 11 = 3, so three scrollRight calls; i steps
        // toward zero by its sign.
        for (int i = (day.getYear() - shown.getYear()) * 12 + day.getMonthOfYear() - shown.getMonthOfYear(); i != 0; i -= Integer.signum(i)) {
            if (i > 0) {
                calendar.scrollRight();
            } else {
                calendar.scrollLeft();
            }
        }
        // Draws the view once into an off-screen bitmap before the touch, as a visible calendar
        // would have been drawn.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
        // The cell index counts from the Monday of the month's first row. If the 1st is a
        // Wednesday (3), day 10 gives 9 + 3 - 1 = 11, which is column 4 (Friday) of row 1.
        int cell = day.getDayOfMonth() - 1 + day.withDayOfMonth(1).getDayOfWeek() - DateTimeConstants.MONDAY;
        // x is the centre of the column; the width is divided by 7 with integer division.
        float x = (cell % 7 + 0.5f) * (calendar.getWidth() / 7);
        // Adding 1 skips the header row and 0.5 centres the point, so row 1 lands at 2.5 day
        // heights.
        float y = (cell / 7 + 1.5f) * calendar.getHeightPerDay();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the calendar's listener run before the caller checks btnNext.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(LabAppointmentActivity activity) {
        // Whichever fragment currently fills the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String snackbar(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Returns null while no snackbar is shown, so waitFor can poll until one appears.
        return text == null ? null : text.getText().toString();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> bookings() {
        // The bookings as recorded by the test server.
        return studyServer.server().state().bookings();
    }

    private static String site(JsonObject booking) {
        // Each booking stores its site as a nested object holding siteCode.
        return booking.getAsJsonObject("site").get("siteCode").getAsString();
    }
}

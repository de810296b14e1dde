/*
 * Drives the appointments page of the main screen against the study server that StudyServerRule
 * provides. Each test logs an account in, opens the appointments drawer page and waits for the
 * list to load before asserting. The first test follows one visit through its details screen and
 * its chat link. The second checks how the completed-only switch narrows the list while the
 * pending label still counts over all visits, and how a visit without a date is shown. After every
 * tap or switch change the main looper is idled, so queued UI work has run before the next check.
 */
package com.teltezo.claimit.presentation.appointment;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule, and with it
     * its own study server state.
     */
    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void theAppointmentsPageListsTheVisitsAndOpensTheirDetails() {
        // This account's study data holds exactly one visit, which the wait below checks.
        MainActivity main = MainPages.open(studyServer, "100002", "study2024");
        MainPages.openPage(main, R.string.drawer_appointments);
        RecyclerView list = main.findViewById(R.id.appointmentsView).findViewById(R.id.recyclerView);
        // The adapter fills asynchronously, so the count is polled until it reaches one rather
        // than read once.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView has no child views until it is laid out, so getChildAt below depends on
        // this step.
        MainPages.layOut(list);
        assertEquals(main.getString(R.string.pending_appointments, 1),
                ((TextView) main.findViewById(R.id.tvPendingCount)).getText().toString());

        // In Robolectric a click only records the started intent, so it is read back and the
        // details activity is built from it.
        list.getChildAt(0).performClick();
        Intent details = startedActivity(main, AppointmentDetailsView.class);
        assertNotNull(details);
        AppointmentDetailsView screen = Robolectric.buildActivity(AppointmentDetailsView.class, details).setup().get();
        // The expected strings are the visit the study server holds for this account, with the
        // date shown as month, day, year and 12-hour time.
        assertEquals("Jan 20, 2030 02:00 PM", ((TextView) screen.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Main study site", ((TextView) screen.findViewById(R.id.tvPlaceName)).getText().toString());
        assertEquals("100 Research Way, New York, NY 10001", ((TextView) screen.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals(screen.getString(R.string.screening_id, 4102), ((TextView) screen.findViewById(R.id.tvScreeningID)).getText().toString());
        tap(screen, R.id.nextChat);
        assertNotNull(startedActivity(screen, ChatActivity.class));

        ((SwitchCompat) main.findViewById(R.id.switchCompleted)).setChecked(true);
        // Idling lets the switch's listener refilter the list before the count is read; this
        // account has no completed visit, so the list empties.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void pendingVisitsAreCountedOverAllAndAnUndatedVisitIsNotScheduled() {
        MainActivity main = MainPages.open(studyServer, "100001", "secret1");
        MainPages.openPage(main, R.string.drawer_appointments);
        RecyclerView list = main.findViewById(R.id.appointmentsView).findViewById(R.id.recyclerView);
        // This account has three visits, and the counts below show one of them completed and one
        // pending.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        SwitchCompat completedOnly = main.findViewById(R.id.switchCompleted);
        completedOnly.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The label still reads one pending visit while the list shows only the completed one, so
        // the count is taken over all visits.
        assertEquals(main.getString(R.string.pending_appointments, 1),
                ((TextView) main.findViewById(R.id.tvPendingCount)).getText().toString());

        completedOnly.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        MainPages.layOut(list);
        // The third row is the undated visit, whose details screen shows the schedule prompt in
        // light red in place of a date.
        list.getChildAt(2).performClick();
        AppointmentDetailsView screen = Robolectric.buildActivity(AppointmentDetailsView.class,
                startedActivity(main, AppointmentDetailsView.class)).setup().get();
        TextView date = screen.findViewById(R.id.tvDate);
        assertEquals(screen.getString(R.string.appointment_schedule), date.getText().toString());
        assertEquals(screen.getColor(R.color.light_red), date.getCurrentTextColor());
    }
}

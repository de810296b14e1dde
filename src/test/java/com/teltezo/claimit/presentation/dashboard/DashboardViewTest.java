/*
 * Checks the dashboard after login. A shared helper opens the main screen and waits until the sync
 * has filled the timeline. The tests check what the sync stores (version, unread chat count,
 * active tasks) and what the timeline shows. They also check that a task flagged as a popup starts
 * its message screen once, even when its row is bound again by scrolling. A last test taps a day
 * in the week strip for the toolbar date and toggles the month calendar open and shut.
 */
package com.teltezo.claimit.presentation.dashboard;

import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardViewTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * The timeline adapter is set and filled only after the sync, so the wait polls for a
     * non-empty adapter; idling the looper then lets row binding and other posted work finish.
     */
    private static MainActivity openSyncedDashboard(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView timeline = main.findViewById(R.id.timelineView);
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theSyncStoresTheServersTasksAndTheTimelineShowsThem() {
        Intent intent = studyServer.logIn("100001", "secret1");
        // Before the dashboard runs its sync, task 101 is stored inactive; the same task is
        // expected active afterwards.
        assertFalse(DatabaseHelper.getStageTask(101L).blockingGet().isActive());
        MainActivity main = openSyncedDashboard(intent);

        SettingsRepository repository = new SettingsRepository(RuntimeEnvironment.getApplication());
        // After the sync the stored sync version matches the server's data version for this
        // participant.
        assertEquals(studyServer.server().state().dataVersion("100001"), repository.getSyncVersion());
        assertEquals(1, repository.getUnreadChatCount());
        assertTrue(DatabaseHelper.getStageTask(101L).blockingGet().isActive());
        assertFalse(DatabaseHelper.getTasks().isEmpty());
        RecyclerView timeline = main.findViewById(R.id.timelineView);
        TextView first = timeline.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTV);
        assertEquals("Informed consent", String.valueOf(first.getText()));
        MainPages.layOut(timeline);
        assertNotNull("the study news row shows its text",
                MainPages.find(timeline, "Lab visits start next week: book yours under Book a lab visit."));
    }

    @Test
    public void aPopupTaskOpensOnceAndNotAgainWhenItsRowIsRebound() {
        MainActivity main = openSyncedDashboard(studyServer.logIn("100001", "secret1"));
        // Task 102 is made a popup by replacing its details JSON, then saved so the refreshed list
        // reads it.
        StageTask welcome = DatabaseHelper.getStageTask(102L).blockingGet();
        welcome.setTaskDetails("{\"showAsPopUp\": true}");
        welcome.update().blockingGet();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        // the list is reloaded, and the update service it started runs
        waitFor(() -> StudyServerRule.runJobs() > 0);
        RecyclerView timeline = main.findViewById(R.id.timelineView);
        // Scrolling to the end and back twice unbinds and rebinds the first rows, which would
        // start the popup again if binding alone triggered it.
        for (int pass = 0; pass < 2; pass++) {
            timeline.scrollToPosition(timeline.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            timeline.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int opened = 0;
        // Each call takes the next started DisplayMessageActivity intent until none is left, so
        // the count is every time the popup opened.
        while (StudyServerRule.startedActivity(main, DisplayMessageActivity.class) != null) {
            opened++;
        }
        assertEquals(1, opened);
    }

    @Test
    public void aTappedWeekDayTitlesItsDateAndTheMonthCalendarOpensAndCloses() {
        MainActivity main = openSyncedDashboard(studyServer.logIn("100001", "secret1"));
        ViewGroup week = main.findViewById(R.id.calendar_overview);
        Toolbar toolbar = main.findViewById(R.id.toolbar);

        // Joda numbers Monday 1 through Sunday 7; the modulo maps Sunday to 0 and leaves the other
        // days as they are.
        int day = (LocalDate.now().getDayOfWeek() % 7);
        week.getChildAt(day).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child i of the strip is expected to title as the Monday of this week plus i days, e.g.
        // on a Wednesday child 3 gives that Monday plus 3; the title is the upper-cased "MMM dd,
        // yyyy" form.
        String date = LocalDate.now().withDayOfWeek(1).plusDays(day).toString("MMM dd, yyyy");
        assertEquals(date.toUpperCase(), String.valueOf(toolbar.getTitle()));

        main.findViewById(R.id.bottomLayout).performClick();
        // The looper is run one second ahead so the calendar's open animation ends before the
        // strip's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, week.getVisibility());
        main.findViewById(R.id.bottomLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, week.getVisibility());
    }
}

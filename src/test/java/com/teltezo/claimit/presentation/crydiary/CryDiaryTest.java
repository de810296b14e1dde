/*
 * Drives the crying diary task from its list screen to the entry form and back. Each test logs in,
 * opens the list for task 120, then fixes the Joda clock at noon so time checks give the same
 * result at any hour; the real clock is restored after each test. Helpers fill the form: they type
 * initials, open the wanted duration group when needed, pick a state and choose start and end
 * times from spinners. The tests check the stored rows, the upload to the server, and the refusal
 * of missing initials, reversed or future times and overlapping episodes.
 */
package com.teltezo.claimit.presentation.crydiary;

import static com.teltezo.claimit.StudyServerRule.findText;
import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static com.teltezo.claimit.presentation.ReportForms.openTask;
import static com.teltezo.claimit.presentation.ReportForms.snackbar;
import static com.teltezo.claimit.presentation.ReportForms.tapChoice;
import static com.teltezo.claimit.presentation.ReportForms.uploadAndReadAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogActivity;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CryDiaryTest {

    /** The seed's crying_diary task; its window opens today at midnight. */
    private static final long TASK = 120;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * The controller is kept rather than the activity so a test can pause and resume the list to
     * make it reload.
     */
    private ActivityController<CryDiaryListActivity> list;

    /** Then noon of today, so that the morning lies behind and the afternoon ahead at any hour. */
    @Before
    public void openList() {
        list = Robolectric.buildActivity(CryDiaryListActivity.class,
                openTask(studyServer.logIn("100002", "study2024"), TASK, CryDiaryListActivity.class)).setup();
        // The clock is fixed only after setup, so building the list runs on the real time; only
        // the form and its checks see noon.
        DateTimeUtils.setCurrentMillisFixed(LocalDate.now().toDateTime(new LocalTime(12, 0)).getMillis());
    }

    @After
    public void realTime() {
        // Without this reset the fixed clock would carry into later tests in the same process.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Taps Add on the list and builds the form from the intent the list started, so the form gets
     * the task's extras.
     */
    private CryDiaryLogActivity addEntry() {
        tap(list.get(), R.id.btnAddEntry);
        return Robolectric.buildActivity(CryDiaryLogActivity.class,
                startedActivity(list.get(), CryDiaryLogActivity.class)).setup().get();
    }

    /** Fills the form for today with a state and times in the group of that duration (opened if shut) and saves it. */
    private static void save(CryDiaryLogActivity form, String initials, String duration, String state, String start, String end) {
        type(form, R.id.etInitial, initials);
        // The form's duration groups load asynchronously; waiting for the wanted label avoids
        // tapping before the list exists.
        waitFor(() -> findText(form.getWindow().getDecorView(), duration) != null);
        Spinner from = form.findViewById(R.id.startTimeSpinner);
        // A null start spinner means no group is open. If one is open, its first time must be a
        // prefix of the duration, e.g. "06:00" of "06:00-12:00"; only otherwise is the group
        // tapped, since tapping an open group could shut it.
        if (from == null || !duration.startsWith((String) from.getItemAtPosition(0))) {
            tapChoice(form, R.id.recyclerView, duration);
        }
        tapChoice(form, R.id.recyclerView, state);
        select(form.findViewById(R.id.startTimeSpinner), start);
        select(form.findViewById(R.id.endTimeSpinner), end);
        tap(form, R.id.btnSave);
    }

    /**
     * Linear search by equals over the spinner's items; a time the group does not offer, such as
     * "07:15" in a group lacking it, fails with an AssertionError naming it.
     */
    private static void select(Spinner spinner, String time) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (time.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no time " + time);
    }

    private static List<CryDiaryLog> logs() {
        return DatabaseHelper.getAllCryDiary(TASK);
    }

    @Test
    public void anEpisodeAddedFromTheTaskIsListedAndUploaded() throws Exception {
        assertEquals("Crying diary", list.get().getTitle().toString());
        // "JL" is the seeded episode; waiting for it ensures the list has loaded before a new
        // entry is added.
        waitFor(() -> findText(list.get().getWindow().getDecorView(), "JL") != null);
        CryDiaryLogActivity form = addEntry();
        save(form, "AM", "06:00-12:00", "Fussing", "06:00", "06:30");
        waitFor(form::isFinishing);

        // The seeded row plus the new one give two rows, and the asserts that follow expect the
        // new one to come first.
        CryDiaryLog log = logs().get(0);
        assertEquals(2, logs().size());
        assertEquals(LocalDate.now(), log.getDate());
        assertEquals("Fussing", log.getState());
        assertEquals("06:00-12:00", log.getTimeDuration());
        assertEquals("06:00", log.getStartTime());
        assertEquals("06:30", log.getEndTime());
        assertEquals("AM", log.getInitials());
        // The task window opens today, so an episode dated today falls on day 1.
        assertEquals(1, log.getDay());
        // Pausing and resuming makes the list read the database again, so the new initials must
        // appear.
        list.pause().resume();
        waitFor(() -> findText(list.get().getWindow().getDecorView(), "AM") != null);

        JsonObject sent = null;
        JsonObject seeded = null;
        // Answers are told apart by initials: "AM" is the new episode, and any other is the seeded
        // one read back by the sync.
        for (JsonElement answer : uploadAndReadAnswers(studyServer, TASK)) {
            if ("AM".equals(answer.getAsJsonObject().get("initials").getAsString())) {
                sent = answer.getAsJsonObject();
            } else {
                seeded = answer.getAsJsonObject();
            }
        }
        assertEquals(log.getAutoID(), sent.get("identifier").getAsLong());
        // Sent under the names of the seeded episode, which the sync has read back (listed as JL),
        // and in the form the sync reads.
        assertEquals(seeded.keySet(), sent.keySet());
        assertEquals(LocalDate.now(), Utils.convertTimeZoneToDateTime(sent.get("submitted_for").getAsString()).toLocalDate());
        // Milliseconds are dropped before comparing, since the sent timestamp is matched to the
        // second.
        assertEquals(log.getSubmittedAt().withMillisOfSecond(0), Utils.convertTimeZoneToDateTime(sent.get("submitted_time").getAsString()));
    }

    @Test
    public void anEpisodeWithoutInitialsEndingBeforeItStartsOrAheadOfNowIsRefused() {
        CryDiaryLogActivity form = addEntry();
        // Each save keeps the same form open: empty initials fail first; then an end of 06:30
        // before a start of 07:00; then 12:00 to 12:30, which ends after the fixed noon.
        save(form, "", "06:00-12:00", "Crying", "06:00", "06:30");
        assertEquals(form.getString(R.string.initials_error), snackbar(form));
        save(form, "AM", "06:00-12:00", "Crying", "07:00", "06:30");
        assertEquals(form.getString(R.string.choose_proper_time), snackbar(form));
        save(form, "AM", "12:00-18:00", "Crying", "12:00", "12:30");
        assertEquals(form.getString(R.string.choose_proper_time), snackbar(form));
        assertFalse(form.isFinishing());
        // Only the seeded row is left, so none of the three refused saves stored anything.
        assertEquals(1, logs().size());
    }

    @Test
    public void anEpisodeOverlappingAStoredOneIsRefused() {
        save(addEntry(), "AM", "06:00-12:00", "Crying", "06:00", "07:00");
        waitFor(() -> logs().size() == 2);
        CryDiaryLogActivity form = addEntry();
        // 06:45 to 07:15 shares 15 minutes with the stored 06:00 to 07:00, so it is refused.
        save(form, "AM", "06:00-12:00", "Crying", "06:45", "07:15");
        assertEquals(form.getString(R.string.valid_time_overlap), snackbar(form));
        assertFalse(form.isFinishing());
        // One that starts as the stored one ends does not overlap it.
        save(form, "AM", "06:00-12:00", "Crying", "07:00", "07:15");
        waitFor(form::isFinishing);
        // The seeded row, the first episode and the 07:00 to 07:15 one make three.
        assertEquals(3, logs().size());
    }
}

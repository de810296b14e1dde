/*
 * Checks the out-of-service screen's validation and storage. It first submits with no times, then
 * with an end before the start, checking each snackbar message and that nothing is stored for
 * today. It then picks a valid range and checks the single stored entry, the completion of stage
 * task 106 and the duration label. Times go through the real TimePickerDialog via pick(), which
 * also checks the dialog's title so that tapping the wrong field fails at once.
 */
package com.teltezo.claimit.presentation.out_of_service;

import static com.teltezo.claimit.StudyServerRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.TaskRows;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.OutOfService;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutOfServiceTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Taps the field, checks the picker's title and picks the time in it.
     */
    private static void pick(OutOfServiceActivity activity, int field, int title, int hour, int minute) {
        // Tapping the field opens its picker, which getLatestDialog returns because it is the most
        // recent dialog shown.
        tap(activity, field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Comparing the title with a resource string proves the start and end fields open their
        // own pickers.
        assertEquals(activity.getString(title), String.valueOf(shadowOf(picker).getTitle()));
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the time-set handling posts, so the field text and any snackbar are
        // current when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * String.valueOf turns the CharSequence into a String for the assertions; snackbar_text is
     * found this way only once a snackbar is on screen.
     */
    private static String text(OutOfServiceActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    @Test
    public void aRangeOfTodayIsStoredAndAnEndBeforeTheStartIsRefused() {
        OutOfServiceActivity activity = Robolectric.buildActivity(OutOfServiceActivity.class,
                TaskRows.openTask(studyServer.logIn("100002", "study2024"), "Device out of service", OutOfServiceActivity.class))
                .setup().get();

        // Submitting before any time is picked must be refused with the start-time error.
        tap(activity, R.id.submitBTN);
        assertEquals(activity.getString(R.string.error_start_time), text(activity, R.id.snackbar_text));

        pick(activity, R.id.startTimeET, R.string.select_start_time, 10, 0);
        // An end of 09:00 after a 10:00 start is refused with time_error, and the end field is
        // cleared, which is why the submit that follows reports the missing end time.
        pick(activity, R.id.endTimeET, R.string.select_end_time, 9, 0);
        assertEquals(activity.getString(R.string.time_error), text(activity, R.id.snackbar_text));
        assertEquals("", text(activity, R.id.endTimeET));
        tap(activity, R.id.submitBTN);
        assertEquals(activity.getString(R.string.error_end_time), text(activity, R.id.snackbar_text));
        // Neither refusal may leave an entry for today in the database.
        assertTrue(DatabaseHelper.getOutOfServiceEntries(LocalDate.now()).blockingGet().isEmpty());

        // Picking the start again replaces 10:00 with 00:15; with the end at 01:30 the range is 75
        // minutes.
        pick(activity, R.id.startTimeET, R.string.select_start_time, 0, 15);
        pick(activity, R.id.endTimeET, R.string.select_end_time, 1, 30);
        tap(activity, R.id.submitBTN);
        List<OutOfService> entries = DatabaseHelper.getOutOfServiceEntries(LocalDate.now()).blockingGet();
        assertEquals(1, entries.size());
        // Both stored times are zero-padded HH:mm strings, so 0:15 is kept as "00:15".
        assertEquals("00:15-01:30", entries.get(0).getStartTime() + "-" + entries.get(0).getEndTime());
        assertTrue(DatabaseHelper.getStageTask(106L).blockingGet().isCompleted());
        // After a save the start field is emptied, while the duration label still shows the saved
        // range: 01:30 minus 00:15 is 75 minutes, written as 1 hour 15 mins.
        assertEquals("", text(activity, R.id.startTimeET));
        assertEquals("(1 hour 15 mins)", text(activity, R.id.tvMinDiff));
    }
}

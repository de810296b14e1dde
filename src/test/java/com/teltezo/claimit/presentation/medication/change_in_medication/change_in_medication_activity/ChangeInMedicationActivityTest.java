/*
 * Robolectric test of the change-in-medication log (task 121). It opens MainActivity so that the
 * task gets synced into the local database, then opens the change list and adds an entry through
 * ChangeInMedicationActivity, with the time set to midnight through the time picker. It then
 * checks the stored log, the acknowledgement screen the form starts, and the numbered row the list
 * shows after reloading.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.medication.change_in_medication.AcknowledgeActivity;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangeInMedicationActivityTest {

    private static final long TASK = 121;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void aChangeIsLoggedForTheChosenTimeAcknowledgedAndListed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100002", "study2024")).setup().get();
        // The list screen needs the task record locally, so the test waits until the sync from
        // MainActivity has stored it. blockingGet gives null while it is still missing.
        waitFor(() -> DatabaseHelper.getTask(TASK).blockingGet() != null);
        ActivityController<ChangeInMedicationListActivity> list = Robolectric.buildActivity(ChangeInMedicationListActivity.class,
                ChangeInMedicationListActivity.getCallingIntent(main, TASK, null)).setup();
        tap(list.get(), R.id.fab);
        ChangeInMedicationActivity form = Robolectric.buildActivity(ChangeInMedicationActivity.class,
                startedActivity(list.get(), ChangeInMedicationActivity.class)).setup().get();
        // The date field starts as today, in the MMM dd, yyyy pattern.
        assertEquals(LocalDate.now().toString("MMM dd, yyyy"), ((TextView) form.findViewById(R.id.etDate)).getText().toString());

        tap(form, R.id.etTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 0:00 in the picker makes the submitted time today's start of day, which is what
        // getSubmittedFor is compared with below.
        picker.updateTime(0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.etDescription, "Stopped the evening dose");
        tap(form, R.id.submitBTN);
        assertTrue(form.isFinishing());

        List<ChangeInMedicationLog> logs = DatabaseHelper.getChangeInMedicationLog(TASK);
        assertEquals(1, logs.size());
        assertEquals("Stopped the evening dose", logs.get(0).getDescription());
        assertEquals(LocalDate.now().toDateTimeAtStartOfDay(), logs.get(0).getSubmittedFor());
        // Submitting starts AcknowledgeActivity, and the started intent is built into a real
        // activity so its header text can be read.
        AcknowledgeActivity thanks = Robolectric.buildActivity(AcknowledgeActivity.class,
                startedActivity(form, AcknowledgeActivity.class)).setup().get();
        assertEquals("Thank you. The study team will review it.", ((TextView) thanks.findViewById(R.id.tv_header)).getText().toString());

        // Pausing and resuming reloads the list. The first row's title numbers the entry as Change
        // in medication 1.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        assertEquals("Change in medication 1", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }
}

/*
 * Drives the ongoing-exposure flow end to end under Robolectric. A main screen launched with the
 * login intent runs until the task with id TASK is in the local database. The list screen for that
 * task then opens the add form, and the form's two choice lists, its radio button and its date
 * picker are filled in and submitted. The test reads the stored row back through DatabaseHelper
 * and checks that the list shows it. Each step that posts work to the main looper is followed by
 * idling that looper, so the next assertion sees its effect.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddActivity;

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
public class OngoingExposureListActivityTest {

    /**
     * Task id shared by the database lookups and the list screen's calling intent; the list, the
     * add form and the stored exposures all refer to this one id.
     */
    private static final long TASK = 124;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void anAddedExposureIsStoredAndListed() {
        // The main screen is started with the login intent so the study data gets loaded; the list
        // screen is only built once the task row exists, which is why the next line polls for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100002", "study2024")).setup().get();
        waitFor(() -> DatabaseHelper.getTask(TASK).blockingGet() != null);
        ActivityController<OngoingExposureListActivity> list = Robolectric.buildActivity(OngoingExposureListActivity.class,
                OngoingExposureListActivity.getCallingIntent(main, TASK, null)).setup();
        assertEquals("Add an exposure", ((TextView) list.get().findViewById(R.id.btnAddEntry)).getText().toString());
        tap(list.get(), R.id.btnAddEntry);
        OngoingExposureAddActivity form = Robolectric.buildActivity(OngoingExposureAddActivity.class,
                startedActivity(list.get(), OngoingExposureAddActivity.class)).setup().get();
        // The frequency options arrive asynchronously; waiting until all four rows are attached
        // lets choice() click position 1 without getChildAt returning null.
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.recyclerViewFrequency)).getChildCount() == 4);

        // Position 1 of the frequency list and position 0 of the contact-type list are the rows
        // stored below as "Occasional" and "Household".
        choice(form, R.id.recyclerViewFrequency, 1);
        choice(form, R.id.recyclerViewTypeOfContact, 0);
        tap(form, R.id.radioNo);
        tap(form, R.id.etDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(3);
        // DatePickerDialog months are zero-based while Joda's getMonthOfYear runs 1 to 12, so a
        // day in March (3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set callback, so the date field is filled before submit validates
        // the form.
        shadowOf(Looper.getMainLooper()).idle();
        tap(form, R.id.btnSubmit);
        // The form only finishes when submit accepted every field, so this proves the entry passed
        // validation.
        assertTrue(form.isFinishing());

        List<OngoingExposureModel> stored = DatabaseHelper.getAllExposureList(TASK);
        assertEquals(1, stored.size());
        OngoingExposureModel exposure = stored.get(0);
        // Joining the four values into one string lets a single assertion show every mismatch at
        // once; the date part relies on LocalDate's yyyy-MM-dd toString matching the stored value.
        assertEquals("Occasional|Household|No|" + day, exposure.getFrequencyOfContact() + "|" + exposure.getTypeOfContact()
                + "|" + exposure.getContinuedContact() + "|" + exposure.getDate());

        // The pause and resume cycle runs the list screen's lifecycle callbacks again so the new
        // entry can appear; idling then lets the rows reach the RecyclerView before row 0 is read.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) list.get().findViewById(R.id.recyclerView)).getChildAt(0);
        // The expected text is built from the same format resource the row uses, so only the
        // inserted contact type is really being compared.
        assertEquals(form.getString(R.string.type_of_contact, "Household"),
                ((TextView) row.findViewById(R.id.txtTypeOfContact)).getText().toString());
    }

    /**
     * Clicks the row at that position of one of the form's lists and drains the main looper; the
     * row must already be attached, since getChildAt returns null for a position that is not.
     */
    private static void choice(OngoingExposureAddActivity form, int list, int position) {
        ((RecyclerView) form.findViewById(list)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

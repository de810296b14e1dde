/*
 * Robolectric tests of the allergy task (105). An allergy is added through AllergiesListActivity
 * and AllergiesActivity, then read back from the local database and the reloaded list. The add
 * helper fills in the form as an unresolved diagnosis with a March start. The edit test reopens
 * that record from its row, marks it resolved with an end month, and checks that the same single
 * record now holds the end date.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllergiesActivityTest {

    private static final long TASK = 105;
    /**
     * Computed once when the class loads. A past year keeps the March start and June end in the
     * past whatever today's date is.
     */
    private static final String LAST_YEAR = String.valueOf(LocalDate.now().getYear() - 1);

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void anAddedAllergyIsStoredAndListed() {
        ActivityController<AllergiesListActivity> list = openList();
        add(list.get(), "Penicillin");

        List<Allergies> stored = DatabaseHelper.getAllergiesListWithNonDeletedRecords(TASK);
        assertEquals(1, stored.size());
        // The fields are joined into one string so a failure shows all of them. The start date is
        // stored as month and year, and resolved is false because add answers No.
        assertEquals("Penicillin|Mar, " + LAST_YEAR + "|false|Rash", stored.get(0).getMedicineName() + "|"
                + stored.get(0).getStartDate() + "|" + stored.get(0).isDiagnosisResolved() + "|" + stored.get(0).getComment());
        assertEquals("Penicillin", ((TextView) row(list).findViewById(R.id.tvMedicineName)).getText().toString());
    }

    @Test
    public void anAllergyEndsWhenEditedAsResolved() {
        ActivityController<AllergiesListActivity> list = openList();
        add(list.get(), "Penicillin");
        row(list).findViewById(R.id.ivEdit).performClick();
        AllergiesActivity edit = Robolectric.buildActivity(AllergiesActivity.class,
                startedActivity(list.get(), AllergiesActivity.class)).setup().get();
        assertEquals("Penicillin", ((TextView) edit.findViewById(R.id.etMedicineName)).getText().toString());

        // Answering Yes marks the diagnosis resolved. The end month is then set to June of last
        // year, after the March start.
        tap(edit, R.id.radioDiagnosisYes);
        choose(edit, R.id.monthEndSpinner, "Jun");
        choose(edit, R.id.yearEndSpinner, LAST_YEAR);
        tap(edit, R.id.btnSave);
        assertTrue(edit.isFinishing());

        List<Allergies> stored = DatabaseHelper.getAllergiesListWithNonDeletedRecords(TASK);
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).isDiagnosisResolved());
        // Still one record, now resolved, with its end date stored in the same month-and-year form
        // as the start date.
        assertEquals("Jun, " + LAST_YEAR, stored.get(0).getEndDate());
    }

    private ActivityController<AllergiesListActivity> openList() {
        // Logs in participant 100002 first, then opens the list for the task through its own
        // calling intent.
        studyServer.logIn("100002", "study2024");
        return Robolectric.buildActivity(AllergiesListActivity.class,
                AllergiesListActivity.getCallingIntent(RuntimeEnvironment.getApplication(), TASK)).setup();
    }

    /** Adds an unresolved diagnosis through the list's Add button and the form. */
    private static void add(AllergiesListActivity list, String name) {
        // Tapping Add starts AllergiesActivity, and the started intent is built into a real
        // activity to fill in.
        tap(list, R.id.btnAdd);
        AllergiesActivity form = Robolectric.buildActivity(AllergiesActivity.class,
                startedActivity(list, AllergiesActivity.class)).setup().get();
        type(form, R.id.etMedicineName, name);
        choose(form, R.id.monthSpinner, "Mar");
        choose(form, R.id.yearSpinner, LAST_YEAR);
        tap(form, R.id.radioDiagnosisNo);
        type(form, R.id.etComment, "Rash");
        tap(form, R.id.btnSave);
        // The assertion sits inside the helper, so a refused save fails the test here rather than
        // at a later database check.
        assertTrue(form.isFinishing());
    }

    /** The first row, once the list has reloaded on return. */
    private static View row(ActivityController<AllergiesListActivity> list) {
        // Pausing and resuming makes the list reload from the database. The returned view is the
        // first laid-out child, which is the only record in these tests.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        return rows.getChildAt(0);
    }

    private static void choose(Activity activity, int spinner, String item) {
        Spinner view = activity.findViewById(spinner);
        // A label the adapter does not hold gives position -1, so labels must match exactly.
        // Idling runs the selection listener before the next step.
        view.setSelection(((ArrayAdapter<String>) view.getAdapter()).getPosition(item));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Robolectric tests of the test-result form for task 123, run as participant 100002. One test adds
 * a result through the list and form activities, edits it, then removes it. After each change it
 * checks the database rows, and after adding and removing it also checks the answers array read
 * back after an upload. The other submits an incomplete form step by step and checks the message
 * given for each missing field in turn. It also checks that a date in the future is shown as today
 * and that nothing is saved.
 */
package com.teltezo.claimit.presentation.testresultform;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static com.teltezo.claimit.presentation.ReportForms.confirm;
import static com.teltezo.claimit.presentation.ReportForms.openTask;
import static com.teltezo.claimit.presentation.ReportForms.pickDate;
import static com.teltezo.claimit.presentation.ReportForms.snackbar;
import static com.teltezo.claimit.presentation.ReportForms.tapChoice;
import static com.teltezo.claimit.presentation.ReportForms.uploadAndReadAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestResultFormTest {

    /**
     * Task id used for every database query, intent and upload in these tests.
     */
    private static final long TASK = 123;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Waits until the results list has an adapter and at least one row, so later taps on choices
     * find their views.
     */
    private static TestResultAddActivity open(Intent intent) {
        TestResultAddActivity form = Robolectric.buildActivity(TestResultAddActivity.class, intent).setup().get();
        RecyclerView results = form.findViewById(R.id.recyclerViewTestResults);
        waitFor(() -> results.getAdapter() != null && results.getChildCount() > 0);
        return form;
    }

    /**
     * String.valueOf turns a null text into the string "null" rather than throwing.
     */
    private static String text(android.app.Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /**
     * The edit box is looked up in the item at adapter position 3 of the test-type list; if that
     * item is not laid out the view holder is null and this throws.
     */
    private static EditText otherText(TestResultAddActivity form) {
        RecyclerView types = form.findViewById(R.id.recyclerViewTest);
        return types.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.etOther);
    }

    @Test
    public void aResultIsAddedEditedAndRemovedFromItsTaskAndTheUploadCarriesEachChange() throws Exception {
        Intent main = studyServer.logIn("100002", "study2024");
        // The controller is kept so the list can be paused and resumed later to reload its rows.
        ActivityController<TestResultListActivity> screen = Robolectric.buildActivity(TestResultListActivity.class,
                openTask(main, TASK, TestResultListActivity.class)).setup();
        TestResultListActivity list = screen.get();
        assertEquals("Add a test result", text(list, R.id.btnAddEntry));

        tap(list, R.id.btnAddEntry);
        TestResultAddActivity form = open(startedActivity(list, TestResultAddActivity.class));
        LocalDate taken = LocalDate.now().minusDays(2);
        tapChoice(form, R.id.recyclerViewTest, "Other");
        otherText(form).setText("Saliva");
        tapChoice(form, R.id.recyclerViewTestResults, "Negative");
        pickDate(form, R.id.tvTestDate, taken);
        type(form, R.id.etFacilityName, "City Lab");
        tap(form, R.id.btnSubmit);
        // The form finishing is the sign that submit passed validation and saved.
        waitFor(form::isFinishing);
        List<TestResultForm> saved = DatabaseHelper.getTestFormList(TASK);
        assertEquals(1, saved.size());
        assertEquals("Other", saved.get(0).getTypeOfTest());
        assertEquals("Saliva", saved.get(0).getOtherTypeOfTest());
        assertEquals(taken, saved.get(0).getDateOfTestTaken());
        // Uploads the task and reads back its stored answers as a JSON array.
        JsonArray uploaded = uploadAndReadAnswers(studyServer, TASK);
        assertEquals(1, uploaded.size());
        assertEquals("City Lab", uploaded.get(0).getAsJsonObject().get("facility_of_test_taken").getAsString());

        // Pausing and resuming reloads the list, which then shows the saved row with its edit and
        // remove icons.
        screen.pause().resume();
        waitFor(() -> list.findViewById(R.id.ivEdit) != null);
        assertEquals("Negative", text(list, R.id.tvTestResults));
        tap(list, R.id.ivEdit);
        TestResultAddActivity edit = open(startedActivity(list, TestResultAddActivity.class));
        assertEquals("Saliva", String.valueOf(otherText(edit).getText()));
        assertEquals("City Lab", text(edit, R.id.etFacilityName));
        // Ticking the box makes the stored facility "UNKNOWN", as asserted below.
        tap(edit, R.id.checkBox);
        tap(edit, R.id.btnSubmit);
        waitFor(edit::isFinishing);
        TestResultForm edited = DatabaseHelper.getTestFormList(TASK).get(0);
        // The same identifier shows the edit changed the row rather than adding one.
        assertEquals(saved.get(0).getIdentifier(), edited.getIdentifier());
        assertEquals("UNKNOWN", edited.getFacilityOfTestTaken());
        assertNotNull(edited.getUpdatedOn());

        screen.pause().resume();
        waitFor(() -> list.findViewById(R.id.ivRemove) != null);
        tap(list, R.id.ivEdit);
        // This form is opened only to check that the ticked box was kept; the removal is then done
        // from the list.
        TestResultAddActivity again = open(startedActivity(list, TestResultAddActivity.class));
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox)).isChecked());
        tap(list, R.id.ivRemove);
        // Removal waits for the confirmation dialog to be accepted.
        confirm();
        assertTrue(DatabaseHelper.getTestFormList(TASK).isEmpty());
        // After removal the upload carries an empty answers array.
        assertEquals(0, uploadAndReadAnswers(studyServer, TASK).size());
    }

    @Test
    public void aMissingChoiceDateOrFacilityIsRefusedAndNoFutureDateCanBePicked() {
        studyServer.logIn("100002", "study2024");
        // Opens a blank form directly, without going through the list.
        TestResultAddActivity form = open(TestResultAddActivity.getCallingIntent(App.getAppContext(), TASK, null));

        // Each submit reports only the first missing field, in this order: test type, other type,
        // result, date, facility.
        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.select_type_of_test), snackbar(form));
        tapChoice(form, R.id.recyclerViewTest, "Other");
        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.specify_type_of_test), snackbar(form));
        // Switching to PCR drops the need for the other-type text.
        tapChoice(form, R.id.recyclerViewTest, "PCR");
        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.select_test_result), snackbar(form));
        tapChoice(form, R.id.recyclerViewTestResults, "Positive");
        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.date_of_test_taken), snackbar(form));

        pickDate(form, R.id.tvTestDate, LocalDate.now().plusDays(3));
        // A date three days ahead is shown as today, so no future date is kept.
        assertEquals(LocalDate.now().toString("MMM dd, yyyy"), text(form, R.id.tvTestDate));
        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.enter_facility_name), snackbar(form));
        assertFalse(form.isFinishing());
        assertTrue(DatabaseHelper.getTestFormList(TASK).isEmpty());
    }
}

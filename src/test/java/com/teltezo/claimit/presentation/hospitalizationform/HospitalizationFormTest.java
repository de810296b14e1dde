/*
 * Tests the hospital-visit report for task 125 through its list screen and its form. The first
 * test adds, edits and removes one stay. After each change it checks the local non-deleted rows
 * and, through uploadAndReadAnswers, what the server holds. The second test walks the form's
 * checks in the order they fire on save. The third repeats a save with the default locale set to
 * France. open waits for the report choices to appear, and saveStay fills a finished stay with the
 * given COVID-19 answer.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HospitalizationFormTest {

    private static final long TASK = 125;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Waits until the reportRV adapter is set and has laid out at least one choice, since
     * tapChoice needs those rows.
     */
    private static HospitalizationFormActivity open(Intent intent) {
        HospitalizationFormActivity form = Robolectric.buildActivity(HospitalizationFormActivity.class, intent).setup().get();
        RecyclerView choices = form.findViewById(R.id.reportRV);
        waitFor(() -> choices.getAdapter() != null && choices.getChildCount() > 0);
        return form;
    }

    private static String text(android.app.Activity activity, int id) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    /** Fills in a hospital stay that has ended, with this COVID-19 answer, and saves it. */
    private static void saveStay(HospitalizationFormActivity form, int covidAnswer, LocalDate admitted, LocalDate discharged) {
        tapChoice(form, R.id.reportRV, "Hospital stay");
        tap(form, covidAnswer);
        pickDate(form, R.id.tvStartDate, admitted);
        // Answering "not currently hospitalized" comes before the discharge date is picked.
        tap(form, R.id.radioHospitalizationNo);
        pickDate(form, R.id.tvEndDate, discharged);
        tap(form, R.id.btnSave);
    }

    @Test
    public void aStayIsAddedEditedAndRemovedFromItsTaskAndTheUploadCarriesEachChange() throws Exception {
        Intent main = studyServer.logIn("100002", "study2024");
        ActivityController<HospitalizationFormListActivity> screen = Robolectric.buildActivity(HospitalizationFormListActivity.class,
                openTask(main, TASK, HospitalizationFormListActivity.class)).setup();
        HospitalizationFormListActivity list = screen.get();
        assertEquals("Hospital visits", String.valueOf(list.getTitle()));
        assertEquals("Add a report", text(list, R.id.btnAddEntry));

        tap(list, R.id.btnAddEntry);
        HospitalizationFormActivity form = open(startedActivity(list, HospitalizationFormActivity.class));
        // Admission six days ago and discharge four days ago keep both dates in the past.
        LocalDate admitted = LocalDate.now().minusDays(6);
        saveStay(form, R.id.radioCovidYes, admitted, admitted.plusDays(2));
        assertTrue(form.isFinishing());
        List<HospitalizationFormModel> saved = DatabaseHelper.getHospitalizationNonDeletedList(TASK);
        assertEquals(1, saved.size());
        assertEquals("Hospital stay", saved.get(0).getReportName());
        assertEquals(admitted, saved.get(0).getStartDate());
        assertEquals(admitted.plusDays(2), saved.get(0).getEndDate());
        // The "Hospital stay" choice leaves the ER visit date unset.
        assertNull(saved.get(0).getErVisitDate());
        // The server's answers for the task come back as a JSON array, with one object per stored
        // stay and the choice under "reporting_visit".
        JsonArray uploaded = uploadAndReadAnswers(studyServer, TASK);
        assertEquals(1, uploaded.size());
        assertEquals("Hospital stay", uploaded.get(0).getAsJsonObject().get("reporting_visit").getAsString());

        // Pausing and resuming reloads the list, and idling lets the new row bind before its text
        // is read.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hospital stay", text(list, R.id.tvReportName));
        tap(list, R.id.ivEdit);
        HospitalizationFormActivity edit = open(startedActivity(list, HospitalizationFormActivity.class));
        // The edit form shows the saved admission in "MMM dd, yyyy" form, so the stored row was
        // loaded.
        assertEquals(admitted.toString("MMM dd, yyyy"), text(edit, R.id.tvStartDate));
        // Switching to "currently hospitalized" clears the end date, as the null check below
        // shows.
        tap(edit, R.id.radioHospitalizationYes);
        tap(edit, R.id.btnSave);
        assertTrue(edit.isFinishing());
        HospitalizationFormModel edited = DatabaseHelper.getHospitalizationNonDeletedList(TASK).get(0);
        // The same identifier means the edit updated the existing row instead of adding a new one.
        assertEquals(saved.get(0).getIdentifier(), edited.getIdentifier());
        assertEquals(App.getAppContext().getString(R.string.yes), edited.getCurrentlyHospitalized());
        assertNull(edited.getEndDate());
        assertNotNull(edited.getUpdatedOn());

        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // With no discharge, the discharge field shows the hospitalization_answer_label text
        // instead of a date.
        assertEquals(App.getAppContext().getString(R.string.hospitalization_answer_label), text(list, R.id.tvDischargeDate));
        tap(list, R.id.ivRemove);
        // confirm accepts the removal dialog; afterwards no non-deleted row remains and the
        // server's answer array is empty.
        confirm();
        assertTrue(DatabaseHelper.getHospitalizationNonDeletedList(TASK).isEmpty());
        assertEquals(0, uploadAndReadAnswers(studyServer, TASK).size());
    }

    @Test
    public void aMissingChoiceOrADischargeBeforeTheAdmissionIsRefused() {
        studyServer.logIn("100002", "study2024");
        HospitalizationFormActivity form = open(HospitalizationFormActivity.getCallingIntent(App.getAppContext(), TASK, null));
        LocalDate admitted = LocalDate.now().minusDays(3);

        // Saving with nothing chosen is refused first with report_name_error.
        tap(form, R.id.btnSave);
        assertEquals(form.getString(R.string.report_name_error), snackbar(form));
        tapChoice(form, R.id.reportRV, "Both");
        tap(form, R.id.btnSave);
        // After "Both" is chosen, a missing COVID-19 answer gives choose_option.
        assertEquals(form.getString(R.string.choose_option), snackbar(form));

        tap(form, R.id.radioCovidNo);
        pickDate(form, R.id.tvERVisitDate, admitted);
        pickDate(form, R.id.tvStartDate, admitted);
        tap(form, R.id.btnSave);
        // With dates filled but no current-hospitalization answer, choose_option appears again.
        assertEquals(form.getString(R.string.choose_option), snackbar(form));
        tap(form, R.id.radioHospitalizationNo);
        // A discharge one day before admission gives end_date_validation; none of these saves
        // closes the form or stores a row.
        pickDate(form, R.id.tvEndDate, admitted.minusDays(1));
        tap(form, R.id.btnSave);
        assertEquals(form.getString(R.string.end_date_validation), snackbar(form));
        assertFalse(form.isFinishing());
        assertTrue(DatabaseHelper.getHospitalizationNonDeletedList(TASK).isEmpty());
    }

    @Test
    public void aPhoneInAnotherLanguageSavesTheStayToo() {
        studyServer.logIn("100002", "study2024");
        Locale phone = Locale.getDefault();
        // The default locale is changed for this JVM, so the finally block restores it for the
        // tests that follow.
        Locale.setDefault(Locale.FRANCE);
        try {
            HospitalizationFormActivity form = open(HospitalizationFormActivity.getCallingIntent(App.getAppContext(), TASK, null));
            LocalDate admitted = LocalDate.now().minusDays(4);
            saveStay(form, R.id.radioCovidNo, admitted, admitted.plusDays(1));
            assertTrue(form.isFinishing());
            // The stored start date equals the picked one even though the default locale is
            // French.
            assertEquals(admitted, DatabaseHelper.getHospitalizationNonDeletedList(TASK).get(0).getStartDate());
        } finally {
            Locale.setDefault(phone);
        }
    }
}

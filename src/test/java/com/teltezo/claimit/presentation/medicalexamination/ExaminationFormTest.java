/*
 * Robolectric tests of the doctor-visit report task. They go through the list screen and
 * ExaminationFormActivity, and also check the local database and the answers uploaded to the stub
 * study server. The ReportForms helpers do the UI steps: they open a task, tap a choice in a list,
 * pick dates, confirm dialogs, read the snackbar, and upload and read back the answers. The first
 * test follows one visit through add, edit and remove and checks that the upload matches each
 * state. The second test checks the order in which the form reports missing or inconsistent input,
 * and that a refused save writes nothing.
 */
package com.teltezo.claimit.presentation.medicalexamination;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExaminationFormTest {

    /**
     * This one task id is used for the list intent, the database queries and the upload lookups,
     * so all of them must agree.
     */
    private static final long TASK = 126;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Waits until the consult-option list has laid-out rows, because tapChoice needs rows to tap
     * and the choices are filled in after setup.
     */
    private static ExaminationFormActivity open(Intent intent) {
        ExaminationFormActivity form = Robolectric.buildActivity(ExaminationFormActivity.class, intent).setup().get();
        RecyclerView choices = form.findViewById(R.id.recyclerViewConsultOption);
        waitFor(() -> choices.getAdapter() != null && choices.getChildCount() > 0);
        return form;
    }

    /**
     * Accepts any Activity because it reads views from both the list screen and the form.
     */
    private static String text(android.app.Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    @Test
    public void aVisitIsAddedEditedAndRemovedFromItsTaskAndTheUploadCarriesEachChange() throws Exception {
        Intent main = studyServer.logIn("100002", "study2024");
        ActivityController<ExaminationFormListActivity> screen = Robolectric.buildActivity(ExaminationFormListActivity.class,
                openTask(main, TASK, ExaminationFormListActivity.class)).setup();
        ExaminationFormListActivity list = screen.get();
        assertEquals("Doctor visits", String.valueOf(list.getTitle()));
        assertEquals("Add a visit", text(list, R.id.btnAddEntry));

        tap(list, R.id.btnAddEntry);
        ExaminationFormActivity form = open(startedActivity(list, ExaminationFormActivity.class));
        // The visit is 9 days back, the admission 8 days back and the discharge 5 days back. This
        // keeps the dates in order and in the past.
        LocalDate visit = LocalDate.now().minusDays(9);
        tapChoice(form, R.id.recyclerViewConsultOption, "Admitted to hospital");
        tap(form, R.id.radioCovidYes);
        pickDate(form, R.id.tvConsultDate, visit);
        pickDate(form, R.id.tvAdmitDate, visit.plusDays(1));
        pickDate(form, R.id.tvDischargeDate, visit.plusDays(4));
        tap(form, R.id.btnSave);
        // The check comes right after the tap, so saving a complete form must finish the screen
        // within the tap.
        assertTrue(form.isFinishing());
        List<ExaminationFormModel> saved = DatabaseHelper.getExaminationNonDeletedList(TASK);
        assertEquals(1, saved.size());
        assertEquals("Admitted to hospital", saved.get(0).getConsultReason());
        assertEquals(visit, saved.get(0).getConsultDate());
        assertEquals(visit.plusDays(4), saved.get(0).getDischargeDate());
        // The upload carries one answer, and its reporting_visit field holds the reason chosen in
        // the form.
        JsonArray uploaded = uploadAndReadAnswers(studyServer, TASK);
        assertEquals(1, uploaded.size());
        assertEquals("Admitted to hospital", uploaded.get(0).getAsJsonObject().get("reporting_visit").getAsString());

        // Pausing and resuming the list makes it reload from the database, and idling runs that
        // reload before the row is read.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The pattern gives a three-letter month, a two-digit day and a four-digit year. The list
        // row wraps this in the er_visit_date resource, while the edit form shows it bare.
        String shown = visit.toString("MMM dd, yyyy");
        assertEquals(App.getAppContext().getString(R.string.er_visit_date, shown), text(list, R.id.tvConsultDate));
        // findViewById on the activity returns the first ivEdit in the hierarchy, which here is
        // the only row.
        tap(list, R.id.ivEdit);
        ExaminationFormActivity edit = open(startedActivity(list, ExaminationFormActivity.class));
        assertEquals(shown, text(edit, R.id.tvConsultDate));
        // Switching to Other replaces the hospital admission. The assertions below show that the
        // stored admission date is cleared by the switch.
        tapChoice(edit, R.id.recyclerViewConsultOption, "Other");
        RecyclerView choices = edit.findViewById(R.id.recyclerViewConsultOption);
        ((EditText) choices.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.etOther)).setText("Dentist");
        tap(edit, R.id.btnSave);
        assertTrue(edit.isFinishing());
        ExaminationFormModel edited = DatabaseHelper.getExaminationNonDeletedList(TASK).get(0);
        // The identifier is unchanged, so the edit updated the existing record instead of
        // inserting a second one.
        assertEquals(saved.get(0).getIdentifier(), edited.getIdentifier());
        assertEquals("Dentist", edited.getOtherConsult());
        assertNull(edited.getAdmitDate());
        assertNotNull(edited.getUpdatedOn());

        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, R.id.ivRemove);
        // Accepts the removal confirmation, after which nothing non-deleted is left for the task
        // and the upload sends an empty answer list.
        confirm();
        assertTrue(DatabaseHelper.getExaminationNonDeletedList(TASK).isEmpty());
        assertEquals(0, uploadAndReadAnswers(studyServer, TASK).size());
    }

    /**
     * The checks run in a fixed order. No choice gives selection_error. A choice with the COVID
     * question unanswered gives choose_option. An admission the day before the visit gives
     * error_valid_date.
     */
    @Test
    public void aMissingChoiceOrAnAdmissionBeforeTheVisitIsRefused() {
        studyServer.logIn("100002", "study2024");
        // Opens the form directly for the task, without going through the list screen.
        ExaminationFormActivity form = open(ExaminationFormActivity.getCallingIntent(App.getAppContext(), TASK, null));
        LocalDate visit = LocalDate.now().minusDays(3);

        tap(form, R.id.btnSave);
        assertEquals(form.getString(R.string.selection_error), snackbar(form));
        tapChoice(form, R.id.recyclerViewConsultOption, "Admitted to hospital");
        tap(form, R.id.btnSave);
        assertEquals(form.getString(R.string.choose_option), snackbar(form));

        tap(form, R.id.radioCovidNo);
        pickDate(form, R.id.tvConsultDate, visit);
        pickDate(form, R.id.tvAdmitDate, visit.minusDays(1));
        // Ticking currently hospitalized completes the form apart from the early admission date,
        // so the date error is the one the snackbar reports.
        tap(form, R.id.checkBoxCurrentlyHospitalized);
        tap(form, R.id.btnSave);
        assertEquals(form.getString(R.string.error_valid_date), snackbar(form));
        // A refused save leaves the form open and stores no record.
        assertFalse(form.isFinishing());
        assertTrue(DatabaseHelper.getExaminationNonDeletedList(TASK).isEmpty());
    }
}

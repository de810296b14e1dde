/*
 * Robolectric tests of the medication task (104) against the stub study server. They cover the
 * drug-name search, form validation, the local database, the list screen and the final upload.
 * Each test logs participant 100002 in, opens MedicationListActivity and taps Add to get a
 * MedicationActivity, then fills it in through spinners, text fields and radio buttons. Records
 * are read back with DatabaseHelper. Server-side effects are checked through the stub's recorded
 * drug searches and through its sync response after the upload job has been run by hand.
 */
package com.teltezo.claimit.presentation.medication;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.api.entity.response.MedicationDrugDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListActivity;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MedicationActivityTest {

    private static final long TASK = 104;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void aMedicationPickedFromTheDrugSearchIsStoredListedAndUploaded() throws Exception {
        ActivityController<MedicationListActivity> list = openList();
        MedicationActivity form = openForm(list.get());
        AutoCompleteTextView name = form.findViewById(R.id.etMedicineName);

        type(form, R.id.etMedicineName, "Amo");
        // The suggestion popup must be showing and its first entry must be the matching drug, and
        // only then is the next prefix typed.
        waitFor(() -> name.isPopupShowing() && "Amoxicillin".equals(drug(name)));
        type(form, R.id.etMedicineName, "Ibu");
        waitFor(() -> "Ibuprofen".equals(drug(name)));
        // Keeps the looper running for half a second after the last suggestion arrives, so that a
        // search sent twice would have time to reach the server before the count is read.
        idleFor(500);
        assertEquals(Arrays.asList("Amo", "Ibu"), studyServer.server().state().drugSearches());

        fillIn(form);
        assertTrue(form.isFinishing());

        List<Medication> stored = DatabaseHelper.getMedicationListWithNonDeletedRecords(TASK);
        assertEquals(1, stored.size());
        Medication medication = stored.get(0);
        // All fields are joined into one string so that a failure shows every value at once. The
        // start date reads as month and year from the spinners, currently taking is true from
        // radioDiagnosisYes, and the unit holds the spinner's 200 mg.
        assertEquals("Ibuprofen|200 mg|Once a day|Mar, " + lastYear() + "|true|2|Headache",
                medication.getMedicineName() + "|" + medication.getUnit() + "|" + medication.getTimePerDay() + "|"
                        + medication.getStartDate() + "|" + medication.isCurrentlyTaking() + "|"
                        + medication.getDoseName() + "|" + medication.getReason());

        // Pausing and resuming reloads the list from the database before the row is checked.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Ibuprofen", ((TextView) rows.getChildAt(0).findViewById(R.id.tvMedicineName)).getText().toString());

        tap(list.get(), R.id.btnSubmit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen enqueues the upload job, and here it is run by hand so the test can go on to
        // the server check.
        runSync();
        waitFor(() -> list.get().isFinishing());
        // The server's stored answer for the task must now hold the drug name as a JSON name
        // field.
        assertTrue(serverAnswer().contains("\"name\":\"Ibuprofen\""));
    }

    @Test
    public void anEmptyNameOrAnEndBeforeItsStartIsRefused() {
        MedicationActivity form = openForm(openList().get());
        // With Other as the unit, the text typed into etDose is what gets stored as the unit, as
        // the last assertion of this test shows.
        choose(form, R.id.unitSpinner, form.getString(R.string.other));
        type(form, R.id.etDose, "1 tablet");
        choose(form, R.id.doseTimeSpinner, "Once a day");
        type(form, R.id.etReasonTreatment, "Headache");
        tap(form, R.id.radioDiagnosisNo);
        choose(form, R.id.monthSpinner, "Mar");
        choose(form, R.id.yearSpinner, lastYear());
        // An end in January of last year is earlier than the March start, so once a name is given
        // the form reports end_date_validation.
        choose(form, R.id.monthEndSpinner, "Jan");
        choose(form, R.id.yearEndSpinner, lastYear());

        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.error_medicine_name), snackbar(form));
        type(form, R.id.etMedicineName, "Vitamin D");
        tap(form, R.id.btnSubmit);
        assertEquals(form.getString(R.string.end_date_validation), snackbar(form));
        assertFalse(form.isFinishing());
        assertTrue(DatabaseHelper.getMedicationListWithNonDeletedRecords(TASK).isEmpty());

        // Still taken: the end spinners are off and their value is not checked.
        tap(form, R.id.radioDiagnosisYes);
        // The month is written in English because the spinner holds English short month names. The
        // end stays January of this year, which is before the start in every month after January,
        // and the save still succeeds.
        choose(form, R.id.monthSpinner, LocalDate.now().toString("MMM", Locale.ENGLISH));
        choose(form, R.id.yearSpinner, String.valueOf(LocalDate.now().getYear()));
        choose(form, R.id.yearEndSpinner, String.valueOf(LocalDate.now().getYear()));
        tap(form, R.id.btnSubmit);
        assertTrue(form.isFinishing());
        assertEquals("1 tablet", DatabaseHelper.getMedicationListWithNonDeletedRecords(TASK).get(0).getUnit());
    }

    @Test
    public void anEditedMedicationIsUpdatedInPlace() {
        ActivityController<MedicationListActivity> list = openList();
        MedicationActivity form = openForm(list.get());
        AutoCompleteTextView name = form.findViewById(R.id.etMedicineName);
        type(form, R.id.etMedicineName, "Ibu");
        waitFor(() -> "Ibuprofen".equals(drug(name)));
        fillIn(form);
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        rows.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        MedicationActivity edit = Robolectric.buildActivity(MedicationActivity.class,
                startedActivity(list.get(), MedicationActivity.class)).setup().get();
        Spinner unit = edit.findViewById(R.id.unitSpinner);
        // The stored values reach the edit form after setup, so the test waits for the unit
        // spinner to show the saved unit before it edits.
        waitFor(() -> "200 mg".equals(unit.getSelectedItem()));
        assertEquals("Ibuprofen", ((TextView) edit.findViewById(R.id.etMedicineName)).getText().toString());
        type(edit, R.id.etReasonTreatment, "Back pain");
        tap(edit, R.id.btnSubmit);
        assertTrue(edit.isFinishing());

        List<Medication> stored = DatabaseHelper.getMedicationListWithNonDeletedRecords(TASK);
        assertEquals(1, stored.size());
        assertEquals("Back pain", stored.get(0).getReason());
        // Only the reason changed. The dose name saved by the first submit is kept and the record
        // count stays at 1.
        assertEquals("2", stored.get(0).getDoseName());
    }

    /**
     * A matching record without a reason is already in the database. Adding the same drug with a
     * reason still gives a second record instead of merging the two.
     */
    @Test
    public void theSameMedicationIsAddedWithAReasonBesideASyncedOneThatCameWithoutOne() {
        ActivityController<MedicationListActivity> list = openList();
        Medication synced = new Medication();
        synced.setTaskID(TASK);
        synced.setMedicineName("Ibuprofen");
        synced.setStartDate("Mar, " + lastYear());
        synced.setUnit("200 mg");
        synced.setTimePerDay("Once a day");
        // Writes the record straight into the local database before the form opens, as a record
        // from a sync would be.
        synced.insert().blockingGet();
        MedicationActivity form = openForm(list.get());
        AutoCompleteTextView name = form.findViewById(R.id.etMedicineName);
        type(form, R.id.etMedicineName, "Ibu");
        waitFor(() -> "Ibuprofen".equals(drug(name)));
        fillIn(form);
        assertTrue(form.isFinishing());
        assertEquals(2, DatabaseHelper.getMedicationListWithNonDeletedRecords(TASK).size());
    }

    /**
     * Logs in first, then opens the list for the task through its own calling intent instead of
     * the intent the login returns.
     */
    private ActivityController<MedicationListActivity> openList() {
        studyServer.logIn("100002", "study2024");
        Intent intent = MedicationListActivity.getCallingIntent(RuntimeEnvironment.getApplication(), TASK, null);
        return Robolectric.buildActivity(MedicationListActivity.class, intent).setup();
    }

    /**
     * Tapping Add starts MedicationActivity. The started intent is taken from the list and built
     * into a real activity.
     */
    private MedicationActivity openForm(MedicationListActivity list) {
        tap(list, R.id.btnAdd);
        return Robolectric.buildActivity(MedicationActivity.class, startedActivity(list, MedicationActivity.class)).setup().get();
    }

    /**
     * getPosition returns -1 for a label the adapter does not hold, so labels must match the
     * adapter's strings exactly. Idling lets the selection listener run before the next step.
     */
    private static void choose(Activity activity, int spinner, String item) {
        Spinner view = activity.findViewById(spinner);
        view.setSelection(((ArrayAdapter<String>) view.getAdapter()).getPosition(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first suggestion and fills in the rest of the form, then submits it. */
    private static void fillIn(MedicationActivity form) {
        AutoCompleteTextView name = form.findViewById(R.id.etMedicineName);
        // Selecting row 0 and then completing picks the first suggestion the way a tap on it
        // would, so the suggestion popup must already be filled.
        name.setListSelection(0);
        name.performCompletion();
        choose(form, R.id.unitSpinner, "200 mg");
        choose(form, R.id.doseTimeSpinner, "Once a day");
        choose(form, R.id.monthSpinner, "Mar");
        choose(form, R.id.yearSpinner, lastYear());
        tap(form, R.id.radioDiagnosisYes);
        type(form, R.id.etReasonTreatment, "Headache");
        tap(form, R.id.btnSubmit);
    }

    private static String drug(AutoCompleteTextView name) {
        // Returns null while there is no adapter or it is empty. Otherwise it returns the first
        // suggestion's drug name, which assumes the adapter holds MedicationDrugDetails items.
        return name.getAdapter() == null || name.getAdapter().isEmpty() ? null
                : ((MedicationDrugDetails) name.getAdapter().getItem(0)).getName();
    }

    /** Lets the app work a while longer, so that a search sent twice would reach the server. */
    private static void idleFor(long millis) throws InterruptedException {
        // Idles the main looper, then sleeps 20 ms, until the time is up. For 500 ms that is about
        // 25 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String lastYear() {
        // Using last year keeps a March start in the past whatever today's date is.
        return String.valueOf(LocalDate.now().getYear() - 1);
    }

    /** Runs the upload job the screen enqueued, as Android would. */
    private static void runSync() throws Exception {
        // create() runs the service's onCreate before the work method is called.
        JobIntentService service = Robolectric.buildService(SyncAPIService.class).create().get();
        // onHandleWork is protected in JobIntentService, so it is looked up on that class and made
        // accessible through reflection.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(RuntimeEnvironment.getApplication(), SyncAPIService.class));
    }

    /** The medication task's answer as the server now holds it. */
    private String serverAnswer() {
        String token = new SettingsRepository(RuntimeEnvironment.getApplication()).getToken().getAccessToken();
        // Asks the stub for a sync with the stored token and walks its tasks for this task id. If
        // the task is missing it returns an empty string, so the contains check in the test fails.
        for (JsonElement task : studyServer.server().state().sync(token, "0", "").getAsJsonObject("data").getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("taskID").getAsLong() == TASK) {
                return task.getAsJsonObject().get("answer").toString();
            }
        }
        return "";
    }

    private static String snackbar(Activity activity) {
        // Idles first so a snackbar posted by the last tap is shown. Returns null when no snackbar
        // view exists.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}

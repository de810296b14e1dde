/*
 * Drives the medication form: on create it loads the task's medication model, trial id, month and
 * year lists and title into the view; on submit or update it rejects duplicates, disables saving
 * and writes through the interactor; it also forwards search text and drug lookups and checks date
 * ranges. Interactor results arrive through Listener callbacks that update the view. The save
 * button is re-enabled only after a failed write, since a successful write navigates back to the
 * list.
 */
package com.teltezo.claimit.presentation.medication;

import android.util.Log;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.MedicationModel;
import com.teltezo.claimit.framework.api.entity.response.MedicationResponse;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MedicationPresenterImpl implements MedicationContract.Presenter {
    private final MedicationContract.View view;
    private final MedicationContract.Interactor interactor;

    /**
     * Takes the concrete activity and interactor but keeps them only as contract types.
     */
    public MedicationPresenterImpl(MedicationActivity view, MedicationInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long pkMedication) {
        // pkMedication is used as the task id here and in getTaskDetails below.
        MedicationModel medicationModel = interactor.getMedicationModel(pkMedication);
        view.setDoseView(interactor.getTrialID());

        // For trial id 8 no frequencies are set; for any other id medicationModel must be
        // non-null, but getMedicationModel returns null when the task has no "medication" object.
        if (interactor.getTrialID() != 8)
            view.setDailyFrequencies(medicationModel.getDailyFrequency());
        view.setMonthSpinner(interactor.getMonths());
        view.setYearSpinner(interactor.getYears());
        StageTask stageTask = interactor.getTaskDetails(pkMedication);
        view.setUpTitle(stageTask.getTaskTitle());

    }

    @Override
    public void onSubmit(Medication medication) {
        // List.contains compares with Medication.equals over the task's non-deleted rows, so the
        // equality rules of Medication decide what counts as a duplicate.
        List<Medication> medicationList = DatabaseHelper.getMedicationListWithNonDeletedRecords(medication.getTaskID());
        if (medicationList.contains(medication)) {
            view.showDuplicateError();
            return;
        }
        // Disabled before the write so a second submit cannot start another save while this one
        // runs.
        view.setSaveButton(false);

        interactor.saveMedication(medication, new Listener<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                view.navigateToList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.setSaveButton(true);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onEdit(long pkMedication) {
        interactor.getMedication(pkMedication, new Listener<Medication>() {
            @Override
            public void onNext(Medication medication) {
                super.onNext(medication);
                view.setMedicationData(medication);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onUpdate(Medication medication) {
        // Same duplicate check and button handling as onSubmit, but the write is an update.
        List<Medication> medicationList = DatabaseHelper.getMedicationListWithNonDeletedRecords(medication.getTaskID());
        if (medicationList.contains(medication)) {
            view.showDuplicateError();
            return;
        }
        view.setSaveButton(false);
        interactor.updateMedication(medication, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                view.navigateToList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.setSaveButton(true);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onSearch(String query) {
        // A new listener is built on every keystroke, but only the one from the call that created
        // the interactor's search chain receives results; search errors are only logged.
        interactor.getMedicationObject(query, new Listener<MedicationResponse>() {
            @Override
            public void onNext(MedicationResponse medicationResponse) {
                super.onNext(medicationResponse);
                view.notifyAutoCompleteData(medicationResponse.getmMedicationDrugDetails());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("TAG", e.getMessage(), e);
            }
        });
    }

    @Override
    public boolean isDateValid(boolean isCurrentUse, String start, String end) {

        // With isCurrentUse set, only start is checked. It is either "MMM, YYYY" such as "Mar,
        // 2020", or has "Unknown" before the comma, such as "Unknown, 2020", in which case only
        // the year after the comma is parsed, giving 1 January of that year.
        if (isCurrentUse) {

            DateTimeFormatter sdf;
            DateTime startDate;
            if (start.contains("Unknown")) {
                sdf = DateTimeFormat.forPattern("YYYY");
                startDate = DateTime.parse(start.split(",")[1].trim(), sdf);
            } else {
                sdf = DateTimeFormat.forPattern("MMM, YYYY");
                startDate = DateTime.parse(start, sdf);
            }

            // A parsed month is its first day at midnight, so the current month passes and next
            // month fails.
            return startDate.isBeforeNow();

        } else {


            // Both formats put the year after the comma, so startDate here is start's year even
            // when only end contains "Unknown".
            if (start.contains("Unknown") || end.contains("Unknown")) {
                DateTimeFormatter sdf = DateTimeFormat.forPattern("YYYY");
                DateTime startDate = DateTime.parse(start.split(",")[1].trim(), sdf);
                return isValidDate(end, start, sdf, startDate);
            } else {
                DateTimeFormatter sdf = DateTimeFormat.forPattern("MMM, YYYY");
                DateTime startDate = DateTime.parse(start, sdf);
                DateTime endDate = DateTime.parse(end, sdf);
                // Both full months: start must not be after end, and end must not be after now.
                // For example "Jan, 2020" to "Mar, 2020" passes once 1 March 2020 has passed.
                return (startDate.isEqual(endDate) || startDate.isBefore(endDate)) && !endDate.isAfterNow();
            }
        }

    }

    @Override
    public void getDrugById(int drugID) {
        interactor.getDrugById(drugID, new Listener<MedicationResponse>() {
            @Override
            public void onNext(MedicationResponse medicationResponse) {
                super.onNext(medicationResponse);
                view.setUpDrugDetail(medicationResponse.getmDrugDetails());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * startDate is always start's year parsed alone (1 January); the branches differ by which of
     * the two texts contains "Unknown".
     */
    private boolean isValidDate(String end, String start, DateTimeFormatter sdf, DateTime startDate) {
        // End unknown, start known: the start month must not lie in the future, and start's year
        // must be at most end's year. For example "Mar, 2021" to "Unknown, 2022" passes once March
        // 2021 has passed.
        if (end.contains("Unknown") && !start.contains("Unknown")) {
            DateTime end1 = DateTime.parse(start, DateTimeFormat.forPattern("MMM, YYYY"));
            return !end1.isAfterNow() &&
                    DateTime.parse(start, DateTimeFormat.forPattern("MMM, YYYY")).isBeforeNow() &&
                    startDate.getYear() <= DateTime.parse(end.split(",")[1].trim(), sdf).getYear();
        } else if (end.contains("Unknown") && start.contains("Unknown")) {
            // Both unknown: only the year order is checked, and neither year is compared with now.
            return startDate.getYear() <= DateTime.parse(end.split(",")[1].trim(), sdf).getYear();
        } else if (!end.contains("Unknown") && start.contains("Unknown")) {
            // Start unknown, end known: the end month must not lie in the future, and start's year
            // must be at most end's year.
            DateTime end1 = DateTime.parse(end, DateTimeFormat.forPattern("MMM, YYYY"));
            return !end1.isAfterNow() && startDate.getYear() <= DateTime.parse(end, DateTimeFormat.forPattern("MMM, YYYY")).getYear();
        } else {
            return (startDate.isEqual(DateTime.parse(end.split(",")[1].trim(), sdf)) ||
                    startDate.isBefore(DateTime.parse(end.split(",")[1].trim(), sdf))) &&
                    !DateTime.parse(end.split(",")[1].trim(), sdf).isAfterNow();
        }
    }
}

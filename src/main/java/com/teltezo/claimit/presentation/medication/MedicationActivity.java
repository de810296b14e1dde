/*
 * Drives the add-or-edit medication screen in a presenter-backed view, with the
 * `MedicationContract.View` methods receiving spinner lists, search results, drug details and a
 * stored record. Typing a medicine name asks the presenter to search; the results fill a filtering
 * dropdown, and picking one fills the dose-unit spinner with that drug's strengths and records its
 * id in `drugNumber`. In edit mode, `setMedicationData` pushes a stored record back into every
 * field. It reads the adapters built in `setMonthSpinner` and `setYearSpinner`, so those must run
 * first. Submitting runs a fixed chain of checks, then writes the fields into one `Medication` and
 * hands it to the presenter as a new entry or an update.
 */
package com.teltezo.claimit.presentation.medication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.response.MedicationDrugDetails;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MedicationActivity extends BaseActivity implements MedicationContract.View {

    @BindView(R.id.toolbar)
    Toolbar      mToolbar;
    @BindView(R.id.rootCL)
    View         mRootCL;
    @BindView(R.id.etMedicineName)
    AutoCompleteTextView mEtMedicineName;
    @BindView(R.id.monthSpinner)
    Spinner mMonthSpinner;
    @BindView(R.id.yearSpinner)
    Spinner mYearSpinner;
    @BindView(R.id.monthEndSpinner)
    Spinner mMonthEndSpinner;
    @BindView(R.id.yearEndSpinner)
    Spinner mYearEndSpinner;
    @BindView(R.id.etReasonTreatment)
    EditText mEtReasonTreatment;
    @BindView(R.id.radioDiagnosisYes)
    RadioButton radioDiagnosisYes;
    @BindView(R.id.radioDiagnosisNo)
    RadioButton radioDiagnosisNo;
    @BindView(R.id.unitSpinner)
    Spinner mUnitSpinner;
    @BindView(R.id.etDose)
    EditText mEtDose;
    @BindView(R.id.doseTimeSpinner)
    Spinner mDoseTimeSpinner;
    @BindView(R.id.radio_group_diagnosis)
    RadioGroup radio_group_diagnosis;
    @BindView(R.id.doseView)
    ConstraintLayout doseView;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.etFrequency)
    EditText etFrequency;

    @Inject
    MedicationContract.Presenter presenter;

    @Inject
    ISettingsRepository repository;

    /**
     * Task the entry belongs to, read from the "id" extra; it is copied onto new entries only.
     */
    private long taskID;


    /**
     * Builds the launch intent with the task id under "id" and, when `scheduledTime` is non-null,
     * its epoch millis under "millis".
     */
    public static Intent getCallingIntent(Context context, long id, DateTime scheduledTime) {
        Intent intent = new Intent(context, MedicationActivity.class);
        intent.putExtra("id", id);
        if (scheduledTime != null) {
            intent.putExtra("millis", scheduledTime.getMillis());
        }
        return intent;
    }

    /**
     * Filled by `setUnits`; appended to on every call, so repeated calls accumulate entries.
     */
    private List<String> mUnitArray  = new ArrayList<>();
    /**
     * Frequency choices, with the prompt label at index 0 and the free-text option at the last
     * index. `onClick`, `setMedicationData` and the frequency spinner listener all rely on that
     * layout.
     */
    private List<String> mDailyFrequency = new ArrayList<>();
    /**
     * Record being edited, or null until loaded or first submitted; submit updates this same
     * object in place.
     */
    private Medication medication;
    /**
     * True only when launched with an "identifier" extra.
     */
    private boolean isEdit;
    /**
     * Catalogue id of the selected drug, stored as the dose name on save; 0 means the name was
     * typed by hand or no drug is linked.
     */
    private int drugNumber;
    private ArrayAdapter monthAdapter, monthEndAdapter, yearAdapter, yearEndAdapter, doseAdapter;
    /**
     * The exact list behind the dose-unit spinner, so an index found in it is also a spinner
     * position.
     */
    private List<String> strengths;
    /**
     * Latest search results, and the same list object given to the dropdown adapter, so a dropdown
     * position indexes it directly.
     */
    private List<MedicationDrugDetails> autoCompleteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent.
        taskID = getIntent().getLongExtra("id", 0);
        presenter.onCreate(taskID);
        setUpAutoComplete();
        // The edit-mode flag is set before the presenter loads the record, so callbacks such as
        // `setMonthSpinner` can see it.
        if (getIntent().hasExtra("identifier")) {
            isEdit = true;
            long identifier = getIntent().getLongExtra("identifier", 0);
            presenter.onEdit(identifier);
        }

        // For one trial name, matched case-insensitively, both radio buttons get 10-pixel top and
        // right margins; the null and empty checks guard the chained calls.
        if (repository.getUser() != null && !TextUtils.isEmpty(repository.getUser().getTrialName()) && repository.getUser().getTrialName().equalsIgnoreCase("O19FR")){
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,10,10,0);
            radioDiagnosisNo.setLayoutParams(layoutParams);
            radioDiagnosisYes.setLayoutParams(layoutParams);
        }
    }

    private void setUpAutoComplete() {
        // A threshold of 1 lets the dropdown open after a single typed character.
        mEtMedicineName.setThreshold(1);
        mEtMedicineName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the name unlinks the previously picked drug, so a hand-typed name is
                // saved with dose name "0".
                if (drugNumber != 0){
                    drugNumber = 0;
                }
                // The default unit list built by `populateDoseSpinner(null)` has exactly two
                // entries, prompt and "other". Any other size means drug strengths or a stored
                // unit are showing, and these are reset because they belonged to the old name.
                if (mUnitSpinner.getAdapter() != null && mUnitSpinner.getAdapter().getCount() != 2){
                    populateDoseSpinner(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches are skipped for empty text and for text inserted by picking a
                // suggestion, so a selection does not start another lookup.
                if (!TextUtils.isEmpty(s.toString()) && !mEtMedicineName.isPerformingCompletion()){
                    presenter.onSearch(s.toString());
                }
            }
        });

        mEtMedicineName.setOnItemClickListener((parent, view, position, id) -> {
            Utils.hideKeyboard(this, mEtMedicineName);
            // The adapter was built over `autoCompleteList` itself, so the clicked position picks
            // from the same list the dropdown is showing.
            MedicationDrugDetails selectedItem = autoCompleteList.get(position);
            List<MedicationDrugDetails> newItems = new ArrayList<>();
            newItems.add(selectedItem);
            mEtMedicineName.dismissDropDown();
            // Wrapped in a one-element list because `setupData` reads only the first element.
            setupData(newItems);
        });
    }

    /**
     * Yields [prompt, text, other] or [prompt, other]; with a stored unit such as "5 mg" it sits
     * at index 1, which is why callers then select position 1.
     */
    private void populateDoseSpinner(String text) {
        List<String> array = new ArrayList<>();
        array.add(getString(R.string.select_dose));
        if (!TextUtils.isEmpty(text)) {
            array.add(text);
        }
        array.add(getString(R.string.other));
        setupDoseUnitSpinner(array);
    }

    @Override
    protected void injectView() {
        App.getAppComponent()
                .plus(new MedicationModule(this))
                .inject(this);
    }

    @Override
    public void setUpTitle(String id) {
        // The `id` argument is not used; the title is always the add-medication string.
        mToolbar.setTitle(getString(R.string.add_medication));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setDoseView(int visibility) {
        // Only ever shows the dose section; `View.GONE` leaves the current visibility unchanged.
        if (visibility != View.GONE) {
            doseView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSaveButton(boolean isEnabled) {
        mBtnSubmit.setEnabled(isEnabled);
    }

    @OnClick(R.id.btnSubmit)
    void onClick() {
        // Dates are kept as "Month, Year" strings, for example "Mar" and "2020" give "Mar, 2020";
        // the end spinners are read even when disabled.
        String startMonthYear = (String) mMonthSpinner.getSelectedItem();
        String endMonthYear = (String) mMonthEndSpinner.getSelectedItem();
        String sYear = (String) mYearSpinner.getSelectedItem();
        String eYear = (String) mYearEndSpinner.getSelectedItem();
        String startDate = startMonthYear + ", " + sYear;
        String endDate = endMonthYear + ", " + eYear;
        boolean yes = radioDiagnosisYes.isChecked();
        String unit = (String) mUnitSpinner.getSelectedItem();
        String dose = (String) mDoseTimeSpinner.getSelectedItem();
        String name = Utils.getText(mEtMedicineName);
        String text = Utils.getText(etFrequency);
        // The last frequency entry is the free-text option; for example, with four entries,
        // position 3 sets this flag.
        boolean isOther = mDoseTimeSpinner.getSelectedItemPosition() == mDailyFrequency.size() - 1 ? true : false;
        String customQuan = Utils.getText(mEtDose);
        String reason = Utils.getText(mEtReasonTreatment);
        // Checks run in order, and only the first failure shows a message, so a missing name hides
        // every later error.
        if (TextUtils.isEmpty(name)) {
            showMedicineNameError();
        } else if (unit.equalsIgnoreCase(getString(R.string.select_dose))) {
            showDoseQuantityError();
        } else if (unit.equalsIgnoreCase(getString(R.string.other)) && TextUtils.isEmpty(customQuan)) {
            showDoseQuantityError();
        } else if (!yes && checkFutureDate(startDate, endDate)) {
            showDateErrorFuture();
        } else if (!presenter.isDateValid(yes, startDate, endDate)) {
            showDateError();
        } else if (dose.equalsIgnoreCase(getString(R.string.frequency_lable)) || isOther && TextUtils.isEmpty(text)) {
            showQuantityError();
        } else if (TextUtils.isEmpty(reason)) {
            showReasonError();
        } else {
            // A typed custom unit and a typed frequency replace the "other" placeholders, so the
            // stored strings are the user's own text.
            if (unit.equalsIgnoreCase(getString(R.string.other)) && !TextUtils.isEmpty(customQuan)) {
                unit = customQuan;
            }
            if (isOther && !TextUtils.isEmpty(text)) {
                dose = text;
            }
            boolean isNewEntry = false;
            // If no record has been loaded, one is created here, so even in edit mode the save
            // goes through `onSubmit` as a new entry.
            if (medication == null) {
                medication = new Medication();
                isNewEntry = true;
            }
            medication.setMedicineName(name);
            medication.setStartDate(startDate);
            medication.setEndDate(endDate);
            medication.setCurrentlyTaking(yes);
            medication.setUnit(unit);
            medication.setTimePerDay(dose);
            // Stored as text, for example "0" when no catalogue drug is linked;
            // `setMedicationData` parses it back.
            medication.setDoseName(String.valueOf(drugNumber));
            medication.setReason(Utils.getText(mEtReasonTreatment));
            if (isEdit && !isNewEntry) {
                medication.setLastUpdatedOn(new DateTime());
                presenter.onUpdate(medication);
            } else {
                medication.setTaskID(taskID);
                DateTime timeStamp = new DateTime();
                medication.setTimestamp(timeStamp);
                // The identifier reuses the creation time in millis, which is the value an edit
                // launch passes back under "identifier".
                medication.setIdentifier(timeStamp.getMillis());
                presenter.onSubmit(medication);
            }
        }
    }

    /**
     * Returns true when the end month/year falls before the start. For example, "Jun, 2021" and
     * "Feb, 2021" give true. When either month is "Unknown", only the years after the comma are
     * compared. Known months must parse with the "MMM, YYYY" pattern, or Joda's parse throws.
     */
    private boolean checkFutureDate(String startMonthYear, String endMonthYear) {
        DateTimeFormatter monthYearFormat = DateTimeFormat.forPattern("MMM, YYYY");

        if (startMonthYear.contains("Unknown") || endMonthYear.contains("Unknown")) {
            if (startMonthYear.contains("Unknown") && endMonthYear.contains("Unknown")) {
                DateTimeFormatter yearFormat = DateTimeFormat.forPattern("YYYY");
                // With both months unknown, only the years decide: "Unknown, 2022" to "Unknown,
                // 2021" gives true, and equal years give false.
                DateTime sTime = DateTime.parse(startMonthYear.split(",")[1].trim(), yearFormat);
                DateTime endTime = DateTime.parse(endMonthYear.split(",")[1].trim(), yearFormat);
                if (sTime.getYear() > endTime.getYear()) {
                    return true;
                } else {
                    return false;
                }
            }else if (startMonthYear.contains("Unknown") || endMonthYear.contains("Unknown")){
                DateTimeFormatter yearFormat = DateTimeFormat.forPattern("YYYY");
                // Only the year part of the start is parsed here, which still works when the start
                // month is known.
                DateTime sTime = DateTime.parse(startMonthYear.split(",")[1].trim(), yearFormat);
                if (endMonthYear.contains("Unknown") && !startMonthYear.contains("Unknown")){
                    DateTime endTime = DateTime.parse(endMonthYear.split(",")[1].trim(), yearFormat);
                    if (sTime.getYear() > endTime.getYear()) {
                        return true;
                    } else {
                        return false;
                    }
                }else if (!endMonthYear.contains("Unknown") && startMonthYear.contains("Unknown")){
                    // The end is fully known here, but only its year is compared with the start
                    // year.
                    DateTime endTime = DateTime.parse(endMonthYear, monthYearFormat);
                    if (sTime.getYear() > endTime.getYear()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } else {
            DateTime startDate = DateTime.parse(startMonthYear, monthYearFormat);
            DateTime endDate = DateTime.parse(endMonthYear, monthYearFormat);
            // A start later than the current time is not reported here, even if the end precedes
            // it.
            if (startDate != null && endDate != null && endDate.isBefore(startDate) && !startDate.isAfterNow()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @OnClick({R.id.radioDiagnosisYes, R.id.radioDiagnosisNo})
    void onRadioClick(View view) {
        // Still taking the medication disables both end spinners; their values are still read and
        // saved on submit.
        if (radioDiagnosisYes.isChecked()) {
            mMonthEndSpinner.setEnabled(false);
            mYearEndSpinner.setEnabled(false);
        } else {
            mMonthEndSpinner.setEnabled(true);
            mYearEndSpinner.setEnabled(true);
        }
    }

    @Override
    public void setMonthSpinner(List<String> months) {
        // Appends "Unknown" to the caller's list itself, and both month spinners share that list,
        // so it is the last entry in each.
        months.add("Unknown");
        monthAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthSpinner.setAdapter(monthAdapter);
        monthEndAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, months);
        monthEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthEndSpinner.setAdapter(monthEndAdapter);
        // In edit mode the unit spinner is filled from the stored record instead, so the default
        // is not set here.
        if (!isEdit) {
            populateDoseSpinner(null);
        }
        // Wraps `mDailyFrequency` directly, so `setDailyFrequencies` must have filled it for the
        // choices to show.
        doseAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mDailyFrequency);
        doseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDoseTimeSpinner.setAdapter(doseAdapter);
        mDoseTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the last, free-text entry reveals the frequency field; any other choice
                // clears and hides it so stale text cannot be saved.
                if (position == mDailyFrequency.size() - 1) {
                    etFrequency.setVisibility(View.VISIBLE);
                } else {
                    etFrequency.setText("");
                    etFrequency.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setYearSpinner(List<String> years) {
        // Start and end year spinners share one list, so a year's index is the same in both.
        yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearSpinner.setAdapter(yearAdapter);
        yearEndAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
        yearEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearEndSpinner.setAdapter(yearEndAdapter);
    }

    @Override
    public void showError(String error) {
        Utils.showSnackBar(mRootCL, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToList() {
        finish();
    }

    @Override
    public void showDateError() {
        Utils.showSnackBar(mRootCL, getString(R.string.error_valid_date), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDateErrorFuture() {
        Utils.showSnackBar(mRootCL, getString(R.string.end_date_validation), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDuplicateError() {
        AlertDialogUtils.showSingleButtonAlertDialog(this,
                getString(R.string.ok_uppercase),
                getString(R.string.alert),
                getString(R.string.medication_vald_msg),
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void notifyAutoCompleteData(List<MedicationDrugDetails> data) {
        // The list is kept by reference and a new adapter is built over it for every result set.
        // An empty result closes the dropdown rather than showing an empty one.
        autoCompleteList = data;
        CustomFilterAdapter customFilterAdapter = new CustomFilterAdapter(this, android.R.layout.simple_dropdown_item_1line, autoCompleteList);
        mEtMedicineName.setAdapter(customFilterAdapter);
        if (autoCompleteList.isEmpty()) {
            mEtMedicineName.dismissDropDown();
        } else {
            mEtMedicineName.showDropDown();
        }
    }

    @Override
    public void setupData(List<MedicationDrugDetails> data) {
        // Builds [prompt, strengths…, other]; for strengths "10 mg" and "20 mg" that is four
        // entries. Only the first drug in `data` is used, and an empty list clears the drug link.
        List<String> strengthList = new ArrayList<>();
        strengthList.add(getString(R.string.select_dose));
        if (!data.isEmpty()) {
            MedicationDrugDetails drugDetail = data.get(0);
            drugNumber = drugDetail.getId();
            strengthList.addAll(drugDetail.getStrength());
        } else {
            drugNumber = 0;
        }
        strengthList.add(getString(R.string.other));
        setupDoseUnitSpinner(strengthList);
    }

    @Override
    public void setUpDrugDetail(MedicationDrugDetails drugDetail) {
        // After rebuilding the strengths, an edited record's saved unit is selected by its index
        // in `strengths`. A unit not found there leaves the newly set adapter on its first entry.
        if (drugDetail != null) {
            List<MedicationDrugDetails> data = new ArrayList<>();
            data.add(drugDetail);
            setupData(data);
            if (medication != null && isEdit && strengths != null) {
                String unit = medication.getUnit();
                if (strengths.contains(unit)) {
                    int index = strengths.indexOf(unit);
                    mUnitSpinner.setSelection(index);
                }
            }
        } else{
            // No drug details: keep the stored unit when editing
            if (medication != null && isEdit) {
                populateDoseSpinner(medication.getUnit());
                // Index 1 is the stored unit in the [prompt, unit, other] list.
                mUnitSpinner.setSelection(1);
            } else {
                populateDoseSpinner(null);
            }
        }
    }

    private void setupDoseUnitSpinner(List<String> strengthList) {
        // Kept so `setUpDrugDetail` can map a saved unit to its spinner position.
        this.strengths = strengthList;
        ArrayAdapter adp1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strengthList);
        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mUnitSpinner.setAdapter(adp1);
        mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection clears the custom unit field; it is shown only while "other" is
                // chosen.
                if (strengthList.get(position).equalsIgnoreCase(getString(R.string.other))) {
                    mEtDose.setText("");
                    mEtDose.setVisibility(View.VISIBLE);
                } else {
                    mEtDose.setText("");
                    mEtDose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void setMedicationData(Medication medication) {
        // Holding the record makes the next submit update it rather than create a new one.
        this.medication = medication;
        // Passing false sets the name without filtering the dropdown.
        mEtMedicineName.setText(medication.getMedicineName(), false);
        mEtReasonTreatment.setText(medication.getReason());
        boolean yes = medication.isCurrentlyTaking();
        if (yes) {
            radioDiagnosisYes.setChecked(true);
        } else {
            radioDiagnosisNo.setChecked(true);
        }
        // Syncs the end spinners' enabled state with the radio just checked; the view argument is
        // not read.
        onRadioClick(radioDiagnosisNo);
        // This runs after the name was set, because the text watcher zeroes `drugNumber` on every
        // name change. A non-zero id asks the presenter for that drug; otherwise the saved unit is
        // shown as the lone middle entry.
        if (!TextUtils.isEmpty(medication.getDoseName()) && Integer.parseInt(medication.getDoseName()) != 0) {
            drugNumber = Integer.parseInt(medication.getDoseName());
            presenter.getDrugById(drugNumber);
        } else {
            populateDoseSpinner(medication.getUnit());
            mUnitSpinner.setSelection(1);
        }
        String timePerDay = medication.getTimePerDay();
        // A saved frequency not among the choices was typed by hand, so the free-text entry is
        // selected and the text restored.
        if (mDailyFrequency.contains(timePerDay)) {
            int index = doseAdapter.getPosition(timePerDay);
            mDoseTimeSpinner.setSelection(index);
        } else {
            mDoseTimeSpinner.setSelection(mDailyFrequency.size() - 1);
            etFrequency.setVisibility(View.VISIBLE);
            etFrequency.setText(timePerDay);
        }
        //Select the start date
        String startDate = medication.getStartDate();
        // Expects the "Month, Year" form written by `onClick`; a string without a comma has no
        // second part.
        String sMonth = startDate.split(",")[0];
        String sYear = startDate.split(",")[1].trim();
        int mIndex = monthAdapter.getPosition(sMonth);
        int yIndex = yearAdapter.getPosition(sYear);
        mMonthSpinner.setSelection(mIndex);
        mYearSpinner.setSelection(yIndex);
        // The end date is restored only when the medication is no longer taken, matching when
        // submit validates it.
        if (!yes) {
            String endDate = medication.getEndDate();
            String eMonth = endDate.split(",")[0];
            String eYear = endDate.split(",")[1].trim();
            int em = monthEndAdapter.getPosition(eMonth);
            int ei = yearEndAdapter.getPosition(eYear);
            mMonthEndSpinner.setSelection(em);
            mYearEndSpinner.setSelection(ei);
        }
    }


    @Override
    public void showQuantityError() {
        Snackbar.make(mRootCL, R.string.select_frequency, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setUnits(List<String> units) {

        mUnitArray.addAll(units);
    }

    @Override
    public void setDailyFrequencies(List<String> dailyFrequencies) {
        // The prompt label goes first, so index 0 is the placeholder that submit rejects; a second
        // call would add it again.
        mDailyFrequency.add(getString(R.string.frequency_lable));
        mDailyFrequency.addAll(dailyFrequencies);
    }

    @Override
    public void showMedicineNameError() {
        Snackbar.make(mRootCL, R.string.error_medicine_name, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showDoseQuantityError() {
        Snackbar.make(mRootCL, R.string.error_dose_name, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showReasonError() {
        Snackbar.make(mRootCL, R.string.error_reason, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private static class CustomFilterAdapter extends ArrayAdapter<MedicationDrugDetails> {

        /**
         * `items` is the list passed in and is the one shown. `tempItems` is a snapshot taken at
         * construction that every filter pass searches, so narrowing the shown list never loses
         * candidates.
         */
        private Context                    mContext;
        private int                        itemLayout;
        private List<MedicationDrugDetails> items;
        private List<MedicationDrugDetails> tempItems;
        private List<MedicationDrugDetails> suggestions;

        CustomFilterAdapter(Context context, int resource, List<MedicationDrugDetails> objects) {
            super(context, resource, objects);
            mContext = context;
            itemLayout = resource;
            items = objects;
            tempItems = new ArrayList<>(items);
            suggestions = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MedicationDrugDetails getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(itemLayout, parent, false);
            }

            // Each row shows only the drug's name, in the layout's `android.R.id.text1` view;
            // `convertView` is reused when given.
            MedicationDrugDetails medicationName = items.get(position);
            if (medicationName != null) {
                TextView lblName = view.findViewById(android.R.id.text1);
                if (lblName != null) {
                    lblName.setText(medicationName.getName());
                }
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            return nameFilter;
        }

        private Filter nameFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Picking a suggestion inserts the drug's name into the text box.
                return ((MedicationDrugDetails) resultValue).getName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test against the snapshot, so "asp"
                // matches "Aspirin". A null constraint returns empty results with a count of 0.
                if (constraint != null) {
                    suggestions = new ArrayList<>();
                    for (MedicationDrugDetails medicationName : tempItems) {
                        if (medicationName.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(medicationName);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<MedicationDrugDetails> filterList = (ArrayList<MedicationDrugDetails>) results.values;
                // The shown list is replaced only when something matched, so zero matches leave
                // the previous suggestions in place. The `clear` and `add` calls rewrite the
                // adapter's backing list, which `getCount` and `getItem` read.
                if (results.count > 0) {
                    clear();
                    for (MedicationDrugDetails medicationName : filterList) {
                        add(medicationName);
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }
}

/*
 * Form screen for creating or editing one allergy entry attached to a task, driven by an injected
 * presenter through the AllergiesContract.View callbacks. onCreate reads the task id and passes it
 * to the presenter. When an "identifier" extra is present, it switches to edit mode and asks the
 * presenter for the stored record. The presenter fills the month and year spinners and, in edit
 * mode, sends the record back through setAllergiesData. Pressing save packs the spinners, radio
 * state and text fields into either onSubmit or onUpdate. setMonthSpinner and setYearSpinner must
 * run before setAllergiesData, because it looks up positions in their adapters.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class AllergiesActivity extends BaseActivity implements AllergiesContract.View {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.monthSpinner)
    Spinner mMonthSpinner;
    @BindView(R.id.etMedicineName)
    EditText etMedicineName;
    @BindView(R.id.radioDiagnosisYes)
    RadioButton radioDiagnosisYes;
    @BindView(R.id.radioDiagnosisNo)
    RadioButton radioDiagnosisNo;
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.btnSave)
    Button btnSave;
    @Inject
    AllergiesContract.Presenter presenter;
    @BindView(R.id.yearSpinner)
    Spinner mYearSpinner;
    @BindView(R.id.rootCL)
    ConstraintLayout mRootCL;
    @BindView(R.id.monthEndSpinner)
    Spinner mMonthEndSpinner;
    @BindView(R.id.yearEndSpinner)
    Spinner mYearEndSpinner;
    /**
     * The adapters are kept after setup so setAllergiesData can map stored month and year strings
     * back to spinner positions.
     */
    private ArrayAdapter yearAdapter,yearEndAdapter;
    private ArrayAdapter monthAdapter,monthEndAdapter;
    /**
     * Set only in edit mode, and 0 when the identifier extra holds no long value.
     */
    private long allergiesIdentifier;
    private boolean isEdit;

    private long taskID;

    /**
     * Builds a create-mode intent that carries only the task id, so the screen opens without the
     * "identifier" extra and isEdit stays false.
     */
    public static Intent getCallingIntent(Context context, long taskId) {
        Intent intent = new Intent(context, AllergiesActivity.class);
        intent.putExtra("id", taskId);
        return intent;
    }


    @Override
    protected void injectView() {
        // Builds a subcomponent with an AllergiesModule bound to this view and fills the @Inject
        // presenter field from it.
        App.getAppComponent().plus(new AllergiesModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allergies);
        ButterKnife.bind(this);
        // Falls back to task id 1 when the launching intent has no "id" extra.
        taskID = getIntent().getLongExtra("id", 1);
        presenter.onCreate(taskID);

        // The presence of "identifier" alone selects edit mode, whatever value it holds.
        if (getIntent().hasExtra("identifier")) {
            isEdit = true;
            allergiesIdentifier = getIntent().getLongExtra("identifier", 0);
            presenter.onEdit(allergiesIdentifier);
        }
    }

    @OnClick(R.id.btnSave)
    void onClick() {
        String startMonth = (String) mMonthSpinner.getSelectedItem();
        String startYear = (String) mYearSpinner.getSelectedItem();
        String endMonth = (String) mMonthEndSpinner.getSelectedItem();
        String endYear = (String) mYearEndSpinner.getSelectedItem();
        // Dates travel as "<month>, <year>" text, so month "March" and year "2021" give "March,
        // 2021", and setAllergiesData splits that same format on the comma.
        String startDate = startMonth + ", " + startYear;
        // The end date is built even while the end spinners are disabled, since a disabled spinner
        // still reports its selected item.
        String endDate = endMonth + ", " + endYear;
        // Yes means the diagnosis is resolved, which is also the only state that enables the
        // end-date spinners.
        boolean diagnosisResolved = radioDiagnosisYes.isChecked();

        if (isEdit) {
            presenter.onUpdate(allergiesIdentifier, taskID, Utils.getText(etMedicineName), startDate,
                    endDate, diagnosisResolved, Utils.getText(etComment));
        } else {
            presenter.onSubmit(taskID, Utils.getText(etMedicineName), startDate,
                    endDate, diagnosisResolved, Utils.getText(etComment));
        }
    }

    @OnClick({R.id.radioDiagnosisYes, R.id.radioDiagnosisNo})
    void onRadioClick(View view) {
        // The end-date inputs stay usable only while the diagnosis is marked resolved.
        if (radioDiagnosisYes.isChecked()) {
            mMonthEndSpinner.setEnabled(true);
            mYearEndSpinner.setEnabled(true);
        } else {
            mMonthEndSpinner.setEnabled(false);
            mYearEndSpinner.setEnabled(false);
        }
    }


    @Override
    public void setMonthSpinner(List<String> months) {
        // Appends to the caller's list, so the presenter's list gains the extra entry, and both
        // adapters below share that one list.
        months.add("Unknown");
        monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthSpinner.setAdapter(monthAdapter);

        monthEndAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                months);
        monthEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMonthEndSpinner.setAdapter(monthEndAdapter);
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(mRootCL, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAllergiesNameError() {
        Snackbar.make(mRootCL, R.string.enter_diagnosis, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showCommentError() {
        Snackbar.make(mRootCL, R.string.enter_comment, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showDateError() {
        Utils.showSnackBar(mRootCL, getString(R.string.error_valid_date), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDuplicateError() {
        // A duplicate entry gets a modal alert rather than a snackbar, and its single OK button
        // only dismisses it.
        AlertDialogUtils.showSingleButtonAlertDialog(
                this,
                getString(R.string.ok_uppercase),
                getString(R.string.alert),
                getString(R.string.diagnosis_vald_msg),
                (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void showDateErrorFuture() {
        Utils.showSnackBar(mRootCL, getString(R.string.end_date_validation), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToList() {
        finish();
    }

    @Override
    public void setAllergiesData(Allergies allergies) {
        etComment.setText(allergies.getComment());
        etMedicineName.setText(allergies.getMedicineName());
        boolean diagnosisResolved = allergies.isDiagnosisResolved();
        if (diagnosisResolved) {
            radioDiagnosisYes.setChecked(true);
        } else {
            radioDiagnosisNo.setChecked(true);
        }
        // A programmatic setChecked does not fire the click binding, so the handler is called
        // directly to sync the end spinners' enabled state.
        onRadioClick(radioDiagnosisYes);
        String startDate = allergies.getStartDate();
        // Splits the stored "<month>, <year>" text, so "March, 2021" becomes "March" and " 2021",
        // and trim drops the space left by the ", " separator.
        String month = startDate.split(",")[0];
        String year = startDate.split(",")[1].trim();
        int monthPosition = monthAdapter.getPosition(month);
        int yearPosition = yearAdapter.getPosition(year);
        mMonthSpinner.setSelection(monthPosition);
        mYearSpinner.setSelection(yearPosition);

        // The end date is restored only for resolved entries, matching when the end spinners are
        // enabled.
        if (diagnosisResolved) {
            String endDate = allergies.getEndDate();
            String endMonth = endDate.split(",")[0];
            String endYear = endDate.split(",")[1].trim();
            int endMonthPosition = monthEndAdapter.getPosition(endMonth);
            int endYearPosition = yearEndAdapter.getPosition(endYear);
            mMonthEndSpinner.setSelection(endMonthPosition);
            mYearEndSpinner.setSelection(endYearPosition);
        }
    }

    @Override
    public void setUpTitle(String title) {
        // Uses a fixed string resource as the title and installs the toolbar as the action bar so
        // the up arrow shows; its click arrives as android.R.id.home below.
        mToolbar.setTitle(R.string.add_medical_history);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setSaveButton(boolean isDataPresent) {
        // The presenter decides whether saving is allowed.
        btnSave.setEnabled(isDataPresent);
    }

    @Override
    public void setYearSpinner(List<String> years) {
        yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearSpinner.setAdapter(yearAdapter);

        yearEndAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                years);
        yearEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mYearEndSpinner.setAdapter(yearEndAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation closes the screen and returns to whatever started it, and the event
            // still goes on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

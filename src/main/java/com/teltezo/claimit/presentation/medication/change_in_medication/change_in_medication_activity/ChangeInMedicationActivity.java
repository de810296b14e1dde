/*
 * Screen where the user records a change in medication for a task by picking a date and a time,
 * typing a description and submitting. User input goes from the pickers and the description field
 * into presenter.submit. The presenter calls back through the View methods to set the title,
 * header, hint, date limits and errors, and finally navigateToMessageScreen, which opens
 * AcknowledgeActivity and closes this screen. onResume calls presenter.onCreate on every resume.
 * showDateDialog reads minDate and maxDate without null checks, so setMinDate and setMaxDate must
 * run before the date field is tapped.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.medication.change_in_medication.AcknowledgeActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class ChangeInMedicationActivity extends BaseActivity implements ChangeInMedicationContract.View {

    @Inject
    ChangeInMedicationContract.Presenter presenter;

    @BindView(R.id.mRootCL)
    View mRootCL;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.etDate)
    EditText etDate;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.submitBTN)
    Button submitBTN;

    /**
     * Filled by the presenter callbacks setUpTitle and setData, then handed on to
     * AcknowledgeActivity by navigateToMessageScreen.
     */
    String taskTitle;
    String acknowledgeText;
    private long taskID;
    /**
     * Date-picker bounds supplied by the presenter; showDateDialog dereferences both of them.
     */
    private LocalDate minDate;
    private DateTime maxDate;

    /**
     * The DateTime is stored as epoch millis under "millis" only when it is non-null; onCreate
     * here reads only "id".
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime searchText) {
        Intent intent = new Intent(context, ChangeInMedicationActivity.class);
        intent.putExtra("id", taskID);
        if (searchText != null) {
            intent.putExtra("millis", searchText.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_in_medication);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Falls back to task id 1 when the intent carries no "id" extra.
        taskID = getIntent().getLongExtra("id", 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void injectView() {
        // Adds a module holding this activity to the app component; the resulting injection sets
        // presenter through ChangeInMedicationActivity_MembersInjector.
        App.getAppComponent().plus(new ChangeInMedicationModule(this)).inject(this);
    }

    @Override
    public void navigateToMessageScreen() {
        // Passes null for the date, so the message screen gets no "millis" extra; finish removes
        // this screen, so going back from the message does not return here.
        startActivity(AcknowledgeActivity.getCallingIntent(this, taskID, null, taskTitle, acknowledgeText));
        finish();
    }

    /**
     * One handler serves all three views and branches on the clicked view's id.
     */
    @OnClick({R.id.etDate, R.id.etTime, R.id.submitBTN})
    void onClick(View v) {
        if (v.getId() == R.id.etDate) {
            showDateDialog();
        } else if (v.getId() == R.id.etTime) {
            showTimePickerDialog();
        } else if (v.getId() == R.id.submitBTN) {
            // Date and time go to the presenter as the text shown in the fields (date in "MMM dd,
            // yyyy" form), and the presenter reports problems back through the show*Error methods.
            presenter.submit(taskID, taskTitle, Utils.getText(etDescription), Utils.getText(etDate), Utils.getText(etTime));

        }
    }

    @Override
    public void showError(String msg) {
        Utils.showSnackBar(mRootCL, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDateError() {
        Utils.showSnackBar(mRootCL, getString(R.string.error_valid_date), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showTimeError() {
        Utils.showSnackBar(mRootCL, getString(R.string.valid_time), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDescriptionError() {
        Utils.showSnackBar(mRootCL, getString(R.string.no_description_provided), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once after creation, so the title, header, hint and date
        // limits are set again each time.
        presenter.onCreate(taskID);
    }

    @Override
    public void setSelectedTime(String time) {
        etTime.setText(time);
    }

    @Override
    public void setUpTitle(String title) {
        taskTitle = title;
        mToolbar.setTitle(taskTitle);
    }

    @Override
    public void setData(String title, String message, String hint) {
        tvHeader.setText(title);
        etDescription.setHint(hint);
        acknowledgeText = message;
    }

    @Override
    public void setMinDate(LocalDate minDate) {
        this.minDate = minDate;
    }

    @Override
    public void setMaxDate(DateTime maxDate) {
        // If today is on or after maxDate's day, the date field is prefilled with that day in
        // English "MMM dd, yyyy" form; otherwise the field is left unchanged.
        this.maxDate = maxDate;
        LocalDate now = LocalDate.now();
        if (now.isAfter(this.maxDate.toLocalDate()) || now.isEqual(this.maxDate.toLocalDate())) {
            etDate.setText(maxDate.toLocalDate().toString("MMM dd, yyyy", Locale.ENGLISH));
        }
    }

    private void showTimePickerDialog() {
        // The picker starts at the current hour and minute in 12-hour mode (false), and the raw
        // hour and minute go to the presenter together with the default_time_formatter string.
        TimePickerDialog tpd = new TimePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (timePicker, hour, min) -> presenter.timeSelected(hour, min, getString(R.string.default_time_formatter)),
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE), false);

        tpd.setTitle(getString(R.string.error_time));
        // requireNonNull throws if the dialog has no window; the transparent background leaves
        // only the dialog content drawn.
        Objects.requireNonNull(tpd.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        tpd.show();
    }

    private void showDateDialog() {

        // The picker's month is zero-based, so one is added; for example day 5 with month index 2
        // becomes "05-03-<year>", which is parsed back and shown as "Mar 05, <year>".
        DatePickerDialog.OnDateSetListener mDateSetListener = (view, year, month, day) -> {
            month = month + 1;
            String date = String.format(Locale.ENGLISH, "%02d-%02d-%d", day, month, year);
            LocalDate localDate = LocalDate.parse(date, DateTimeFormat.forPattern("dd-MM-yyyy"));
            this.etDate.setText(localDate.toString("MMM dd, yyyy", Locale.ENGLISH));
        };

        // The picker opens on today's date.
        final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                mDateSetListener, year, month, day);
        // The lower bound is set only when minDate is strictly before today, otherwise no minimum
        // applies; it is converted at the current time of day.
        if (minDate.isBefore(LocalDate.now())) {
            datePickerDialog.getDatePicker().setMinDate(minDate.toDateTimeAtCurrentTime().getMillis());
        }
        // The upper bound is always applied, and the dialog can't be dismissed by back or an
        // outside touch, only by its buttons.
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getMillis());
        Objects.requireNonNull(datePickerDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }
}

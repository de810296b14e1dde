/*
 * Shows the formula-feed form and forwards user actions to the presenter. The date field opens a
 * picker bounded by the range the presenter sets. The time fields go through the presenter, which
 * calls back for a time picker. Save passes the chosen date and four text fields to
 * presenter.onSave. The views must be bound before presenter.onCreate, because the presenter calls
 * setDateRange at once and that writes to the date field.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Form that logs one formula feed of a formula_consumption_log task.
 */
public class FormulaLogActivity extends BaseActivity implements FormulaLogContract.View {

    /**
     * The label is formatted with Locale.ENGLISH, so month abbreviations do not follow the device
     * language.
     */
    private static final String DATE_FORMAT = "MMM dd, yyyy";

    /**
     * Must stay non-private so the members injector can assign it.
     */
    @Inject
    FormulaLogContract.Presenter presenter;

    private TextView tvDate;
    private EditText etFormulaName;
    private EditText etProvidedQuantity;
    private EditText etLeftQuantity;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private EditText etInitials;

    /**
     * Bounds and current value of the date picker. All three stay null until setDateRange runs, so
     * showDateDialog depends on it having been called.
     */
    private LocalDate minDate;
    private LocalDate maxDate;
    private LocalDate selectedDate;

    /**
     * The task id travels under "id". A null dateTime leaves out "millis", and the form then falls
     * back to the last day of the range.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, FormulaLogActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_log);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvDate = findViewById(R.id.tvDate);
        etFormulaName = findViewById(R.id.etFormulaName);
        etProvidedQuantity = findViewById(R.id.etProvidedQuantity);
        etLeftQuantity = findViewById(R.id.etLeftQuantity);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        etInitials = findViewById(R.id.etInitials);
        Button btnSave = findViewById(R.id.btnSave);

        tvDate.setOnClickListener(v -> showDateDialog());
        tvStartTime.setOnClickListener(v -> presenter.startTimeClicked());
        tvEndTime.setOnClickListener(v -> presenter.endTimeClicked());
        btnSave.setOnClickListener(v -> presenter.onSave(selectedDate, Utils.getText(etFormulaName),
                Utils.getText(etProvidedQuantity), Utils.getText(etLeftQuantity), Utils.getText(etInitials)));

        // A missing id extra reads as 0.
        presenter.onCreate(getIntent().getLongExtra("id", 0));
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new FormulaLogModule(this)).inject(this);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setDateRange(LocalDate minDate, LocalDate maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        // A date passed in the intent is shown as given. Otherwise the last allowed day is
        // preselected.
        if (getIntent().hasExtra("millis")) {
            setDate(new LocalDate(getIntent().getLongExtra("millis", 0)));
        } else {
            setDate(maxDate);
        }
    }

    private void setDate(LocalDate date) {
        selectedDate = date;
        tvDate.setText(date.toString(DATE_FORMAT, Locale.ENGLISH));
    }

    private void showDateDialog() {
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (picker, year, month, day) -> setDate(new LocalDate(year, month + 1, day)),
                selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
        dialog.getDatePicker().setMinDate(minDate.toDateTimeAtStartOfDay().getMillis());
        // The maximum is one millisecond before the next day starts, so any time on maxDate stays
        // within range.
        dialog.getDatePicker().setMaxDate(maxDate.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).getMillis());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();
    }

    @Override
    public void showTimePickerDialog(String tag) {
        Calendar now = Calendar.getInstance();
        // Opens on the current time in 24-hour mode and hands the tag back unchanged, so the
        // presenter knows which field was picked.
        new TimePickerDialog(this, (picker, hour, minute) -> presenter.timeSelected(hour, minute, tag),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void setStartTime(String time) {
        tvStartTime.setText(time);
    }

    @Override
    public void setEndTime(String time) {
        tvEndTime.setText(time);
    }

    @Override
    public void showRequiredError() {
        showError(getString(R.string.formula_fields_required));
    }

    @Override
    public void showInitialsError() {
        showError(getString(R.string.initials_error));
    }

    @Override
    public void showInvalidTimeError() {
        showError(getString(R.string.choose_proper_time));
    }

    @Override
    public void showError(String message) {
        // Shown briefly over the activity's content view.
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToList() {
        // Closing the form returns to whatever screen started it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the form the same way a successful save does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

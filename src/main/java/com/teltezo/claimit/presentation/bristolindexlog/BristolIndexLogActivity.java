/*
 * Collects a date and a time for a stool log and hands them to its presenter, which drives the
 * screen. onCreate passes the task id and an optional start time. The presenter then calls back
 * with the title, the allowed date range and the chosen time text. On Next it either reports an
 * error or asks to open the type screen with a StoolIndexModel. Dates are picked and held here;
 * picked times go to the presenter, which returns the display text through setTime.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Asks for the date and time of the bowel movement, then goes on to the choice of its type.
 */
public class BristolIndexLogActivity extends BaseActivity implements BristolIndexLogContract.View {

    /**
     * Must match the date pattern the contract gives for onNext's date argument.
     */
    private static final String DATE_FORMAT = "MMM dd, yyyy";

    @Inject
    BristolIndexLogContract.Presenter presenter;

    private TextView tvDate;
    private TextView tvTime;
    /**
     * minDate, maxDate and selectedDate stay null until setDateRange runs; showDateDialog
     * dereferences all three, so the range must be set before the date field is tapped.
     */
    private LocalDate minDate;
    private LocalDate maxDate;
    private LocalDate selectedDate;

    /**
     * The millis extra is added only for a non-null dateTime, so onCreate can tell "no time given"
     * apart from any real instant.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, BristolIndexLogActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bristol_index_log);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvDate = findViewById(R.id.tvDate);
        tvTime = findViewById(R.id.tvTime);
        Button btnNext = findViewById(R.id.btnNext);
        tvDate.setOnClickListener(v -> showDateDialog());
        tvTime.setOnClickListener(v -> showTimeDialog());
        // Sends the displayed texts, not selectedDate, so the presenter gets exactly what tvDate
        // and tvTime show.
        btnNext.setOnClickListener(v -> presenter.onNext(Utils.getText(tvDate), Utils.getText(tvTime)));

        // A missing extra becomes null rather than epoch 0, matching getCallingIntent.
        DateTime dateTime = null;
        if (getIntent().hasExtra("millis")) {
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }
        // A missing id falls back to 0.
        presenter.onCreate(getIntent().getLongExtra("id", 0), dateTime);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new BristolIndexLogModule(this)).inject(this);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setDateRange(LocalDate minDate, LocalDate maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        // The date field starts on the latest allowed day.
        setDate(maxDate);
    }

    private void setDate(LocalDate date) {
        selectedDate = date;
        // Formatted in English so month names follow DATE_FORMAT whatever the device locale.
        tvDate.setText(date.toString(DATE_FORMAT, Locale.ENGLISH));
    }

    private void showDateDialog() {
        // DatePicker months are 0-based while Joda's are 1-based, hence the -1 here and the +1 in
        // the callback; for example Joda month 3 is passed as 2 and comes back as 3.
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (picker, year, month, day) -> setDate(new LocalDate(year, month + 1, day)),
                selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
        // The lower bound is the first millisecond of minDate in the default time zone.
        dialog.getDatePicker().setMinDate(minDate.toDateTimeAtStartOfDay().getMillis());
        // Start of the next day minus 1 ms is the last millisecond of maxDate, so that whole day
        // stays selectable.
        dialog.getDatePicker().setMaxDate(maxDate.toDateTimeAtStartOfDay().plusDays(1).minusMillis(1).getMillis());
        if (dialog.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the Holo dialog's own content shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();
    }

    private void showTimeDialog() {
        // The picker opens at the current time, not at an earlier choice, and uses a 12-hour clock
        // (false).
        Calendar now = Calendar.getInstance();
        // The picked hour (0 to 23) and minute go straight to the presenter, which answers through
        // setTime.
        new TimePickerDialog(this, (picker, hour, minute) -> presenter.timeSelected(hour, minute),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    @Override
    public void setTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void showRequiredError() {
        showError(getString(R.string.bristol_time_required));
    }

    @Override
    public void showInvalidTimeError() {
        showError(getString(R.string.bristol_invalid_time));
    }

    private void showError(String message) {
        // android.R.id.content is the activity's content root, so the snackbar anchors there.
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToSelectType(StoolIndexModel model) {
        startActivity(SelectBristolTypeActivity.getCallingIntent(this, model));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen rather than navigating to a parent activity.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

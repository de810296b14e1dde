/*
 * Shows a screen for recording an out-of-service period against one task and lists the periods
 * already stored for the current day. The activity forwards clicks on the start field, end field
 * and submit button to the presenter. The presenter answers through the View methods here: opening
 * a time picker, filling a field with the chosen time, showing errors as snackbars, clearing the
 * input and handing over the list. The nested adapter renders each stored entry as its start and
 * end text plus the length between them. The presenter has to be injected and the views bound
 * before the first presenter call in onCreate.
 */
package com.teltezo.claimit.presentation.out_of_service;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.OutOfService;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OutOfServiceActivity extends BaseActivity implements
        OutOfServiceContract.View {

    /**
     * Assigned through injectView from the subcomponent built with OutOfServiceModule, and null
     * until then.
     */
    @Inject OutOfServiceContract.Presenter presenter;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.diariesRV) RecyclerView mDiariesRV;
    @BindView(R.id.rootCL) ConstraintLayout mRootCL;
    @BindView(R.id.past_entries) TextView mTVPastEntries;
    @BindView(R.id.startTimeTIL) TextInputLayout mStartTimeTIL;
    @BindView(R.id.startTimeET) TextInputEditText mStartTimeET;
    @BindView(R.id.endTimeTIL) TextInputLayout mEndTimeTIL;
    @BindView(R.id.endTimeET) TextInputEditText mEndTimeET;

    /**
     * Builds the intent that opens this screen, carrying the task id under the key "id" that
     * onCreate reads back.
     */
    public static Intent getCallingIntent(Context context, long id) {
        Intent intent = new Intent(context, OutOfServiceActivity.class);
        intent.putExtra("id", id);

        return intent;
    }

    /**
     * Id of the task the entry is recorded against, read from the launching intent; it is 0 when
     * the intent carries no id.
     */
    private long taskID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_service);
        // Binding has to come before the toolbar setup below, since the bound fields are null
        // until then.
        ButterKnife.bind(this);

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mToolbar.setTitle(R.string.out_of_service);
        setSupportActionBar(mToolbar);

        taskID = getIntent().getLongExtra("id", 0);

        // Starts the presenter with today's date; the interactor's load and insert calls are both
        // keyed on a date.
        presenter.onCreate(LocalDate.now());
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent from the app component with a module wrapping this activity, so
        // the injected presenter is tied to this screen as its View.
        App.getAppComponent().plus(new OutOfServiceModule(this)).inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the close action and the home button end the screen; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_close:
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.submitBTN)
    void submit() {
        // Passes the raw text of both fields; checking for empty or invalid times is left to the
        // presenter, which can report back through the show...Error methods.
        presenter.submitClicked(taskID,
                Utils.getText(mStartTimeET),
                Utils.getText(mEndTimeET));
    }

    @OnClick(R.id.startTimeET)
    void startTimeClick() {
        // The picker below returns this title unchanged to timeSelected as its type argument.
        presenter.startTimeClicked(getString(R.string.select_start_time));
    }

    @OnClick(R.id.endTimeET)
    void endTimeClick() {
        presenter.endTimeClicked(getString(R.string.select_end_time));
    }

    @Override
    public void showOutOfServiceEntries(List<OutOfService> outOfServices) {
        // Each call installs a fresh layout manager and adapter, replacing whatever list was shown
        // before.
        mDiariesRV.setLayoutManager(new LinearLayoutManager(this));
        mDiariesRV.setAdapter(new OutOfServiceAdapter(outOfServices));
    }

    @Override
    public void showErrorOnlyToday() {
        Snackbar.make(mRootCL, R.string.error_only_today_allowed, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPastEntriesTitle() {
        // The heading and the list are shown and hidden together.
        mTVPastEntries.setVisibility(View.VISIBLE);
        mDiariesRV.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePastEntriesTitle() {
        mTVPastEntries.setVisibility(View.GONE);
        mDiariesRV.setVisibility(View.GONE);
    }

    @Override
    public void showNoStartTimeError() {
        Snackbar.make(mRootCL, R.string.error_start_time, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showNoEndTimeError() {
        Snackbar.make(mRootCL, R.string.error_end_time, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void clearInput() {
        mStartTimeET.setText("");
        mEndTimeET.setText("");
    }

    @Override
    public void showTimePickerDialog(String title) {
        // The picker starts at the current hour and minute in 24-hour mode. Its callback passes
        // the title back as the type, so the presenter can tell the start picker from the end
        // picker.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minute) -> presenter.timeSelected(hourOfDay, minute, title), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true);
        timePickerDialog.setTitle(title);

        // Button colours are set only once the dialog shows, because getButton returns null before
        // the dialog has been created.
        timePickerDialog.setOnShowListener(dialogInterface -> {
            timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        });

        timePickerDialog.show();
    }

    @Override
    public void setStartTime(String time) {
        mStartTimeET.setText(time);
    }

    @Override
    public void setEndTime(String time) {
        mEndTimeET.setText(time);
    }

    @Override
    public void showInvalidTimeError() {
        Snackbar.make(mRootCL, R.string.time_error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Adapter over the list handed in at construction; each row shows the entry's start and end
     * and the minutes between them.
     */
    class OutOfServiceAdapter extends RecyclerView.Adapter<OutOfServiceAdapter.OutOfServiceHolder> {

        private List<OutOfService> outOfServices;
        /**
         * "H:m" reads hours 0–23 and minutes without requiring zero padding, e.g. "9:5".
         */
        private DateTimeFormatter format = DateTimeFormat.forPattern("H:m");

        OutOfServiceAdapter(List<OutOfService> entries) {
            outOfServices = entries;
        }

        @Override
        public OutOfServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_of_service,
                    parent, false);

            return new OutOfServiceHolder(itemView);
        }

        @Override
        public void onBindViewHolder(OutOfServiceHolder holder, int position) {
            // Start and end are placed into the time_from_to resource pattern as stored, without
            // parsing.
            holder.mTimeTV.setText(String.format(getString(R.string.time_from_to), outOfServices.get(position).getStartTime(), outOfServices.get(position).getEndTime()));

            // minutes between start and end
            int minutesBetween = Minutes.minutesBetween(format.parseLocalTime(outOfServices.get(position).getStartTime()), format.parseLocalTime(outOfServices.get(position).getEndTime()))
                    .getMinutes();
            // The count is negative when the end is earlier than the start, e.g. 10:00 to 9:30
            // gives -30. Both strings must match the H:m pattern, or parsing throws first.
            holder.mTvMinDiff.setText(getTime(minutesBetween));
        }

        @Override
        public int getItemCount() {
            return outOfServices.size();
        }

        /**
         * Holder whose two text views are filled by ButterKnife from the item view.
         */
        class OutOfServiceHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.timeTV) TextView mTimeTV;
            @BindView(R.id.tvMinDiff) TextView mTvMinDiff;
            OutOfServiceHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Formats a minute count in parentheses. Only counts above 60 are split into hours: 125
         * gives 2 and 5, printed "(2 hour 05 mins)". Exactly 60 stays "(60 mins)", and 0, 1 and
         * negative counts take the singular, e.g. "(-30 min)".
         */
        private String getTime(int min) {
            // -1 marks that no hour split happened.
            int hours = -1, minutes = -1;

            if (min > 60) {
                hours = min / 60;
                minutes = min % 60;
            }

            if (hours != -1) {
                // The singular is chosen from the leftover minutes, so 61 prints "(1 hour 01 min)"
                // and 120 prints "(2 hour 00 min)".
                String minuteString = minutes <= 1 ? "min" : "mins";
                return String.format(Locale.ENGLISH, "(%d hour %02d %s)", hours, minutes, minuteString);
            }
            String minuteString = (min <= 1) ? "min" : "mins";
            return "(" + min + " " + minuteString + ")";
        }
    }
}

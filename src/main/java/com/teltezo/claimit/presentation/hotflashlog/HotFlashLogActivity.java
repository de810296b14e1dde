/*
 * Screen where the participant enters hot flash counts by severity for a task and then picks what
 * happens after saving. onCreate binds the views and starts the presenter with the task id and the
 * reminder flag. The presenter then drives the screen through the View methods, and the save
 * button passes the four parsed counts to presenter.onSave. showSaveOptions opens a dialog whose
 * three choices each dismiss it and report back to the presenter, which can then clear the inputs,
 * start a sync or close the screen.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.hotflashlog.fragment.OnSaveHotFlashLogDialog;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Records hot flashes for a hot_flash task: the number of mild, moderate, severe and very severe
 * hot flashes since the last entry of the day's log.
 */
public class HotFlashLogActivity extends BaseActivity implements HotFlashLogContract.View {

    /**
     * Key shared by getCallingIntent and onCreate; both must use it for the flag to arrive.
     */
    private static final String EXTRA_REMINDER = "is_reminder";

    @Inject
    HotFlashLogContract.Presenter presenter;

    private TextView tvReminder;
    private TextView tvPeriod;
    private TextView tvEntryCount;
    private EditText etMild;
    private EditText etModerate;
    private EditText etSevere;
    private EditText etVerySevere;

    /**
     * isReminder is true when the log of an earlier day is still open and must be closed first.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime, boolean isReminder) {
        Intent intent = new Intent(context, HotFlashLogActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        // The flag is always written, so onCreate's default of false applies only to intents built
        // elsewhere.
        intent.putExtra(EXTRA_REMINDER, isReminder);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_flash_log);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvReminder = findViewById(R.id.tvReminder);
        tvPeriod = findViewById(R.id.tvPeriod);
        tvEntryCount = findViewById(R.id.tvEntryCount);
        etMild = findViewById(R.id.etMild);
        etModerate = findViewById(R.id.etModerate);
        etSevere = findViewById(R.id.etSevere);
        etVerySevere = findViewById(R.id.etVerySevere);
        Button btnSave = findViewById(R.id.btnSave);
        // The fields are read when the button is tapped, and each count is parsed on its own.
        btnSave.setOnClickListener(v -> presenter.onSave(count(etMild), count(etModerate),
                count(etSevere), count(etVerySevere)));

        // Called once every view is bound, since the View methods the presenter can call write
        // into those fields; a missing "id" arrives as 0.
        presenter.onCreate(getIntent().getLongExtra("id", 0),
                getIntent().getBooleanExtra(EXTRA_REMINDER, false));
    }

    /**
     * An empty field counts as no hot flash of that severity.
     */
    private int count(EditText editText) {
        String text = Utils.getText(editText);
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // Integer.parseInt accepts a leading sign, so "-3" gives -3; "2.5", letters or a value
            // beyond int range throw and yield 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void injectView() {
        // The module holds this activity, so the injected presenter reports back to this screen.
        App.getAppComponent().plus(new HotFlashLogModule(this)).inject(this);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showPeriod(String from, String to) {
        // from and to fill the hot_flash_period string in that order.
        tvPeriod.setText(getString(R.string.hot_flash_period, from, to));
    }

    @Override
    public void showEntryCount(int count) {
        tvEntryCount.setText(getString(R.string.hot_flash_entry_count, count));
    }

    @Override
    public void showReminderMessage(String logDay) {
        // The reminder line is only ever made visible; nothing in this class hides it again.
        tvReminder.setVisibility(View.VISIBLE);
        tvReminder.setText(getString(R.string.hot_flash_reminder, logDay));
    }

    @Override
    public void showSaveOptions() {
        OnSaveHotFlashLogDialog dialog = new OnSaveHotFlashLogDialog();
        dialog.setUpListener(new OnSaveHotFlashLogDialog.SuccessListener() {
            @Override
            public void onRecordNewLog(DialogFragment dialogFragment) {
                // Each choice dismisses the dialog first, then tells the presenter which option
                // was picked.
                dialogFragment.dismiss();
                presenter.onRecordNewLog();
            }

            @Override
            public void onNoAdditionalLog(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                presenter.onNoAdditionalLog();
            }

            @Override
            public void onRemindMeLater(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                presenter.onRemindMeLater();
            }
        });
        // Added to the fragment manager under the dialog's canonical class name.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
    }

    @Override
    public void clearInput() {
        // Empty fields read back as 0 through count, so the next save starts from zero.
        etMild.setText("");
        etModerate.setText("");
        etSevere.setText("");
        etVerySevere.setText("");
    }

    @Override
    public void startSync() {
        // Delegates to startService from BaseActivity.
        startService();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen; super still receives the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

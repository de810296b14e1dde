/*
 * Shows the saved change-in-medication logs for one task and opens the add screen from its button.
 * The task ID and an optional timestamp arrive as intent extras built by getCallingIntent. The
 * presenter is injected through ChangeInMedicationListModule and asked to load on each onResume;
 * it answers through setUpTitle, showList or showError. The activity owns one list that backs the
 * nested adapter. showList refills that list in place, so the adapter always reads the current
 * data.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity.ChangeInMedicationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ChangeInMedicationListActivity extends BaseActivity implements ChangeInMedicationListContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;
    @BindView(R.id.mRootCL)
    View mRootCL;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @Inject
    ChangeInMedicationListContract.Presenter presenter;
    private long taskID;
    private ChangeInMedicationAdapter adapter;
    /**
     * The adapter holds this same list object, so the list must be refilled in place rather than
     * replaced.
     */
    private List<ChangeInMedicationLog> mMedicationLogList = new ArrayList<>();
    /**
     * Null when the calling intent carried no millis extra; in that case it is passed on as null
     * to the add screen.
     */
    private DateTime dateTime;

    public static Intent getCallingIntent(Context context, long taskID, DateTime timestamp) {
        Intent intent = new Intent(context, ChangeInMedicationListActivity.class);
        intent.putExtra("id", taskID);
        // The millis extra is written only for a non-null timestamp, which lets onCreate use
        // hasExtra to tell "none" apart from epoch zero.
        if (timestamp != null)
            intent.putExtra("millis", timestamp.getMillis());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_in_medication_list);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Falls back to 1 when no id extra was supplied.
        taskID = getIntent().getLongExtra("id", 1);
        if (getIntent().hasExtra("millis"))
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChangeInMedicationAdapter(mMedicationLogList);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void injectView() {
        App.getAppComponent()
                .plus(new ChangeInMedicationListModule(this))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reruns the query each time the screen returns. Logs
        // added on the add screen therefore appear when the user comes back.
        presenter.onCreate(taskID);
    }

    @Override
    public void setUpTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(mRootCL, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showList(List<ChangeInMedicationLog> medicationLogList) {
        // notifyDataSetChanged redraws every row, and checkEmpty then shows the empty message for
        // a zero-length result.
        mMedicationLogList.clear();
        mMedicationLogList.addAll(medicationLogList);
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    private void checkEmpty() {
        if (mMedicationLogList.isEmpty()) {
            tvEmptyMessage.setVisibility(View.VISIBLE);
        } else {
            tvEmptyMessage.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fab)
    void onClick() {
        // Passes on the same task ID and timestamp this screen was opened with.
        startActivity(ChangeInMedicationActivity.getCallingIntent(this, taskID, dateTime));
    }

    class ChangeInMedicationAdapter extends RecyclerView.Adapter<ChangeInMedicationAdapter.MyViewHolder> {

        List<ChangeInMedicationLog> medicationLogs;

        public ChangeInMedicationAdapter(List<ChangeInMedicationLog> medicationLogs) {
            this.medicationLogs = medicationLogs;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_change_in_medication, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ChangeInMedicationLog log = medicationLogs.get(position);
            // Row titles number the entries from 1 in list order; for example, the third log shows
            // its title followed by 3.
            holder.tvTitle.setText(String.format(Locale.ENGLISH, "%s %d", log.getTitle(), position + 1));
            holder.tvDetails.setText(log.getDescription());
            // The submission time is shown relative to now, while the time it was submitted for is
            // shown as an absolute English date and time.
            holder.tvSubmittedTime.setText(getString(R.string.submitted,
                    TimeAgo.using(log.getSubmittedOn().getMillis())));
            holder.tvSubmittedFor.setText(getString(R.string.submitted_for,
                    log.getSubmittedFor().toString("MMM dd, yyyy hh:mm a", Locale.ENGLISH)));
        }

        @Override
        public int getItemCount() {
            return medicationLogs.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvDetails)
            TextView tvDetails;
            @BindView(R.id.tvSubmittedTime)
            TextView tvSubmittedTime;
            @BindView(R.id.tvSubmittedFor)
            TextView tvSubmittedFor;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds the row's four text views into this holder's fields.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

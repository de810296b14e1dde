/*
 * Screen that shows the crying episodes logged for one task and links to the form that adds
 * another. The task id and an optional DateTime arrive as intent extras built by getCallingIntent,
 * and both go unchanged to the add form. The injected presenter fills the screen through the View
 * callbacks: onResume asks it to load, and it answers with setUpTitle and showCryDiaryLogs, or
 * with showError. The inner adapter draws the same list object that showCryDiaryLogs refills, so
 * the rows and the empty label update together.
 */
package com.teltezo.claimit.presentation.crydiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.crydiary.addcrylog.CryDiaryLogActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Lists the crying episodes logged for one crying_diary task and opens the form that adds one.
 */
public class CryDiaryListActivity extends BaseActivity implements CryDiaryListContract.View {

    @Inject
    CryDiaryListContract.Presenter presenter;

    private TextView tvEmpty;
    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place. Assigning a
     * new list here would leave the adapter drawing the old one.
     */
    private final List<CryDiaryLog> logs = new ArrayList<>();
    private CryDiaryAdapter adapter;
    /**
     * Read from the "id" extra; 0 when the extra is missing.
     */
    private long taskID;
    /**
     * Null when the calling intent had no "millis" extra, and passed on to the add form as null.
     */
    private DateTime dateTime;

    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, CryDiaryListActivity.class);
        intent.putExtra("id", taskID);
        // A null dateTime leaves out the "millis" extra, and onCreate then keeps dateTime null.
        if (dateTime != null) {
            // Only the epoch milliseconds are sent. onCreate rebuilds the DateTime with new
            // DateTime(long), which uses the device's default time zone.
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cry_diary_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Button btnAddEntry = findViewById(R.id.btnAddEntry);

        taskID = getIntent().getLongExtra("id", 0);
        if (getIntent().hasExtra("millis")) {
            // The 0 default is never used, because hasExtra has already confirmed the key is
            // present.
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CryDiaryAdapter(logs);
        recyclerView.setAdapter(adapter);
        // The add form gets the same task id and optional date that this screen was opened with.
        btnAddEntry.setOnClickListener(v ->
                startActivity(CryDiaryLogActivity.getCallingIntent(this, taskID, dateTime)));
        // Opening the list alone needs no upload; a saved episode asks for one again.
        presenter.cancelUpdateAPI();
    }

    @Override
    protected void injectView() {
        // Builds the crydiary subcomponent from a CryDiaryListModule that holds this activity, and
        // fills the @Inject presenter field.
        App.getAppComponent().plus(new CryDiaryListModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the title and the episodes, so a log saved on the form shows on return.
        presenter.onCreate(taskID);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showCryDiaryLogs(List<CryDiaryLog> cryDiaryLogs) {
        // Refills the shared list in place and then redraws everything with notifyDataSetChanged,
        // since no per-row change is tracked.
        logs.clear();
        logs.addAll(cryDiaryLogs);
        adapter.notifyDataSetChanged();
        // The empty label shows only when the reloaded list has no episodes; an empty result hides
        // every row.
        tvEmpty.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        // Shows a short snackbar anchored to the activity's root content view.
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Row adapter over the list it is given; it reads the list on every bind and never changes it.
     */
    class CryDiaryAdapter extends RecyclerView.Adapter<CryDiaryAdapter.MyViewHolder> {
        private final List<CryDiaryLog> items;

        CryDiaryAdapter(List<CryDiaryLog> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cry_diary_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            CryDiaryLog log = items.get(position);
            // A null date gives an empty label. Otherwise the date is written with an English
            // month abbreviation, whatever the device locale.
            holder.tvDate.setText(log.getDate() == null ? ""
                    : log.getDate().toString("MMM dd, yyyy", Locale.ENGLISH));
            holder.tvDuration.setText(log.getTimeDuration());
            // Start and end times fill the two format arguments of the cry_diary_time_range string
            // resource.
            holder.tvTime.setText(getString(R.string.cry_diary_time_range, log.getStartTime(), log.getEndTime()));
            // TextUtils.isEmpty covers both null and "", so a missing state shows as empty text.
            holder.tvState.setText(TextUtils.isEmpty(log.getState()) ? "" : log.getState());
            holder.tvInitials.setText(log.getInitials());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView tvDate;
            final TextView tvDuration;
            final TextView tvTime;
            final TextView tvState;
            final TextView tvInitials;

            MyViewHolder(View itemView) {
                super(itemView);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvDuration = itemView.findViewById(R.id.tvDuration);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvState = itemView.findViewById(R.id.tvState);
                tvInitials = itemView.findViewById(R.id.tvInitials);
            }
        }
    }
}

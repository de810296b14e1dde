/*
 * Shows the formula-feed entries of one task in a list and opens the entry form for another. The
 * task id and an optional time arrive as intent extras. onCreate reads them, wires the list to a
 * shared backing list and asks the presenter for the title, and each onResume asks the presenter
 * to reload the entries. The presenter answers through setUpTitle, showLogs and showError.
 * showLogs refills the backing list in place, and the adapter holds that same list, so it redraws
 * from it.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.formulaconsumption.FormulaLogActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * The formula feeds logged for a formula_consumption_log task, and the button that logs another.
 */
public class FormulaLogListActivity extends BaseActivity implements FormulaLogListContract.View {

    /**
     * Set by injection and used at the end of onCreate, so injection has to be done by then; the
     * field is not private so the injector can assign it directly.
     */
    @Inject
    FormulaLogListContract.Presenter presenter;

    private TextView tvEmpty;
    /**
     * Backing list shared with the adapter by reference: showLogs replaces its contents in place
     * and never swaps the object, since the adapter keeps this one.
     */
    private final List<FormulaConsumptionModel> logs = new ArrayList<>();
    private FormulaLogAdapter adapter;
    private long taskID;
    /**
     * Stays null when the intent had no millis extra, and is forwarded as it is to the entry form.
     */
    private DateTime dateTime;

    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, FormulaLogListActivity.class);
        intent.putExtra("id", taskID);
        // The millis extra is written only for a non-null time, so onCreate can tell an absent
        // time from any real one, including 0 millis.
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula_log_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Button btnAddEntry = findViewById(R.id.btnAddEntry);

        // A missing id extra reads as 0.
        taskID = getIntent().getLongExtra("id", 0);
        // hasExtra, not the 0 default, decides whether a time was sent, so a time of 0 millis
        // still becomes a DateTime.
        if (getIntent().hasExtra("millis")) {
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FormulaLogAdapter(logs);
        recyclerView.setAdapter(adapter);
        // Opens the entry form for the same task and time; a new entry appears here through the
        // reload in onResume when the user comes back.
        btnAddEntry.setOnClickListener(v ->
                startActivity(FormulaLogActivity.getCallingIntent(this, taskID, dateTime)));
        // Sets the title and clears the update flag once per creation; the entries load in
        // onResume, which the lifecycle runs after onCreate.
        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new FormulaLogListModule(this)).inject(this);
    }

    /**
     * Reloads on every return to the screen, not just the first, so entries added in the form
     * appear without recreating this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.fetchLogs(taskID);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showLogs(List<FormulaConsumptionModel> list) {
        // Clearing first keeps a reload from appending rows twice. Example: a reload that returns
        // 3 entries, then one that returns 0, leaves 0 rows and makes tvEmpty visible.
        logs.clear();
        logs.addAll(list);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner and not static, so it can call the activity's getString for the formatted rows.
     */
    class FormulaLogAdapter extends RecyclerView.Adapter<FormulaLogAdapter.MyViewHolder> {
        private final List<FormulaConsumptionModel> items;

        FormulaLogAdapter(List<FormulaConsumptionModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_formula_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // position indexes whatever showLogs last stored in the shared backing list.
            FormulaConsumptionModel log = items.get(position);
            holder.tvFormulaName.setText(log.getFormulaName());
            // A null date shows as empty text. Otherwise the pattern MMM dd, yyyy with an English
            // locale gives a three-letter English month name whatever the device language.
            holder.tvDate.setText(log.getDate() == null ? ""
                    : log.getDate().toString("MMM dd, yyyy", Locale.ENGLISH));
            // Start and end times, and provided and left quantities, are filled into string
            // resources, so their layout is set by those resources.
            holder.tvTime.setText(getString(R.string.formula_time_range, log.getStartTime(), log.getEndTime()));
            holder.tvQuantity.setText(getString(R.string.formula_quantities,
                    log.getProvidedQuantity(), log.getLeftQuantity()));
            holder.tvInitials.setText(log.getInitials());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView tvFormulaName;
            final TextView tvDate;
            final TextView tvTime;
            final TextView tvQuantity;
            final TextView tvInitials;

            MyViewHolder(View itemView) {
                super(itemView);
                tvFormulaName = itemView.findViewById(R.id.tvFormulaName);
                tvDate = itemView.findViewById(R.id.tvDate);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvQuantity = itemView.findViewById(R.id.tvQuantity);
                tvInitials = itemView.findViewById(R.id.tvInitials);
            }
        }
    }
}

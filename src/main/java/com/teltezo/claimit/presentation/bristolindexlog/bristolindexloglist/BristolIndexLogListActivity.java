/*
 * Shows the stored Bristol logs and starts a new entry. The task id and optional date arrive as
 * intent extras and are kept in fields. They pass to the time screen, which carries them through
 * the model so the confirm screen can reopen this list with the same values. onCreate gives the
 * presenter the task id. onResume asks it to fetch the logs each time the screen comes forward,
 * and showLogs swaps the list contents that the adapter draws.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.bristolindexlog.BristolIndexLogActivity;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;

/**
 * The bowel movements logged with their Bristol stool type, and the button that logs another
 * (its time, then its type, then a confirmation).
 */
public class BristolIndexLogListActivity extends BaseActivity implements BristolIndexLogListContract.View {

    @Inject
    BristolIndexLogListContract.Presenter presenter;

    private TextView tvEmpty;
    /**
     * The same list object goes to the adapter, so showLogs changes what the adapter draws without
     * replacing the list.
     */
    private final List<BristolStoolLog> logs = new ArrayList<>();
    private BristolLogAdapter adapter;
    private long taskID;
    /**
     * Stays null when the intent had no millis extra.
     */
    private DateTime dateTime;

    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, BristolIndexLogListActivity.class);
        intent.putExtra("id", taskID);
        // The extra is left out for a null date, and onCreate uses hasExtra to restore that null.
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bristol_index_log_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Button btnAddEntry = findViewById(R.id.btnAddEntry);

        // A missing id reads as 0.
        taskID = getIntent().getLongExtra("id", 0);
        if (getIntent().hasExtra("millis")) {
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BristolLogAdapter(logs);
        recyclerView.setAdapter(adapter);
        // Passes this screen's task id and date on to the time step.
        btnAddEntry.setOnClickListener(v ->
                startActivity(BristolIndexLogActivity.getCallingIntent(this, taskID, dateTime)));
        // Only sets up the presenter. The first load comes from onResume, which follows onCreate.
        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new BristolIndexLogListModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after a save, so new entries appear
        // without a restart.
        presenter.fetchLogs();
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showLogs(List<BristolStoolLog> list) {
        // Clears before adding, so a repeated fetch replaces the rows instead of appending
        // duplicates.
        logs.clear();
        logs.addAll(list);
        adapter.notifyDataSetChanged();
        // An empty result shows the empty label, and any row hides it.
        tvEmpty.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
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
     * Draws one row per log from the list it shares with the activity.
     */
    class BristolLogAdapter extends RecyclerView.Adapter<BristolLogAdapter.MyViewHolder> {
        private final List<BristolStoolLog> items;

        BristolLogAdapter(List<BristolStoolLog> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bristol_index_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            BristolStoolLog log = items.get(position);
            holder.tvDateTime.setText(shownTime(log.getBowelMovementDateTime()));
            // bristolType holds the chosen type as {title, description, imageURL}.
            JSONObject type;
            try {
                // Any parse failure falls back to an empty object. The row then shows blank texts
                // and no image instead of failing.
                type = new JSONObject(log.getBristolType());
            } catch (Exception e) {
                type = new JSONObject();
            }
            holder.tvTitle.setText(type.optString("title"));
            holder.tvDescription.setText(type.optString("description"));
            String imageURL = type.optString("imageURL");
            if (TextUtils.isEmpty(imageURL)) {
                // Visibility is set both ways because a recycled holder may still carry the state
                // of an earlier row.
                holder.imgType.setVisibility(View.GONE);
            } else {
                holder.imgType.setVisibility(View.VISIBLE);
                Picasso.get().load(imageURL).into(holder.imgType);
            }
        }

        /**
         * The stored time ("yyyy-MM-dd HH:mm:ss Z") as "MMM dd, yyyy hh:mm a"; other text as is.
         */
        private String shownTime(String stored) {
            try {
                // withOffsetParsed keeps the offset written in the text instead of converting to
                // the device zone. The row therefore shows the clock time as it was stored.
                return DateTimeFormat.forPattern(Constants.DATE_FORMAT).withOffsetParsed()
                        .parseDateTime(stored).toString("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
            } catch (RuntimeException e) {
                // Text that does not fit the pattern is shown unchanged.
                return stored;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the row views once per holder, so binding only sets values.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView tvDateTime;
            final TextView tvTitle;
            final TextView tvDescription;
            final ImageView imgType;

            MyViewHolder(View itemView) {
                super(itemView);
                tvDateTime = itemView.findViewById(R.id.tvDateTime);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                imgType = itemView.findViewById(R.id.imgType);
            }
        }
    }
}

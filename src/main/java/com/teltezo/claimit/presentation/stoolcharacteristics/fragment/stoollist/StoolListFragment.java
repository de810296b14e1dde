/*
 * Shows a task's stool logs in a RecyclerView and opens the first step of a new log. The fragment
 * reads the task id from its arguments in onViewCreated. Each onResume asks the injected presenter
 * to load logs for that id, and the presenter calls back showStoolLogs or showError. The adapter
 * holds the same list object as the fragment, so showStoolLogs refills that list in place and then
 * notifies the adapter.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Root screen of the stool characteristics log: the task's stool logs, newest first, and the
 * button that starts a new one (date, time and photo, then the questions).
 */
public class StoolListFragment extends BaseFragment implements StoolListContract.View {

    /**
     * Filled by injectView, whose StoolListModule builds the presenter with this fragment as its
     * view.
     */
    @Inject
    StoolListContract.Presenter presenter;

    private View container;
    private TextView tvEmpty;
    /**
     * Shared with the adapter by reference. showStoolLogs clears and refills this list rather than
     * replacing it, so the adapter sees the new rows without being rebuilt.
     */
    private final List<StoolCharacteristicLog> logs = new ArrayList<>();
    private StoolLogAdapter adapter;
    /**
     * Task id taken from the "id" argument, or 0 when there are no arguments or no such key. It is
     * passed to every load and to the new-log screen.
     */
    private long taskID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // openNewLog pushes screens through mFragmentNavigation, which is set here only when the
        // host activity implements FragmentNavigation.
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    protected void injectView() {
        // Builds the StoolListModule subcomponent around this fragment and fills the @Inject
        // presenter field.
        App.getAppComponent().plus(new StoolListModule(this)).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stool_list, parent, false);
        container = view.findViewById(R.id.container);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Button btnAddEntry = view.findViewById(R.id.btnAddEntry);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps the fragment's own logs list, so it shows nothing until the first
        // showStoolLogs call.
        adapter = new StoolLogAdapter(logs);
        recyclerView.setAdapter(adapter);
        btnAddEntry.setOnClickListener(v -> openNewLog());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume runs after this in the fragment lifecycle and loads with taskID, so the id must
        // be read here first. Missing arguments and a missing key both give 0.
        taskID = getArguments() == null ? 0 : getArguments().getLong("id", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded each time the list shows again, e.g. after the questionnaire saved a log.
        presenter.onCreate(taskID);
    }

    private void openNewLog() {
        StoolImageFragment fragment = new StoolImageFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", taskID);
        // The "millis" value is forwarded only when this fragment received one. The task id is
        // always forwarded under "id".
        if (getArguments() != null && getArguments().containsKey("millis")) {
            bundle.putLong("millis", getArguments().getLong("millis"));
        }
        fragment.setArguments(bundle);
        mFragmentNavigation.pushFragment(fragment);
    }

    @Override
    public void showStoolLogs(List<StoolCharacteristicLog> list) {
        // Clearing and adding into the same list keeps the adapter's reference valid, and
        // notifyDataSetChanged then redraws every row.
        logs.clear();
        logs.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty-state text shows only when the loaded list has zero entries, and it is hidden
        // again as soon as a load returns at least one log.
        tvEmpty.setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        // Shows a short snackbar on the container view with the message the presenter passed,
        // which is the exception's message.
        Utils.showSnackBar(container, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Builds one row per log from the fragment's shared list: the submitted-for time, a details
     * line and the entry initials.
     */
    class StoolLogAdapter extends RecyclerView.Adapter<StoolLogAdapter.MyViewHolder> {
        private final List<StoolCharacteristicLog> items;

        StoolLogAdapter(List<StoolCharacteristicLog> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stool_log, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            StoolCharacteristicLog log = items.get(position);
            // A null submittedFor shows as empty text. Any other value is formatted in English as
            // abbreviated month, two-digit day, year and 12-hour time with AM or PM.
            holder.tvSubmittedFor.setText(log.getSubmittedFor() == null ? ""
                    : log.getSubmittedFor().toString("MMM dd, yyyy hh:mm a", Locale.ENGLISH));
            // Logs with a bowel movement fill the stool_log_details format with consistency,
            // amount and colour. All other logs show the fixed no-movement string instead.
            if (log.isBowelMovement()) {
                holder.tvDetails.setText(getString(R.string.stool_log_details,
                        valueOf(log.getConsistency()), valueOf(log.getAmount()), valueOf(log.getColor())));
            } else {
                holder.tvDetails.setText(getString(R.string.stool_log_no_bowel_movement));
            }
            holder.tvInitials.setText(valueOf(log.getEntryBy()));
        }

        /**
         * Null or empty fields display as "-". For example, a log whose colour is empty shows "-"
         * in the colour position of the details line.
         */
        private String valueOf(String text) {
            return TextUtils.isEmpty(text) ? "-" : text;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView tvSubmittedFor;
            final TextView tvDetails;
            final TextView tvInitials;

            MyViewHolder(View itemView) {
                super(itemView);
                tvSubmittedFor = itemView.findViewById(R.id.tvSubmittedFor);
                tvDetails = itemView.findViewById(R.id.tvDetails);
                tvInitials = itemView.findViewById(R.id.tvInitials);
            }
        }
    }
}

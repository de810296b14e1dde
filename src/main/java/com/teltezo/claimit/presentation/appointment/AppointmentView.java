/*
 * A LinearLayout that inflates its own layout, injects its presenter and serves as the presenter's
 * view. The presenter pushes in the appointment container, the list, the pending count, progress
 * and errors. The view forwards switch changes and row taps back to the presenter. appointments is
 * the single list the inner adapter reads, so every change goes through refreshList, which refills
 * it in place and notifies the adapter. The last container is kept so the detail screen can be
 * given its detail text.
 */
package com.teltezo.claimit.presentation.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.response.AppointmentModel;
import com.teltezo.claimit.framework.persistance.db.Appointment;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The appointments page of the main screen (ViewFlipper child 2): the participant's appointments
 * with the number still pending, optionally only the completed ones. Loaded by reInit each time
 * the page is shown.
 */
public class AppointmentView extends LinearLayout implements AppointmentContract.View {

    @BindView(R.id.tvPendingCount)
    TextView tvPendingCount;
    @BindView(R.id.switchCompleted)
    SwitchCompat switchCompleted;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    AppointmentContract.Presenter presenter;

    /**
     * Refilled in place, never replaced, so the adapter always reads this same list.
     */
    private final List<AppointmentModel> appointments = new ArrayList<>();
    /**
     * Set only by setAppointmentList and null until then, which onDetails allows for.
     */
    private Appointment appointment;

    public AppointmentView(Context context) {
        super(context);
        init();
    }

    public AppointmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppointmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. Injection comes first so presenter exists before the
     * switch listener can call it. Inflation must precede ButterKnife.bind, or the required views
     * are absent and binding throws.
     */
    private void init() {
        App.getAppComponent().plus(new AppointmentModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly to this layout.
        inflater.inflate(R.layout.view_appointment, this);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AppointmentAdapter());
        // Fires on programmatic changes too, such as setChecked in reInit.
        switchCompleted.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onCompleted(isChecked));
    }

    /**
     * Loads the appointments again from the server.
     */
    public void reInit() {
        // If the switch was on, this fires presenter.onCompleted(false) before onCreate reloads;
        // if it was already off, no callback fires.
        switchCompleted.setChecked(false);
        presenter.onCreate();
    }

    @Override
    public void setAppointmentList(Appointment appointmentList) {
        appointment = appointmentList;
        // appointmentList must be non-null; a null inner list is shown as empty by refreshList.
        refreshList(appointmentList.getAppointmentsModel());
    }

    @Override
    public void refreshList(List<AppointmentModel> list) {
        appointments.clear();
        // A null list leaves appointments cleared, so tvEmpty becomes visible.
        if (list != null) {
            appointments.addAll(list);
        }
        tvEmpty.setVisibility(appointments.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setPendingCounts(int pendingCount) {
        // pendingCount fills the string resource's format argument; for example 3 is put into the
        // text where the resource's placeholder stands.
        tvPendingCount.setText(getContext().getString(R.string.pending_appointments, pendingCount));
    }

    @Override
    public void showError(String error) {
        Utils.showSnackBar(this, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean showProgress) {
        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetails(AppointmentModel details) {
        Intent intent = new Intent(getContext(), AppointmentDetailsView.class);
        intent.putExtra("appointment_details", details);
        // Falls back to an empty string when no container or detail text is present, so the extra
        // is always a non-null String.
        intent.putExtra("text", appointment != null && appointment.getAppointmentDetail() != null
                ? appointment.getAppointmentDetail() : "");
        getContext().startActivity(intent);
    }

    class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.AppointmentHolder> {

        @SuppressLint("SimpleDateFormat")
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.ENGLISH);

        @Override
        public AppointmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment, parent, false);
            return new AppointmentHolder(view);
        }

        @Override
        public void onBindViewHolder(AppointmentHolder holder, int position) {
            AppointmentModel model = appointments.get(position);
            holder.tvName.setText(model.getAppointmentName());
            // Rows with no date show a fixed placeholder string instead of passing null to the
            // formatter, which would throw.
            if (model.getAppointmentDate() != null) {
                holder.tvDate.setText(dateFormat.format(model.getAppointmentDate()));
            } else {
                holder.tvDate.setText(R.string.appointment_schedule);
            }
            // Shows the enum constant's name as it is, or nothing when status is null.
            holder.tvStatus.setText(model.getStatus() != null ? model.getStatus().name() : "");
            // A new listener is set on each bind, so a recycled row reports the model it was bound
            // to last.
            holder.itemView.setOnClickListener(v -> presenter.onViewDetails(model));
        }

        @Override
        public int getItemCount() {
            return appointments.size();
        }

        class AppointmentHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvStatus)
            TextView tvStatus;

            AppointmentHolder(View itemView) {
                super(itemView);
                // Binds this row's three fields by id, searching within itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

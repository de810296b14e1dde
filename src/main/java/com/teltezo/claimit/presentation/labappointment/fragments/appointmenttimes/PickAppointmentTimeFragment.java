/*
 * Lets the user pick one appointment time slot from a grid and then create the appointment. Once
 * the activity exists, the arguments supply the task id and AppointmentDetails, and the injected
 * presenter fetches the slots. setSlots fills a four-column RecyclerView through SlotAdapter.
 * Tapping a slot moves the single selection and reveals Next, which writes the chosen slot and its
 * epoch time into the details and asks the presenter to create the appointment. appointmentCreated
 * pushes the details and id to FinalQuestDiagnosticFragment, while the API error callbacks show a
 * toast and finish the activity.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentTimeSlot;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.labappointment.fragments.createappointment.FinalQuestDiagnosticFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PickAppointmentTimeFragment extends BaseFragment implements TimeContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnNext)
    AppCompatButton btnNext;
    @BindView(R.id.txtAppointment)
    TextView txtAppointment;
    Unbinder unbinder;

    @Inject
    TimeContract.Presenter presenter;

    private SlotAdapter adapter;
    /**
     * After setSlots this is the same list the adapter holds, so selection flags toggled here are
     * what onBindViewHolder draws.
     */
    private List<AppointmentTimeSlot> appointmentTimeSlots = new ArrayList<>();
    private long taskID;

    private AppointmentDetails details;
    /**
     * Index of the currently selected slot, or -1 for none; manageSelection indexes the list with
     * it, so it must be within range of appointmentTimeSlots.
     */
    private int lastSelectedPosition = -1;

    /**
     * Cached root view: it is inflated only once, so coming back to this fragment reuses the same
     * hierarchy instead of inflating a new one.
     */
    private View view;

    protected BaseFragment.FragmentNavigation mFragmentNavigation;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragment.FragmentNavigation)
            mFragmentNavigation = (BaseFragment.FragmentNavigation) context;
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent from TimeModule, which is given this fragment as its view, and
        // injects the presenter field through it.
        App.getAppComponent().plus(new TimeModule(this)).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null)
            view = inflater.inflate(R.layout.fragment_time_pick, container, false);

        // Binding runs on every onCreateView, including when the cached view is reused, because
        // onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.make_appointment));
        // Next stays hidden until a slot is tapped.
        btnNext.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            taskID = getArguments().getLong("id");

            // The details are passed straight to fetchTimeSlots, which is called only while the
            // fragment is visible; with no arguments at all, an error snackbar is shown instead.
            details = getArguments().getParcelable("bundle");

            //Fetch time slots
            if (isVisible())
                presenter.fetchTimeSlots(details);

        }else
            showError("Something wen't wrong. Please contact instructor.");

    }

    @OnClick(R.id.btnNext)
    void onButtonClick() {
        // A linear scan keeps the first slot whose selected flag is set and stops there.
        AppointmentTimeSlot timeSlot = null;
        for (AppointmentTimeSlot slot : appointmentTimeSlots)
            if (slot.isSelected()) {
                timeSlot = slot;
                break;
            }

        //Record the selected slot and its timestamp
        if (timeSlot != null) {
            details.setSlot(timeSlot);

            // The text parsed below is the local date, a space, then hour and minute joined by a
            // colon, for example a date in dd MMM yyyy form followed by " 14:30". parseDateTime
            // reads it in the default time zone and throws if the text does not fit the pattern.
            final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd MMM yyyy HH:mm");
            final DateTime dateTime = formatter.parseDateTime(details.getLocalDate() + " " + timeSlot.getHour() + ":" + timeSlot.getMin());
            details.setTimeStamp(dateTime.getMillis());
        }
        // The presenter is called even when no slot is selected; details then keeps whatever slot
        // and timestamp it already had.
        presenter.createAppointment(getActivity(), taskID, details);
    }

    private void navToFinalQuestFragment() {
        // Null details, possible when the arguments lacked them, show an error instead of
        // navigating.
        if (details != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle", details);
            bundle.putLong("id", taskID);

            FinalQuestDiagnosticFragment finalQuestDiagnosticFragment = new FinalQuestDiagnosticFragment();
            finalQuestDiagnosticFragment.setArguments(bundle);
            // Depends on the host implementing FragmentNavigation, which onAttach checks.
            mFragmentNavigation.pushFragment(finalQuestDiagnosticFragment);

        }else
            showError("Something wen't wrong. Please contact instructor.");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //region INTERFACE METHOD IMPLEMENTATIONS

    @Override
    public void showError(String error) {
        // The snackbar is shown only while the fragment is visible, and it attaches to the
        // activity's content view rather than to this fragment's layout.
        if (isVisible())
            Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void setSlots(List<AppointmentTimeSlot> slots) {
        // The presenter's list replaces the local one and also becomes the adapter's, so both
        // share the same slot objects; resetting to -1 drops an index that belonged to a previous
        // list.
        appointmentTimeSlots = slots;
        lastSelectedPosition = -1;

        if (isVisible()) {
            // The layout manager and adapter are set only while visible; when the fragment is
            // hidden, the slots are stored but nothing is shown.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter = new SlotAdapter(slots);
            // Tapping slot 5 after slot 2: manageSelection flips slot 2 off, the index becomes 5
            // and slot 5 flips on. Tapping slot 5 again flips it off in manageSelection and back
            // on here, so a repeated tap leaves it selected.
            adapter.setListener((view, position) -> {
                manageSelection();
                lastSelectedPosition = position;

                AppointmentTimeSlot slot = slots.get(position);
                slot.setSelected(!slot.isSelected());

                adapter.notifyItemChanged(position);

                btnNext.setVisibility(View.VISIBLE);
            });

            recyclerView.setAdapter(adapter);

            // An empty list leaves the label unchanged; manageSelection does nothing here because
            // the index was just reset to -1.
            if (!slots.isEmpty()) {
                txtAppointment.setText(getString(R.string.timeslot_label));
                manageSelection();
            }
        }
    }

    @Override
    public void appointmentCreated() {
        navToFinalQuestFragment();
    }

    @Override
    public void showConnectionError() {
        if (isVisible())
            Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content), getString(R.string.connection_alert), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showErrorSomethingWentWrong() {
        // The four API error callbacks all go through handleNetworkError, so each one shows the
        // internet error toast and closes the activity.
        handleNetworkError();
    }

    @Override
    public void showErrorCheckNetwork() {
        handleNetworkError();
    }

    @Override
    public void showErrorUnauthorized() {
        handleNetworkError();
    }

    @Override
    public void showAPIError(Throwable e) {
        handleNetworkError();
    }

    //endregion INTERFACE METHOD IMPLEMENTATIONS

    //region HELPERS

    private void manageSelection() {
        // Flips the previously selected slot, which turns it off when it was on, and redraws that
        // cell; the caller then selects the new position.
        if (lastSelectedPosition != -1) {
            AppointmentTimeSlot oldTimeSlot = appointmentTimeSlots.get(lastSelectedPosition);
            oldTimeSlot.setSelected(!oldTimeSlot.isSelected());

            adapter.notifyItemChanged(lastSelectedPosition);

            btnNext.setVisibility(View.VISIBLE);
        }
    }

    //Any API failure closes the screen
    private void handleNetworkError() {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Utils.showToast(getActivity(), getString(R.string.error_internet));
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Shows each slot as hour and minute and gives it a green border when selected. Taps are
     * forwarded to the listener with the holder's current adapter position.
     */
    static class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.MyViewHolder> {

        private List<AppointmentTimeSlot> mSlots;
        private ItemClickListener listener;

        SlotAdapter(List<AppointmentTimeSlot> slots) {
            mSlots = slots;
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public SlotAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_appointment_time, parent, false);
            return new SlotAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SlotAdapter.MyViewHolder holder, int position) {
            // An hour of "14" and a minute of "30" display as "14 : 30"; the values are formatted
            // as they are, with no padding added.
            holder.tvTimeSlot.setText(String.format("%s : %s", mSlots.get(position).getHour(), mSlots.get(position).getMin()));

            if (mSlots.get(position).isSelected())
                holder.tvTimeSlot.setBackgroundResource(R.drawable.layout_green_border);
            else
                holder.tvTimeSlot.setBackgroundResource(R.drawable.layout_border);

            // The position is read from the holder when the tap happens rather than captured at
            // bind time; a listener must be set before any tap, or the click throws.
            holder.tvTimeSlot.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mSlots.size();
        }

        static class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvTimeSlot)
            TextView tvTimeSlot;

            MyViewHolder(View view) {
                super(view);
                // Binds tvTimeSlot once per holder, and the RecyclerView then reuses that holder
                // for other positions.
                ButterKnife.bind(this, view);
            }
        }

        public interface ItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    //endregion HELPERS
}

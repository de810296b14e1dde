/*
 * Confirm-appointment screen that shows the appointment, lets the user confirm or cancel it, and
 * carries out the presenter's results. Its arguments supply the appointment data and task id, the
 * button clicks pass both to the presenter, and the callbacks show snackbars, finish the activity,
 * delete a calendar event, or replace the navigation stack with a DiagnosticsLocationFragment.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import android.content.ContentUris;
import android.content.Context;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment;

import java.util.Objects;

import javax.inject.Inject;

public class ConfirmAppointmentFragment extends BaseFragment implements ConfirmAppointmentContract.View {

    @BindView(R.id.tvAppointmentSchedule)
    TextView tvAppointmentSchedule;
    @BindView(R.id.btnConfirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.tvAppointmentLocated)
    TextView tvAppointmentLocated;
    @BindView(R.id.btnAppointment)
    AppCompatButton btnAppointment;

    @Inject
    ConfirmAppointmentContract.Presenter presenter;
    Unbinder unbinder;

    private AppointmentData details;
    private long taskID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Navigation is kept only when the host activity implements FragmentNavigation;
        // appointmentCancelled relies on it being set.
        if (context instanceof FragmentNavigation)
            mFragmentNavigation = (FragmentNavigation) context;
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent from the application component with a module wrapping this
        // fragment, which fills the presenter field.
        App.getAppComponent().plus(new ConfirmAppointmentModule(this)).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_appointment, container, false);
        // The unbinder is kept so onDestroyView can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, details stays null and taskID stays 0, and those values still go to
        // the presenter on click.
        if (getArguments() != null) {
            details = getArguments().getParcelable("bundle");
            taskID = getArguments().getLong("id");
        }
    }

    @OnClick({R.id.btnAppointment, R.id.btnConfirm})
    void OnClick(View view) {
        // Both buttons share this handler: btnAppointment cancels, and the other bound button,
        // btnConfirm, confirms.
        if (view.getId() == R.id.btnAppointment)
            presenter.cancelAppointment(taskID, details);
        else
            presenter.confirmAppointment(taskID, details);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showError(String message) {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Utils.showSnackBar(Objects.requireNonNull(getActivity())
                .findViewById(android.R.id.content), message,
                -1).show();
    }

    @Override
    public void appointmentCancelled(AppointmentDetails appointmentDetails) {
        // The navigation stack is cleared, then a DiagnosticsLocationFragment is pushed with the
        // cancelled details under the key bundle and this screen's task id under id, the same keys
        // this fragment reads.
        mFragmentNavigation.clearStack(null);
        DiagnosticsLocationFragment fragment = new DiagnosticsLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", appointmentDetails);
        bundle.putLong("id", taskID);
        fragment.setArguments(bundle);
        mFragmentNavigation.pushFragment(fragment);
    }

    @Override
    public void appointmentConfirmed() {
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void removeCalendarID(long calendarID) {
        // Deletes the calendar event row whose id is appended to the events content URI; no
        // selection is applied.
        getActivity().getContentResolver().delete(ContentUris
                .withAppendedId(CalendarContract.Events.CONTENT_URI, calendarID), null, null);
    }

    @Override
    public void showConnectionError() {
        Utils.showSnackBar(Objects.requireNonNull(getActivity())
                .findViewById(android.R.id.content),getString(R.string.connection_alert),
                -1).show();
    }
}

/*
 * Final screen of the appointment flow: it shows a booking acknowledgement and lets the user
 * either go on to add a calendar event or close the activity. Dependencies are injected through
 * injectView, and views are bound in onCreateView and released in onDestroyView. onActivityCreated
 * reads the appointment details and task id from the arguments and asks the presenter for the
 * text, which comes back through setText.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.labappointment.fragments.calendarevent.AddCalendarEventFragment;

import java.util.Objects;

import javax.inject.Inject;

public class FinalQuestDiagnosticFragment extends BaseFragment implements CreateAppointmentContract.View {
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.textView)
    TextView textView;
    Unbinder unbinder;
    @Inject
    CreateAppointmentContract.Presenter presenter;
    /**
     * Set only when the host context implements FragmentNavigation; it is used to push the next
     * screen.
     */
    protected FragmentNavigation mFragmentNavigation;
    private AppointmentDetails details;
    private long taskID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation){
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    protected void injectView() {
        // Passing this fragment into the module makes it both the bound view and the view the
        // presenter talks to.
        App.getAppComponent().plus(new CreateAppointmentModule(FinalQuestDiagnosticFragment.this)).inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_final, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.make_appointment));
        if(getArguments() != null){
            details = getArguments().getParcelable("bundle");
            // taskID is assigned inline from the id argument before being passed on; with no
            // arguments, neither details nor the text is set.
            presenter.onCreate(taskID = getArguments().getLong("id"),details);
        }
    }

    @OnClick({R.id.btnYes, R.id.btnNo})
    void onClick(View view) {
        // The yes button continues the flow, and any other bound click, here the no button, ends
        // it.
        appointmentCreated(view.getId() == R.id.btnYes);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showError(String appointmentError) {
        Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content),appointmentError, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void appointmentCreated(boolean flag) {
        AddCalendarEventFragment fragment ;
        if (flag){
            // With no details in the arguments, a yes does nothing; otherwise the same details and
            // id are forwarded to AddCalendarEventFragment.
            if (details != null){
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle",details);
                bundle.putLong("id",getArguments().getLong("id"));
                fragment = new AddCalendarEventFragment();
                fragment.setArguments(bundle);
                mFragmentNavigation.pushFragment(fragment);
            }
        }else {
            getActivity().finish();
        }
    }

    @Override
    public void setText(String detail) {
        // An empty or null text from the presenter falls back to the default acknowledgement held
        // in details.
        if (!TextUtils.isEmpty(detail))
            textView.setText(Html.fromHtml(detail));
        else
            textView.setText(Html.fromHtml(details.getBookingAcknowledge()));
    }
}

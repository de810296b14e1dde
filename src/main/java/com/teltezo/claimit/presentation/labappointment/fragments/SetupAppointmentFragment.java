/*
 * Shows the first screen of appointment setup by loading the HTML from the passed
 * AppointmentDetails into a web view. The OK button pushes a DiagnosticsLocationFragment that
 * carries the same details and id. The host activity supplies navigation through
 * FragmentNavigation at attach time. Views are bound in onCreateView and unbound in onDestroyView,
 * and the arguments are read once the activity exists.
 */
package com.teltezo.claimit.presentation.labappointment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment;

import im.delight.android.webview.AdvancedWebView;

public class SetupAppointmentFragment extends BaseFragment {
    /**
     * Set only when the host implements FragmentNavigation; the OK click relies on it being
     * non-null.
     */
    private FragmentNavigation mFragmentNavigation;
    @BindView(R.id.webView)
    AdvancedWebView webView;
    @BindView(R.id.btnOk)
    AppCompatButton btnOk;
    Unbinder unbinder;

    @Override
    protected void injectView() {

    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation)
            mFragmentNavigation = (FragmentNavigation) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.make_appointment));

        // The arguments must be present, but the details stored under "bundle" may still be null.
        final AppointmentDetails appointmentDetails = getArguments().getParcelable("bundle");

        btnOk.setOnClickListener(v -> {
            DiagnosticsLocationFragment fragment = new DiagnosticsLocationFragment();

            Bundle args = new Bundle();
            args.putParcelable("bundle", appointmentDetails);
            // The id is read from the arguments again at click time and passed on under the same
            // key as the details, so the next screen finds both where this one did.
            args.putLong("id", getArguments().getLong("id"));
            fragment.setArguments(args);

            mFragmentNavigation.pushFragment(fragment);
        });

        // Without details the web view stays empty, but the button still forwards a null details
        // entry.
        if (appointmentDetails != null) {
            webView.loadHtml(appointmentDetails.getScreen1Content());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment stops holding the destroyed view hierarchy.
        unbinder.unbind();
    }
}

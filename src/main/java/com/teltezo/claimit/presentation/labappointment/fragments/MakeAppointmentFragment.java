/*
 * Shows the page's content in a web view and, on OK, pushes DiagnosticsLocationFragment through
 * the host's FragmentNavigation with the same details and task id. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView. Setup waits for onActivityCreated, so
 * the bound views exist when it runs.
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

/**
 * The "make an appointment" page: the appointment details' first text and an OK button that goes
 * on to the test sites. Arguments: "bundle" (AppointmentDetails) and "id" (task id), passed on.
 * Nothing opens it at present; SetupAppointmentFragment does the same job in the booking flow.
 */
public class MakeAppointmentFragment extends BaseFragment {

    @BindView(R.id.webView)
    AdvancedWebView webView;
    @BindView(R.id.btnOk)
    AppCompatButton btnOk;
    private Unbinder unbinder;

    /**
     * Nothing is injected for this page.
     */
    @Override
    protected void injectView() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The navigation handle is set only when the host implements FragmentNavigation; the OK
        // button relies on it.
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_make_appointment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.make_appointment));
        // Without arguments an empty bundle is used, so details is null and the id read later is
        // 0.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        AppointmentDetails details = arguments.getParcelable("bundle");
        if (details != null) {
            // Without details the web view stays empty.
            webView.loadHtml(details.getScreen1Content());
        }
        btnOk.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // Details are passed on as read, null included, together with the task id.
            args.putParcelable("bundle", details);
            args.putLong("id", arguments.getLong("id"));
            DiagnosticsLocationFragment fragment = new DiagnosticsLocationFragment();
            fragment.setArguments(args);
            mFragmentNavigation.pushFragment(fragment);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, which no longer exist after this.
        unbinder.unbind();
    }
}

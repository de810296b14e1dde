/*
 * Lists test sites for a booking and passes the one the participant picks on to the date step. At
 * start and on the location button, presenter.getLocation is called. The view callback
 * fetchLocation asks for the permissions and then takes the newest last known fix from the enabled
 * non-passive providers, or waits for a single update, and passes the location to
 * presenter.getSites; the ZIP search passes a code instead. When no provider is enabled, the
 * settings screen opens and its result runs readLocation again. The presenter answers through
 * sitesList, showError and showConnectionError, and a tapped row stores the site and pushes the
 * date picker with the same task id.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.LocationsModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate.PickAppointmentDateFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Step 2 of booking a lab appointment: the test sites near the device's location, or near a ZIP
 * code the participant types. Picking a site records it on the appointment details ("bundle") and
 * moves on to the date, with the task id ("id"). Request 1111 is the location settings screen,
 * whose result LabAppointmentActivity forwards here.
 */
public class DiagnosticsLocationFragment extends BaseFragment implements DiagnosticLocationContract.View {

    /**
     * onActivityResult ignores every request code other than this one, which readLocation passes
     * to startActivityForResult.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 1111;

    @Inject
    DiagnosticLocationContract.Presenter presenter;

    private EditText etZipCode;
    private TextView tvEmpty;
    private RecyclerView recyclerView;

    /**
     * Null without arguments, and then the description is hidden and tapping a site does nothing.
     */
    private AppointmentDetails details;
    private long taskID;
    /**
     * Kept in a field so that onActivityResult and stopLocationUpdate can reach the manager that
     * readLocation obtained.
     */
    private LocationManager locationManager;
    /**
     * The one outstanding single-update listener, or null when no fix is being waited for.
     */
    private LocationListener pendingUpdate;

    @Override
    protected void injectView() {
        // The module is given this fragment as its view, so the injected presenter reports back to
        // this instance.
        App.getAppComponent().plus(new DiagnosticLocationModule(this)).inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diagnostic_location, container, false);
        TextView tvDescription = view.findViewById(R.id.tvDescription);
        etZipCode = view.findViewById(R.id.etZipCode);
        Button btnSearch = view.findViewById(R.id.btnSearch);
        Button btnUseLocation = view.findViewById(R.id.btnUseLocation);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (getArguments() != null) {
            details = getArguments().getParcelable("bundle");
            taskID = getArguments().getLong("id");
        }
        // The description is optional HTML on the appointment details, and its view is hidden when
        // that text is empty or the details are missing.
        if (details != null && !TextUtils.isEmpty(details.getScreen2Content())) {
            tvDescription.setText(Html.fromHtml(details.getScreen2Content()));
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        btnSearch.setOnClickListener(v -> searchByZipCode());
        // Runs the same path as the call at startup, so the participant can retry after a denial
        // or a failed fix.
        btnUseLocation.setOnClickListener(v -> presenter.getLocation());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.make_appointment));
        // Runs on every onActivityCreated, so the location is asked for again when the fragment is
        // recreated.
        presenter.getLocation();
    }

    private void searchByZipCode() {
        String zipCode = Utils.getText(etZipCode);
        // Blank input only shows a snackbar and sends no request.
        if (TextUtils.isEmpty(zipCode)) {
            showError(getString(R.string.enter_zip_code));
            return;
        }
        Utils.hideKeyboard(getContext(), etZipCode);
        // Passes no location and the code, the reverse of the location path, which passes a
        // location and an empty code.
        presenter.getSites(null, zipCode);
    }

    /**
     * Asks for the location permission, then for location to be switched on, then reads the last
     * known location (or waits for one fix) and looks for the sites around it. Without permission
     * the participant searches by ZIP code.
     */
    @Override
    public void fetchLocation() {
        if (getActivity() == null) {
            return;
        }
        // requestEachCombined emits one result for both permissions, and granted is true only when
        // all of them are granted.
        new RxPermissions(getActivity())
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    // On denial nothing else happens and the ZIP search stays available.
                    if (permission.granted) {
                        readLocation();
                    }
                });
    }

    /**
     * The lint warning is suppressed because the only way into this method is after a grant in
     * fetchLocation, or through onActivityResult, which needs a manager that only this method
     * sets.
     */
    @SuppressLint("MissingPermission")
    private void readLocation() {
        if (getActivity() == null) {
            return;
        }
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // getProviders(true) lists only enabled providers; passive is dropped because it only
        // relays fixes that other requests produce.
        List<String> providers = locationManager.getProviders(true);
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        // With no active provider left, location settings are opened instead of reading a
        // location.
        if (providers.isEmpty()) {
            // The activity receives the result and hands it back to onActivityResult below.
            getActivity().startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_LOCATION_SETTINGS);
            return;
        }
        Location best = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the newest fix by its wall-clock time; for a fix at 1000 ms from one provider
            // and 4000 ms from another, the second one wins.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            presenter.getSites(best, "");
            return;
        }
        // Any earlier listener is removed first, so at most one single update is waited for at a
        // time.
        stopLocationUpdate();
        pendingUpdate = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Unregisters before searching, so the manager drops its reference to the
                // listener.
                stopLocationUpdate();
                presenter.getSites(location, "");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Uses the first enabled provider in the list, and delivers the fix on the main looper so
        // the presenter and views are called on the UI thread.
        locationManager.requestSingleUpdate(providers.get(0), pendingUpdate, Looper.getMainLooper());
    }

    private void stopLocationUpdate() {
        if (locationManager != null && pendingUpdate != null) {
            locationManager.removeUpdates(pendingUpdate);
        }
        // Cleared even when nothing was registered, so a second call does nothing.
        pendingUpdate = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null manager means readLocation already ran; providers are checked again because
        // the participant may come back without enabling any, and in that case settings are not
        // reopened.
        if (requestCode == REQUEST_LOCATION_SETTINGS && locationManager != null) {
            List<String> providers = locationManager.getProviders(true);
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            if (!providers.isEmpty()) {
                readLocation();
            }
        }
    }

    @Override
    public void sitesList(List<LocationsModel> list) {
        // An empty result shows the empty view, and a new adapter replaces whatever list was shown
        // before.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new SiteAdapter(list));
    }

    private void onSiteSelected(LocationsModel site) {
        if (details == null) {
            return;
        }
        // The chosen site is set on details, and these details then go to the date step under
        // "bundle" with the same task id.
        details.setModel(site);
        Bundle args = new Bundle();
        args.putParcelable("bundle", details);
        args.putLong("id", taskID);
        PickAppointmentDateFragment fragment = new PickAppointmentDateFragment();
        fragment.setArguments(args);
        mFragmentNavigation.pushFragment(fragment);
    }

    @Override
    public void showError(String message) {
        // After the view is destroyed getView returns null and no snackbar is shown; an empty
        // message falls back to the generic error text.
        if (getView() != null) {
            Utils.showSnackBar(getView(), TextUtils.isEmpty(message)
                    ? getString(R.string.error_something_went_wrong) : message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showConnectionError() {
        showError(getString(R.string.connection_alert));
    }

    @Override
    public void onDestroyView() {
        // Stops a pending fix so a late location does not trigger a site search after the view is
        // gone.
        stopLocationUpdate();
        super.onDestroyView();
    }

    /**
     * One row per site: its name and address; a tap picks it.
     */
    private class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.ViewHolder> {

        private final List<LocationsModel> sites;

        SiteAdapter(List<LocationsModel> sites) {
            // Works on its own copy, so changes the caller makes to the list later do not alter
            // the rows shown.
            this.sites = new ArrayList<>(sites);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diagnostic_site, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LocationsModel site = sites.get(position);
            holder.tvSiteName.setText(site.getSiteName());
            holder.tvAddress.setText(getAddress(site));
            // Each bind replaces the listener, so a recycled row always selects the site at its
            // current position.
            holder.itemView.setOnClickListener(v -> onSiteSelected(site));
        }

        /**
         * Joins the non-empty parts with ", ", leaving out the site name because it has its own
         * view; A, an empty second line and L give "A, L", and all three empty give an empty
         * string.
         */
        private String getAddress(LocationsModel site) {
            List<String> parts = new ArrayList<>();
            for (String part : new String[]{site.getAddress1(), site.getAddress2(), site.getLandmark()}) {
                if (!TextUtils.isEmpty(part)) {
                    parts.add(part);
                }
            }
            return TextUtils.join(", ", parts);
        }

        @Override
        public int getItemCount() {
            return sites.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvSiteName;
            final TextView tvAddress;

            ViewHolder(View itemView) {
                super(itemView);
                tvSiteName = itemView.findViewById(R.id.tvSiteName);
                tvAddress = itemView.findViewById(R.id.tvAddress);
            }
        }
    }
}

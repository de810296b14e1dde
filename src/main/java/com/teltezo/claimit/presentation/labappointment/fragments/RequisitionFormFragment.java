/*
 * Shows one booked lab appointment from the parcelable in the arguments: its time and its escaped
 * site address go into two text views, and its site becomes a marker on a map. The MapView does
 * not follow the fragment's lifecycle by itself, so onCreateView calls its onCreate, and the
 * resume, pause and low-memory callbacks are passed on to it. onDestroyView destroys the map
 * before the bound views are released. The change button reads the stored task for the same id and
 * takes that task's saved appointment details. It flags them for update and restarts booking at
 * the site list, on a cleared stack.
 */
package com.teltezo.claimit.presentation.labappointment.fragments;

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
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.LocationsModel;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment;

import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booked appointment: when and where, the site on a map, and a button to book another time.
 * Arguments: "bundle" (AppointmentData) and "id" (task id). Nothing opens it at present;
 * ChangeAppointmentFragment does this job, with the requisition form, in the booking flow.
 */
public class RequisitionFormFragment extends BaseFragment {

    @BindView(R.id.tvAppointmentSchedule)
    TextView tvAppointmentSchedule;
    @BindView(R.id.tvAppointmentLocated)
    TextView tvAppointmentLocated;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btnChangeAppointment)
    AppCompatButton btnChangeAppointment;
    private Unbinder unbinder;

    /**
     * Null when no arguments were given, and then onActivityCreated leaves both text views empty
     * and the map without a marker.
     */
    private AppointmentData details;
    /**
     * Zero when the argument is absent, and changeAppointment then looks up the task with id zero.
     */
    private long taskID;

    @Override
    protected void injectView() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigation) {
            // Set only when the host implements FragmentNavigation; changeAppointment relies on it
            // to clear the stack and push the next screen.
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_requisition_form, container, false);
        // Binding has to come first because the map view used two lines down is one of the bound
        // fields; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            details = getArguments().getParcelable("bundle");
            taskID = getArguments().getLong("id");
        }
        // onCreate must reach the map view before getMapAsync in onActivityCreated, and
        // savedInstanceState lets it restore its own state.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.appointment_details));
        if (details != null && details.getLocationsModel() != null) {
            LocationsModel site = details.getLocationsModel();
            // The stored value has to match yyyy-MM-dd HH:mm exactly; a time part of 14:05, for
            // example, is shown as 02:05 PM followed by the month name, the day and the year.
            String time = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").parseDateTime(details.getDateTime())
                    .toString("hh:mm a MMMM dd, yyyy");
            // The string resource carries markup around the inserted time, so it is parsed with
            // fromHtml rather than set as plain text.
            tvAppointmentSchedule.setText(Html.fromHtml(getString(R.string.appointment_time, time)));
            tvAppointmentLocated.setText(Html.fromHtml(getString(R.string.appointment_place, getAddress(site))));
            // The callback runs once the map is ready, which can be after this method has
            // returned, and it uses the site captured above.
            mapView.getMapAsync(map -> {
                try {
                    // The coordinates arrive as strings, so a null or non-numeric latitude or
                    // longitude throws here and is caught below.
                    LatLng point = new LatLng(Double.parseDouble(site.getLatitude()), Double.parseDouble(site.getLongitude()));
                    map.addMarker(new MarkerOptions().position(point).title(site.getSiteName()));
                    // Centers on the marker at zoom level 12 without animation.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 12));
                } catch (NumberFormatException | NullPointerException e) {
                    // A site without coordinates shows no marker.
                }
            });
        }
        // This is set even when details is missing, because changeAppointment works from taskID
        // and the database rather than from details.
        btnChangeAppointment.setOnClickListener(v -> changeAppointment());
    }

    /**
     * Starts with the site name and then adds each non-empty part after a comma; name N, first
     * line A, an empty second line and landmark L give "N, A, L". A null name becomes the text
     * "null" through String.valueOf.
     */
    private static String getAddress(LocationsModel site) {
        StringBuilder address = new StringBuilder(String.valueOf(site.getSiteName()));
        for (String part : new String[]{site.getAddress1(), site.getAddress2(), site.getLandmark()}) {
            if (!TextUtils.isEmpty(part)) {
                address.append(", ").append(part);
            }
        }
        // htmlEncode escapes markup characters such as < and &, so the site text is shown
        // literally when it goes into the HTML resource that fromHtml parses.
        return TextUtils.htmlEncode(address.toString());
    }

    /**
     * Books again from the test sites, with the task's appointment details marked "update".
     */
    private void changeAppointment() {
        // Waits on the calling thread for the database read; a null task leaves the screen
        // unchanged.
        StageTask task = DatabaseHelper.getStageTask(taskID).blockingGet();
        if (task == null) {
            return;
        }
        try {
            // optString returns an empty string when the key is missing, and Gson turns empty
            // input into null, which the check below catches; task details that are not JSON end
            // in the catch.
            String json = new JSONObject(task.getTaskDetails()).optString("appointmentDetails");
            AppointmentDetails appointmentDetails = new Gson().fromJson(json, AppointmentDetails.class);
            if (appointmentDetails == null) {
                return;
            }
            // The flag is set before the details travel on through the site and date steps.
            appointmentDetails.setCurrentStatus("update");
            Bundle args = new Bundle();
            args.putParcelable("bundle", appointmentDetails);
            args.putLong("id", taskID);
            DiagnosticsLocationFragment fragment = new DiagnosticsLocationFragment();
            fragment.setArguments(args);
            // The stack is cleared first, so the site list is pushed onto an empty stack.
            mFragmentNavigation.clearStack(null);
            mFragmentNavigation.pushFragment(fragment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before super, the reverse of onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed while its view still exists; unbind, which comes after it, nulls
        // the bound fields, mapView among them.
        mapView.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }
}

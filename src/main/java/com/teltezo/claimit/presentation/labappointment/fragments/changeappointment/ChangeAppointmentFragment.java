/*
 * Shows a booked lab appointment: its time and site address as text, a map marker at the site and,
 * when one exists, a button that opens the requisition form PDF. The arguments carry the
 * AppointmentData under "bundle" and the task id under "id". onViewCreated reads them, and
 * onActivityCreated fills in the text and asks the presenter to check the form. The presenter
 * answers through manageRequisitionForm, which stores the form URL in pdf. Tapping the form button
 * goes through handleClick, which either previews a local copy or asks the presenter to download
 * one; onFileDownloadComplete then runs handleClick again. Changing the appointment asks for
 * confirmation first, then the presenter cancels and appointmentCancelled replaces the back stack
 * with the location picker.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.api.entity.response.LocationsModel;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.labappointment.InfoWindowCustom;
import com.teltezo.claimit.presentation.labappointment.fragments.sitelocations.DiagnosticsLocationFragment;
import com.teltezo.claimit.presentation.sign_ecrf.PdfViewerActivity;
import com.teltezo.claimit.presentation.views.CustomMapView;

import java.io.File;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;

public class ChangeAppointmentFragment extends BaseFragment
        implements OnMapReadyCallback, ChangeAppointmentContract.View {

    @Inject
    ChangeAppointmentContract.Presenter presenter;

    @BindView(R.id.tvAppointmentSchedule)
    TextView tvAppointmentSchedule;
    @BindView(R.id.tvAppointmentLocated)
    TextView tvAppointmentLocated;
    @BindView(R.id.mapView)
    CustomMapView mapView;
    @BindView(R.id.btnChangeAppointment)
    AppCompatButton btnChangeAppointment;

    @BindView(R.id.tvRequisitionForm)
    TextView tvRequisitionForm;
    @BindView(R.id.btnRequisitionForm)
    AppCompatButton btnRequisitionForm;

    /**
     * Appointment read from the arguments. It stays null when there are no arguments, and then the
     * text, the marker and the address dialog are all skipped.
     */
    private AppointmentData details = null;
    /**
     * Task id from the arguments, 0 when absent. It is sent to the presenter and passed on to the
     * location picker after a cancellation.
     */
    private long taskID;
    /**
     * Remote requisition form URL. Only manageRequisitionForm sets it, and only when a form is
     * available; the form button does nothing while it is empty.
     */
    private String pdf;
    /**
     * Kept so onDestroyView can release the view bindings.
     */
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Navigation comes only from a host activity that implements FragmentNavigation;
        // appointmentCancelled calls it directly.
        if (context instanceof FragmentNavigation)
            mFragmentNavigation = (FragmentNavigation) context;
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent around this fragment's module so that the presenter field gets
        // injected.
        App.getAppComponent().plus(new ChangeAppointmentModule(this)).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_appointment, container, false);
        // Binds the annotated views and click handlers to the inflated layout; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.appointment_details));


        if (getArguments() != null) {
            details = getArguments().getParcelable("bundle");
            taskID = getArguments().getLong("id");
        }

        // The map view must receive onCreate before getMapAsync. onMapReady is then called later
        // with the map.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    private void showDialog(LocationsModel locationsModel) {
        String address = getCompleteAddress(locationsModel);
        AlertDialogUtils.showSingleButtonAlertDialog(getActivity(), "OK",
                "Address", address, (di, i) -> di.dismiss()).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (details != null) {
            String dateTime = details.getDateTime();
            // Parses the stored value with the pattern yyyy-MM-dd HH:mm and reformats it as
            // 12-hour time, month name, day and year. For example, hour 14 and minute 30 become
            // 02:30 PM. A value that does not match the pattern makes parseDateTime throw.
            String displayDate = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm").parseDateTime(dateTime).toString("hh:mm a MMMM dd, yyyy");

            tvAppointmentSchedule.setText(Html.fromHtml(String.format("Your appointment is scheduled at:" + "<b><br>%s</b>",
                    displayDate)));
            String siteAddress = getCompleteAddress(details.getLocationsModel());
            siteAddress = "Your appointment is located at:" + "<b><br>" + siteAddress + "</b>";
            tvAppointmentLocated.setText(Html.fromHtml(siteAddress));
            // The full address is shown with clicking off. manageRequisitionForm may later shorten
            // the address and turn clicking on so the full text opens in a dialog.
            tvAppointmentLocated.setClickable(false);
        }

        // check requisition form
        presenter.checkRequisitionForm(taskID, details);
    }

    @OnClick(R.id.tvAppointmentLocated)
    void onTvAppointmentLocatedClick() {
        // Opens the full address in a dialog, reached only once manageRequisitionForm has made the
        // text clickable.
        if (details != null) {
            showDialog(details.getLocationsModel());
        }
    }

    @OnClick(R.id.btnChangeAppointment)
    void onClick() {
        // Asks for confirmation. The first button has the presenter cancel this task's
        // appointment; the second only closes the dialog.
        AlertDialogUtils.showMultiButtonAlertDialog(getActivity(),
                getString(R.string.change),
                getString(R.string.cancel),
                getString(R.string.change_appointment_title),
                getString(R.string.msg_change_appointment),
                (di, i) -> presenter.cancelAppointment(taskID, details),
                (di, i) -> di.dismiss())
                .show();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroyView();
        // Unbinding clears every bound view field, including mapView, which is why onDestroy
        // checks mapView for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // The map view needs the fragment lifecycle passed on to it, so resume, low memory and
        // destroy are forwarded from the matching callbacks.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // After onDestroyView has unbound the views, mapView is null and this second destroy call
        // is skipped.
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The map can become ready after the fragment has left the screen; in that case nothing is
        // drawn.
        if (!this.isVisible())
            return;

        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        MapsInitializer.initialize(Objects.requireNonNull(getActivity()));

        if (details != null) {

            // Latitude and longitude arrive as strings and are parsed to doubles. The camera is
            // then centred on the marker at zoom level 12.
            LatLng point = new LatLng(Double.parseDouble(details.getLocationsModel().getLatitude()),
                    Double.parseDouble(details.getLocationsModel().getLongitude()));
            googleMap.addMarker(new MarkerOptions()
                    .position(point)
                    .title(details.getLocationsModel().getSiteName()));

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 12));
            googleMap.setInfoWindowAdapter(new InfoWindowCustom(getActivity()));
        }
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void appointmentCancelled(AppointmentDetails response) {

        // Clears the whole navigation stack before pushing the location picker, so going back
        // cannot return to the cancelled appointment. The picker receives the response under
        // "bundle" and the same task id under "id", the same keys this fragment reads.
        mFragmentNavigation.clearStack(null);
        DiagnosticsLocationFragment fs = new DiagnosticsLocationFragment();
        Bundle args = new Bundle();
        args.putParcelable("bundle", response);
        args.putLong("id", taskID);
        fs.setArguments(args);
        mFragmentNavigation.pushFragment(fs);
    }

    @Override
    public void showPreviewScreen(String path, String taskId) {
        // The first argument goes in the "id" extra and the second in "filename" for
        // PdfViewerActivity.
        Intent intent = new Intent(getContext(), PdfViewerActivity.class);
        intent.putExtra("id", path);
        intent.putExtra("filename", taskId);
        startActivity(intent);
    }

    @Override
    public void onFileDownloadComplete(String path) {
        // If the file now exists in App.filePath() under the same last path segment, handleClick
        // opens the preview instead of downloading again.
        handleClick(path);
        Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content),
                "File is downloaded successfully.", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void manageRequisitionForm(LabAppointment requisitionForm) {

        // A null form, or one with no form available, leaves the form text, the button and the
        // address untouched.
        if (requisitionForm != null && requisitionForm.isRequisitionFormAvailable()) {
            pdf = requisitionForm.getRequisitionFormURL();
            tvRequisitionForm.setVisibility(View.VISIBLE);
            btnRequisitionForm.setVisibility(View.VISIBLE);
            tvRequisitionForm.setText(Html.fromHtml("Click the button below to show your Requisition Form." + "<br>" +
                    "<b>You will be required to present this form on your phone at your Quest Diagnostics Lab Appointment.</b>"));

            String siteAddress = getCompleteAddress(details.getLocationsModel());
            // Addresses longer than 75 characters are cut to their first 75 with "...View more"
            // appended, and only then does the text become clickable. For example, a 90-character
            // address shows 75 characters plus the suffix.
            if (siteAddress.length() > 75) {
                siteAddress = siteAddress.substring(0, 75).concat("...View more");
                tvAppointmentLocated.setClickable(true);
            }
            siteAddress = "Your appointment is located at:" + "<b><br>" + siteAddress + "</b>";
            tvAppointmentLocated.setText(Html.fromHtml(siteAddress));
        }
    }

    @Override
    public void showConnectionError() {
        showError(getString(R.string.connection_alert));
    }

    @OnClick(R.id.btnRequisitionForm)
    void onRequisitionClick() {
        // Does nothing until a form URL has been received.
        if (!TextUtils.isEmpty(pdf)) {
            handleClick(pdf);
        }
    }

    private void handleClick(String path) {
        // The local copy is looked up by the URL's last path segment inside App.filePath(). For
        // example, a URL ending in /forms/abc.pdf maps to App.filePath()/abc.pdf.
        String filename = Uri.parse(path).getLastPathSegment();
        String filePath = App.filePath() + File.separator + Uri.parse(path).getLastPathSegment();

        // When there is no local file, a non-empty path starts a download; otherwise the user is
        // told the file could not be found. An existing file is previewed without any network
        // call.
        if (!new File(Objects.requireNonNull(Uri.parse(filePath).getPath())).exists()) {
            if (!TextUtils.isEmpty(path)) {
                // download file
                Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content), "Downloading the file...",
                        Snackbar.LENGTH_SHORT).show();
                presenter.downloadFile(path);
            } else {
                Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content), "Couldn't find the file.",
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // file exists locally, preview it
            String id = Uri.parse(filePath).getPath();
            // Passes the file name first and the local path second to the presenter.
            presenter.showRequisitionForm(filename, id);
        }
    }

    /**
     * Joins the site name and address1 with commas, adding address2 and landmark only when they
     * are non-empty. For example, site "A", address1 "B", an empty address2 and landmark "C" give
     * "A, B, C".
     */
    public String getCompleteAddress(LocationsModel locationsModel) {
        String address1 = locationsModel.getAddress1();
        String address2 = locationsModel.getAddress2();
        String landmark = locationsModel.getLandmark();
        if (!TextUtils.isEmpty(address2)) {
            address1 = address1 + ", " + address2;
        }

        if (!TextUtils.isEmpty(landmark)) {
            address1 = address1 + ", " + landmark;
        }

        return locationsModel.getSiteName() + ", " + address1;
    }
}

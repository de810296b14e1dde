/*
 * Lets the user turn a lab appointment from the fragment arguments into an event in the device
 * calendar. Once the activity is created, it reads the appointment and task id, fills the date,
 * time, zone and location labels, and asks for calendar read and write permission. When permission
 * is granted, a Google account picker opens, and the chosen account name drives a Calendar
 * provider query that sets the calendar id. Tapping the add button checks that an account and a
 * title are present, asks for confirmation, then passes everything to the presenter, which answers
 * through calendarEntryAdded or showError.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.AccountPicker;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class AddCalendarEventFragment extends BaseFragment implements AddCalendarEventContract.View {

    /**
     * Request code sent with the account picker intent and matched again in onActivityResult.
     */
    private final static int GET_ACCOUNT_NAME_REQUEST = 1112;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTZName)
    TextView tvTZName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etEventTitle)
    EditText etEventTitle;
    @BindView(R.id.switchAllDay)
    SwitchCompat switchAllDay;
    @BindView(R.id.btnAddEvent)
    Button btnAddEvent;
    @Inject
    AddCalendarEventContract.Presenter presenter;
    /**
     * Holds the view bindings made in onCreateView; they are released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set only from the account picker result; onClick will not go on while it is empty.
     */
    private String targetAccountName;
    private AppointmentDetails details;
    /**
     * Id of the first calendar owned by the chosen account, as a decimal string, or null when none
     * was found; the presenter turns null or empty into 0.
     */
    private String calendarID;
    private long taskID;

    public AddCalendarEventFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the navigation callback only when the host implements it.
        if (context instanceof BaseFragment.FragmentNavigation) {
            mFragmentNavigation = (BaseFragment.FragmentNavigation) context;
        }
    }

    @Override
    protected void injectView() {
        // Builds the screen's sub-component around this fragment, which fills the presenter field
        // with a presenter that uses this fragment as its view.
        App.getAppComponent().plus(new AddCalendarEventModule(this)).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_calendar_event, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-renders the labels each time the switch flips, reading the switch's current state.
        switchAllDay.setOnCheckedChangeListener((buttonView, isChecked) -> setDates(switchAllDay.isChecked()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(getString(R.string.make_appointment));

        // Arguments carry the appointment under "bundle" and the task id under "id".
        if (getArguments() != null) {
            details = getArguments().getParcelable("bundle");
            taskID = getArguments().getLong("id");
        }
        // Without an appointment, neither the permission prompt nor the labels are set up.
        if (details != null) {
            checkPermission();
            tvLocation.setText(details.getModel().getSiteName());
            setDates(switchAllDay.isChecked());
        }
    }

    @OnClick(R.id.tvAccountName)
    void onAccountClick() {
        checkPermission();
    }

    /**
     * For all-day, the date and time labels are cleared. Otherwise it shows the appointment's
     * local date and 12-hour times, with the end 30 minutes after the start, so 09:45 AM gives
     * 10:15 AM, the same span the presenter writes. The zone label is always the id of the zone
     * the DateTime was built in.
     */
    private void setDates(boolean isChecked) {

        DateTime dateTime = new DateTime(details.getTimeStamp());
        DateTime endDateTime = dateTime.plusMinutes(30);

        if (isChecked) {
            tvStartDate.setText("");
            tvStartTime.setText("");
            tvEndTime.setText("");
        } else {
            tvStartDate.setText(details.getLocalDate());
            tvStartTime.setText(dateTime.toString("hh:mm a"));
            tvEndTime.setText(endDateTime.toString("hh:mm a"));
        }

        tvTZName.setText(dateTime.getZone().getID());
    }

    private void checkPermission() {
        // Returns at once while the fragment is not visible; tapping the account label calls it
        // again.
        if (!isVisible()) return;

        // Both permissions are asked for together and reported as one combined result, which
        // counts as granted only when both are granted.
        new RxPermissions(getActivity())
                .requestEachCombined(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .subscribe(permission -> {
                    if (permission.granted) {
                        getAccount();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // The rationale case offers an OK action that runs the request again; the
                        // message is allowed five lines so it is not cut off.
                        Snackbar snackbar = Utils.showSnackBar(getActivity().findViewById(android.R.id.content),
                                getString(R.string.allow_storage_calendar_permission), Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok_uppercase, (v) -> checkPermission());
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();

                    } else {
                        // When the system will no longer show the prompt, the action opens this
                        // app's settings page so the user can grant access there.
                        Snackbar snackbar = Utils.showSnackBar(getActivity().findViewById(android.R.id.content),
                                "You must approve the calendar permission from the app settings on your device.",
                                Snackbar.LENGTH_LONG).setAction(R.string.settings, (v) ->
                                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + getActivity().getPackageName()))));

                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();
                    }
                });
    }

    @OnClick(R.id.btnAddEvent)
    void onClick() {
        // Checks the account first, so when both the account and the title are missing, only the
        // account message is shown.
        String title = Utils.getText(etEventTitle);
        if (!TextUtils.isEmpty(targetAccountName) && !TextUtils.isEmpty(title)) {
            showDialog();
        } else if (TextUtils.isEmpty(targetAccountName)) {
            showError("Please choose an account.");
        } else {
            showError("Please enter the event title.");
        }
    }

    private void getAccount() {

        Intent accIntent;
        try {
            // Limits the picker to Google accounts, the same account type the calendar query later
            // filters on.
            accIntent = AccountPicker.newChooseAccountIntent(
                    null, null, new String[]{GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE},
                    false, null, null, null, null);

            // The picker is started from the host activity with GET_ACCOUNT_NAME_REQUEST.
            getActivity().startActivityForResult(accIntent, GET_ACCOUNT_NAME_REQUEST);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and cancelled picks. The field is overwritten even with an
        // empty name, which clears any earlier choice for onClick.
        if (requestCode == GET_ACCOUNT_NAME_REQUEST && resultCode == Activity.RESULT_OK) {
            targetAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (!TextUtils.isEmpty(targetAccountName)) {
                tvAccountName.setText(targetAccountName);
                // Looks up the calendar only after a non-empty name, because the query uses it as
                // a selection argument.
                calendar();
            }
        }
    }

    /**
     * Queries the Calendars provider for calendars whose account name equals the chosen account,
     * whose account type is Google and whose access level is owner. The three ? placeholders are
     * bound in that order. It keeps the id of the first row returned.
     */
    private void calendar() {

        String[] projection = new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.OWNER_ACCOUNT,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL};

        ContentResolver contentResolver = getActivity().getContentResolver();
        Cursor cursor = contentResolver
                .query(CalendarContract.Calendars.CONTENT_URI, projection,
                        "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND ("
                                + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?) AND ("
                                + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " = ?))",
                        new String[]{targetAccountName, GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE, Integer.toString(CalendarContract.Calendars.CAL_ACCESS_OWNER)},
                        null);

        List<String> names = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                names.add(cursor.getString(2));
                ids.add((int) id);
            }
            // Closes the cursor after reading so the provider's resources are released.
            cursor.close();
        }
        if (ids.size() != 0) {
            // Formats the first id as decimal text, so 3 becomes "3"; the presenter parses it back
            // with Long.parseLong.
            calendarID = String.format("%s", ids.get(0));
        } else {
            // No owned calendar for this account, so any earlier choice is dropped.
            calendarID = null;
            Utils.showToast(getActivity(), "Calendar not found!");
        }
    }

    private void showDialog() {
        // Runs the add only on Yes. The title and the all-day switch are read when Yes is pressed,
        // not when the button was tapped.
        AlertDialogUtils.showMultiButtonAlertDialog(getActivity(),
                getString(R.string.yes),
                getString(R.string.no),
                getString(R.string.confirmation),
                getString(R.string.submit_calendar_event),
                (dialog, which) -> {
                    //Yes button clicked
                    try {
                        String title = Utils.getText(etEventTitle);
                        presenter.addCalendarEvent(getActivity(), taskID, details, calendarID, title, switchAllDay.isChecked());
                    } catch (ParseException e) {
                        // A ParseException is only printed; the view gets no message.
                        e.printStackTrace();
                    }
                },
                (dialog, which) -> {
                    //No button click
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and the two click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showError(String msg) {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content),
                msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void calendarEntryAdded(Boolean aBoolean) {
        // The Boolean is unboxed here, so a null value throws a NullPointerException.
        if (aBoolean) {
            Utils.showToast(getContext(), "Event added successfully!");
            // On success, closes the host activity and ends the flow.
            getActivity().finish();
        } else {
            showError("Cannot able to add entry in calendar. Please try again!");
        }
    }
}

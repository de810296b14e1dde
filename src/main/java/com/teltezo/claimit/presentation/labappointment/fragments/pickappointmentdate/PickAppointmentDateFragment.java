/*
 * Shows a month calendar for choosing an appointment day and passes the chosen day on to the
 * time-picking screen. Dagger injects a presenter that, given the task id and details from the
 * arguments, may call calendarDates with allowed days; those days are drawn as events and make day
 * clicks strict. A click sets appointmentDate and shows Next only for a future day that passes
 * that check. Next copies the day into the details and pushes PickAppointmentTimeFragment through
 * the host's navigation.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes.PickAppointmentTimeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class PickAppointmentDateFragment extends BaseFragment implements PickAppointmentDateContract.View {

    @Inject
    PickAppointmentDateContract.Presenter presenter;
    Unbinder unbinder;

    @BindView(R.id.btnNext)
    AppCompatButton btnNext;
    @BindView(R.id.currentMonth)
    TextView currentMonth;
    @BindView(R.id.calendarView)
    CompactCalendarView calendarView;

    /**
     * Builds the header label: a March day shows as "March - " followed by the four-digit year,
     * and Locale.ENGLISH keeps the month names English whatever the device locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM - yyyy", Locale.ENGLISH);
    private LocalDate appointmentDate;
    private View view;
    private List<Date> dates = new ArrayList<>();
    /**
     * Set once calendarDates has delivered allowed days; until then any future day is accepted.
     */
    private boolean validateDate;
    protected FragmentNavigation mFragmentNavigation;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null when the host activity does not implement FragmentNavigation, so
        // navigateToNext needs such a host.
        if (context instanceof FragmentNavigation)
            mFragmentNavigation = (FragmentNavigation) context;
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new PickAppointmentModule(this)).inject(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, so ButterKnife rebinds
        // to the same hierarchy each time.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_calendar_pick, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private long taskID;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setTitle(getString(R.string.make_appointment));

        // Runs only when no day has been picked; after a pick, the header and the button state are
        // left as they were.
        if (appointmentDate == null) {
            setMonth(new Date());
            btnNext.setVisibility(View.GONE);
        }

        calendarView.shouldSelectFirstDayOfMonthOnScroll(false);

        btnNext.setOnClickListener(view -> navigateToNext());

        // The arguments must carry the task id under "id" and the details under "bundle"; the
        // presenter runs before the click listener is set.
        taskID = getArguments().getLong("id");
        AppointmentDetails details = getArguments().getParcelable("bundle");
        presenter.onCreate(taskID, details);

        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {
                LocalDate dateFromPickedDate = new LocalDate(date);
                final LocalDate currentDate = new LocalDate();
                // A Joda LocalDate compares calendar days only, so today is refused as well as
                // every past day.
                if (dateFromPickedDate.isBefore(currentDate) || dateFromPickedDate.isEqual(currentDate)) {
                    btnNext.setVisibility(View.GONE);
                    Utils.showSnackBar(Objects.requireNonNull(getActivity()).findViewById(android.R.id.content), "Sorry! You can not select current or previous dates.",Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // Matches the exact Date instant against the list received in calendarDates.
                if (dates.contains(date)) {
                    appointmentDate = dateFromPickedDate;
                    btnNext.setVisibility(View.VISIBLE);
                } else {
                    // When an allowed-days list exists, a day outside it clears the choice; when
                    // there is none, every future day is accepted.
                    if (validateDate) {
                        appointmentDate = null;
                        btnNext.setVisibility(View.GONE);
                    } else {
                        appointmentDate = dateFromPickedDate;
                        btnNext.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                setMonth(firstDayOfNewMonth);
            }
        });
    }

    private void setMonth(Date date) {
        currentMonth.setText(dateFormatForMonth.format(date));
    }

    private void navigateToNext() {
        AppointmentDetails details = getArguments() != null ? getArguments().getParcelable("bundle") : null;
        // Formats the day for the details, for example the fifth of March as "05 Mar" followed by
        // the year.
        String dateString = appointmentDate.toString("dd MMM yyyy");
        if (details != null) {
            details.setLocalDate(dateString);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle", details);
            // The time screen receives the same id, and the details now hold the chosen day, under
            // the same keys this fragment read.
            bundle.putLong("id", getArguments().getLong("id"));
            PickAppointmentTimeFragment fragment = new PickAppointmentTimeFragment();
            fragment.setArguments(bundle);
            mFragmentNavigation.pushFragment(fragment);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife field bindings; the kept view is bound again in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void calendarDates(List<Date> dates) {
        // Turns on strict checking in onDayClick, and the new list replaces any earlier one; each
        // allowed day gets a light-green event marker.
        validateDate = true;
        this.dates = dates;
        List<Event> eventList = new ArrayList<>();
        for (Date date : dates) {
            eventList.add(new Event(getResources().getColor(R.color.green_light), date.getTime()));

        }
        calendarView.addEvents(eventList);
    }
}

/*
 * Builds the Monday-to-Sunday strip of WeekDay cells for the week containing today. It clears the
 * view, creates and labels each cell, styles it against today and the task range, and hands it
 * back to the view. Taps come back through dayClicked, which forwards only the date.
 */
package com.teltezo.claimit.presentation.week;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class WeekPresenterImpl implements WeekContract.Presenter, WeekDayListener {
    private final WeekContract.View view;

    private final WeekContract.Interactor interactor;

    public WeekPresenterImpl(WeekView view, WeekInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void getDaysOfTheWeek() {
    }

    @Override
    public void getDaysOfTheWeek(List<Date> existingDays) {
        getDates(existingDays);
    }

    // Rebuilds the seven day views of the current week, starting on Monday
    private List<WeekDay> getDates(List<Date> existingDays) {
        view.removeDays();

        List<WeekDay> weekList = new ArrayList<>();

        SimpleDateFormat dateFormat = new SimpleDateFormat("d");
        Calendar calendar = Calendar.getInstance();
        // Hour, minute and second are zeroed on the same calendar that later walks the week, so
        // each day's time matches today's and the equals check below is true only for today.
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);

        Date today = calendar.getTime();
        // With Monday as the first day, setting DAY_OF_WEEK moves back to the Monday of this week,
        // so on a Sunday the strip starts six days earlier.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        for (int i = 0; i < 7; i++) {
            String date = dateFormat.format(calendar.getTime());
            weekList.add(new WeekDay(view.getCurrentContext()));

            weekList.get(i).setData(getDayLetter(calendar.getTime()), date, i, calendar.getTime());
            weekList.get(i).setListener(this);

            // The order of the styling calls matters, since later calls override earlier colors:
            // past, then tasks, then today.
            if (calendar.getTime().before(today)) {
                weekList.get(i).setViewBeforeToday();
            }

            // The trial flag is queried again for each of the seven days.
            if (!interactor.isTrialEnd()) {
                if (checkDate(calendar.getTime(), existingDays)) {
                    weekList.get(i).setTasksExistsColor();
                }
            }

            if (calendar.getTime().equals(today)) {
                weekList.get(i).setViewActive();
            }
            view.addDayView(weekList.get(i));
            calendar.add(Calendar.DATE, 1);
        }
        return weekList;
    }

    /**
     * Expects existingDays sorted, because only its first and last entries bound the range; an
     * empty list marks no day.
     */
    private boolean checkDate(Date dayToCheck, List<Date> existingDays) {
        if (existingDays.isEmpty()) {
            return false;
        }

        return isBetweenInclusive(new DateTime(existingDays.get(0)),
                new DateTime(existingDays.get(existingDays.size() - 1)), new DateTime(dayToCheck));
    }

    /**
     * Every value is cut to the start of its day, so a range from a Tuesday afternoon to a
     * Thursday morning still contains Thursday at midnight.
     */
    private boolean isBetweenInclusive(DateTime start, DateTime end, DateTime target) {
        DateTime s = start.withTimeAtStartOfDay();
        DateTime e = end.withTimeAtStartOfDay();
        DateTime t = target.withTimeAtStartOfDay();
        return !(t.isBefore(s) || t.isAfter(e));
    }

    @Override
    public void dayClicked(int position, Date d) {
        view.dayClicked(d);
    }

    private String getDayLetter(Date date) {
        // The full weekday name in the default locale, cut to three characters, turns "Monday"
        // into "Mon".
        return new SimpleDateFormat("EEEE").format(date).substring(0, 3);
    }
}

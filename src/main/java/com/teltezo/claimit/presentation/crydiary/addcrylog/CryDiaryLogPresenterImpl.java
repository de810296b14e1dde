/*
 * Drives the add-cry-log screen. onCreate loads the task's title, date bounds and grouped entries
 * into the view, and it stores the bounds in minDate and maxDate. onSave joins a date with the
 * start and end times and validates the span against those bounds, the current time, the task's
 * active start and the stored logs. When every check passes it saves a CryDiaryLog through the
 * interactor and returns to the list. onCreate must run before onSave, because validation reads
 * the bounds it sets.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.comparator.IntervalStartComparator;
import com.teltezo.claimit.presentation.crydiary.models.ChildModel;
import com.teltezo.claimit.presentation.crydiary.models.ParentModel;
import com.teltezo.claimit.presentation.crydiary.models.StateModel;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CryDiaryLogPresenterImpl implements CryDiaryLogContract.Presenter {

    private final CryDiaryLogContract.View view;
    private final CryDiaryLogContract.Interactor interactor;
    /**
     * Set in onCreate and read by checkValidationValue; while either is null, its bound check is
     * skipped.
     */
    private DateTime minDate;
    private DateTime maxDate;

    public CryDiaryLogPresenterImpl(CryDiaryLogContract.View view, CryDiaryLogContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskId) {
        view.setDisplayTitle(interactor.getTitle(taskId));
        minDate = interactor.getMinDate(taskId);

        view.setMinDate(minDate.toLocalDate());
        maxDate = interactor.getMaxDate(taskId);
        // When the interactor gives no max date, the view's upper limit becomes the current time,
        // but maxDate stays null, so the later max check is skipped.
        view.setMaxDate(maxDate == null ? new DateTime() : maxDate);
        // Results arrive through the listener: the list goes to the view as it is, and on failure
        // the error message is shown.
        interactor.getData(taskId, new Listener<List<ParentModel>>() {
            @Override
            public void onNext(List<ParentModel> list) {
                super.onNext(list);
                view.setUpView(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });

    }

    @Override
    public void onSave(long taskId, ChildModel childModel, ExpandableGroup group, String date, String note) {
        boolean isEqualEndtime = false;

        // Parses the "dd-MM-yyyy" date joined with a start time such as "14:30" into one instant,
        // in the default time zone because the formatter sets none.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm").withLocale(Locale.ENGLISH);
        DateTime log = formatter.parseDateTime(date + " " + childModel.getStartTime());
        // A midnight end time is validated as the last minute of the day
        if (childModel.getEndTime().equals("00:00")) {
            isEqualEndtime = true;
            childModel.setEndTime("23:59");
        }
        // On success saveDiaryLog puts "00:00" back before storing, and on failure it is put back
        // here, so the model never keeps the temporary 23:59.
        if (checkValidationValue(formatter, date, childModel, taskId, log)) {
            saveDiaryLog(childModel, isEqualEndtime, date, taskId, group, note);
        } else if (isEqualEndtime) {
            childModel.setEndTime("00:00");
        }
    }

    /**
     * If several states are selected, the last one in list order wins; with none selected, the
     * state is stored as null.
     */
    private void saveDiaryLog(ChildModel childModel, boolean isEqualEndtime, String date, long taskId, ExpandableGroup group, String note) {
        String selectdState = null;

        for (StateModel model : childModel.getStateModelList()) {
            if (model.isSelected())
                selectdState = model.getTitle();
        }
        if (isEqualEndtime)
            childModel.setEndTime("00:00");

        // Only the day is kept as a date; start and end stay as the model's time strings.
        LocalDate localDate = LocalDate.parse(date, DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ENGLISH));

        // The same current instant supplies the first argument as epoch milliseconds and the third
        // as a DateTime.
        DateTime currentDate = new DateTime();
        CryDiaryLog cryDiaryLog = new CryDiaryLog(
                currentDate.getMillis(),
                taskId,
                currentDate,
                localDate,
                selectdState,
                group.getTitle(),
                childModel.getStartTime(),
                childModel.getEndTime(),
                note);
        // The view navigates back to the list only after the save succeeds; on error it shows the
        // message and does not navigate.
        interactor.saveDiary(cryDiaryLog, new Listener<Long>() {
            @Override
            public void onNext(Long l) {
                super.onNext(l);
                view.navigateToList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one error is shown: end not after
     * start, a time before minDate, a time in the future, start before the task's active start, a
     * time past maxDate, then overlap. blockingGet waits on the calling thread for the task.
     */
    private boolean checkValidationValue(DateTimeFormatter formatter, String date, ChildModel childModel, long taskId, DateTime log) {
        DateTime logEndTime = formatter.parseDateTime(date + " " + childModel.getEndTime());
        Task task = DatabaseHelper.getTask(taskId).blockingGet();
        boolean valid = false;
        // Both times share one date, so start 22:00 with end 01:00 fails here; only an end of
        // "00:00", which onSave turns into 23:59, reaches the end of the day.
        if (logEndTime.isBefore(log) || logEndTime.isEqual(log)) {
            showTimeError();
        } else if (minDate != null && (logEndTime.isBefore(minDate) || log.isBefore(minDate))) {
            showTimeError();
        } else if (log.isAfterNow() || logEndTime.isAfterNow()) {
            showTimeError();
        } else if (log.isBefore(task.getActiveStartTime())) {
            showTimeError();
        } else if (maxDate != null && (log.isAfter(maxDate) || logEndTime.isAfter(maxDate))) {
            showTimeError();
        } else if (checkingIntervals(taskId, log, logEndTime)) {
            view.showOverlapTimeError();
        } else {
            valid = true;
        }
        return valid;
    }

    private void showTimeError() {
        view.showTimeError();
    }

    private boolean checkingIntervals(long taskId, DateTime log, DateTime logEndTime) {
        // An empty store means nothing can overlap. Otherwise the new span joins the stored ones
        // and all are sorted by start, so only neighbours need comparing.
        List<CryDiaryLog> logs = DatabaseHelper.getAllCryDiary(taskId);
        if (logs.isEmpty()) return false;
        List<Interval> list = new ArrayList<>();

        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm").withLocale(Locale.ENGLISH);

        list.add(new Interval(log, logEndTime));
        for (CryDiaryLog cryDiaryLog : logs) {
            LocalDate localDate = cryDiaryLog.getDate();
            String startTime = cryDiaryLog.getStartTime();
            String endTime = cryDiaryLog.getEndTime();
            // Stored midnight ends get the same 23:59 mapping as in onSave, so each span stays on
            // its log's own day.
            if (endTime.equals("00:00"))
                endTime = "23:59";

            DateTime start = formatter.parseDateTime(localDate.toString("dd-MM-yyyy", Locale.ENGLISH) + " " + startTime);
            DateTime end = formatter.parseDateTime(localDate.toString("dd-MM-yyyy", Locale.ENGLISH) + " " + endTime);
            list.add(new Interval(start, end));
        }
        Collections.sort(list, new IntervalStartComparator());

        return isOverlapping(list);
    }

    private boolean isOverlapping(List<Interval> intervals) {
        // With spans sorted by start, comparing adjacent pairs finds the overlaps. Joda treats
        // touching spans such as 10:00–11:00 and 11:00–12:00 as not overlapping, so back-to-back
        // logs pass, and a list of fewer than two spans returns false.
        for (int i = 0, intervalsSize = intervals.size(); i < intervalsSize - 1; i++) {
            Interval interval1 = intervals.get(i);
            Interval interval2 = intervals.get(i + 1);
            if (interval1.overlaps(interval2))
                return true;
        }
        return false;
    }
}

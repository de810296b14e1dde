/*
 * Validates and saves the formula-feed form. onCreate loads the title and the task, then gives the
 * view a date range: either today alone, or from the task's active start day to the day
 * Utils.manageMaxDate gives. Picked times are kept as minutes since midnight. onSave checks
 * required fields, then the initials, then the time order before it hands the model to the
 * interactor.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * One formula feed: the day, the formula, how much was given and how much was left, when the feed
 * started and ended ("HH:mm"), and the initials of who logs it.
 */
public class FormulaLogPresenterImpl implements FormulaLogContract.Presenter {

    /**
     * Tags sent to the time picker and matched in timeSelected. Any tag other than START is
     * treated as the end time.
     */
    private static final String START = "start";
    private static final String END = "end";

    private final FormulaLogContract.View view;
    private final FormulaLogContract.Interactor interactor;

    private long taskID;
    private Task task;
    /**
     * Minutes since midnight, from 0 to 1439 once set. The value -1 marks a time not chosen yet,
     * which onSave reports as a missing field.
     */
    private int startMinutes = -1;
    private int endMinutes = -1;

    public FormulaLogPresenterImpl(FormulaLogContract.View view, FormulaLogContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        this.taskID = taskID;
        StageTask stageTask = interactor.getStageTask(taskID);
        if (stageTask != null) {
            view.setUpTitle(stageTask.getTaskTitle());
        }
        task = interactor.getTask(taskID);
        LocalDate today = LocalDate.now();
        LocalDate minDate = today;
        LocalDate maxDate = today;
        // Without a task or an active start time, the range stays today to today. If manageMaxDate
        // returns null, only the lower bound moves.
        if (task != null && task.getActiveStartTime() != null) {
            minDate = task.getActiveStartTime().toLocalDate();
            DateTime max = Utils.manageMaxDate(task);
            if (max != null) {
                maxDate = max.toLocalDate();
            }
        }
        view.setDateRange(minDate, maxDate);
    }

    @Override
    public void startTimeClicked() {
        view.showTimePickerDialog(START);
    }

    @Override
    public void endTimeClicked() {
        view.showTimePickerDialog(END);
    }

    @Override
    public void timeSelected(int hour, int minute, String tag) {
        String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        if (START.equals(tag)) {
            // For 14:05 this stores 14 * 60 + 5 = 845.
            startMinutes = hour * 60 + minute;
            view.setStartTime(time);
        } else {
            endMinutes = hour * 60 + minute;
            view.setEndTime(time);
        }
    }

    @Override
    public void onSave(LocalDate date, String formulaName, String providedQuantity, String leftQuantity,
                       String initials) {
        if (date == null || TextUtils.isEmpty(formulaName) || TextUtils.isEmpty(providedQuantity)
                || TextUtils.isEmpty(leftQuantity) || startMinutes < 0 || endMinutes < 0) {
            view.showRequiredError();
            return;
        }
        if (TextUtils.isEmpty(initials)) {
            view.showInitialsError();
            return;
        }
        // Equal times pass. A feed running past midnight, such as 23:50 to 00:10, is rejected
        // because 10 < 1430.
        if (endMinutes < startMinutes) {
            view.showInvalidTimeError();
            return;
        }
        DateTime now = new DateTime();
        FormulaConsumptionModel model = new FormulaConsumptionModel(now.getMillis(), now, taskID, date,
                formulaName, providedQuantity, leftQuantity, toTime(startMinutes), toTime(endMinutes), initials);
        // Day number of the feed in the task, 1 on the day the task opened.
        if (task != null && task.getActiveStartTime() != null) {
            // A feed three days after the start day gets day 4.
            model.setDay(Days.daysBetween(task.getActiveStartTime().toLocalDate(), date).getDays() + 1);
        }
        interactor.saveLog(model, new Listener<Long>() {
            @Override
            public void onNext(Long id) {
                super.onNext(id);
                // The form closes only after the insert succeeds. On error it stays open with its
                // input kept.
                view.navigateToList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    private String toTime(int minutes) {
        // Turns 845 back into "14:05": integer division gives the hour and the remainder gives the
        // minutes.
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }
}

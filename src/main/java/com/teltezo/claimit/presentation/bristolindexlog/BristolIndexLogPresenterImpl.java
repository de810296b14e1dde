/*
 * Handles the step that records when the movement happened. onCreate must run first: it keeps the
 * task id and the list's date, sets the title and limits the picker to the task's active window.
 * onNext checks the chosen date and time against that window and passes a StoolIndexModel to the
 * type step.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import android.text.TextUtils;

import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * First step of a Bristol stool log: when the bowel movement happened. It must lie inside the
 * task's active window and not in the future.
 */
public class BristolIndexLogPresenterImpl implements BristolIndexLogContract.Presenter {

    private final BristolIndexLogContract.View view;
    private final BristolIndexLogContract.Interactor interactor;

    private long taskID;
    private DateTime dateTime;
    /**
     * Both bounds stay null when the task is missing, and then onNext only refuses future times.
     */
    private DateTime minDate;
    private DateTime maxDate;

    public BristolIndexLogPresenterImpl(BristolIndexLogContract.View view, BristolIndexLogContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID, DateTime dateTime) {
        this.taskID = taskID;
        this.dateTime = dateTime;
        StageTask stageTask = interactor.getStageTask(taskID);
        if (stageTask != null) {
            view.setUpTitle(stageTask.getTaskTitle());
        }
        Task task = interactor.getTask(taskID);
        if (task != null) {
            minDate = task.getActiveStartTime();
            maxDate = Utils.manageMaxDate(task);
        }
        LocalDate today = LocalDate.now();
        // A missing bound becomes today, so with no task the picker offers only the current day.
        view.setDateRange(minDate == null ? today : minDate.toLocalDate(),
                maxDate == null ? today : maxDate.toLocalDate());
    }

    @Override
    public void timeSelected(int hour, int minute) {
        // Gives 12-hour English text, so 14 and 5 become "02:05 PM". This matches the time half of
        // the pattern that onNext parses.
        view.setTime(new LocalTime(hour, minute).toString("hh:mm a", Locale.ENGLISH));
    }

    @Override
    public void onNext(String date, String time) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            view.showRequiredError();
            return;
        }
        DateTime movement = DateTimeFormat.forPattern("MMM dd, yyyy hh:mm a").withLocale(Locale.ENGLISH)
                .parseDateTime(date + " " + time);
        // Compares full instants, so a time on the first day that falls before the active start is
        // refused even though the picker allowed that day.
        if (movement.isAfterNow() || (minDate != null && movement.isBefore(minDate))
                || (maxDate != null && movement.isAfter(maxDate))) {
            view.showInvalidTimeError();
            return;
        }
        StoolIndexModel model = new StoolIndexModel();
        model.setTaskID(taskID);
        // 0 stands for no date, and the confirm screen turns 0 back into null when it reopens the
        // list.
        model.setDateTime(dateTime == null ? 0 : dateTime.getMillis());
        model.setDate(date);
        model.setTime(time);
        model.setBowelMovementDateTime(movement.toString(Constants.DATE_FORMAT, Locale.ENGLISH));
        view.navigateToSelectType(model);
    }
}

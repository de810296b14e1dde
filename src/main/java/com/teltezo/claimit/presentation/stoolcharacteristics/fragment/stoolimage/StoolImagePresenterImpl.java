/*
 * Presenter for the stool image step. On creation it loads the task to fix the allowed date
 * window, then validates picked times against that window and the task's active start. It also
 * formats chosen times and passes image compression to the interactor. onCreate must run before
 * isTimeValid, because validation reads the task and minDate stored there.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONException;

public class StoolImagePresenterImpl
    implements StoolImageContract.Presenter {
    private final StoolImageContract.View view;
    private final StoolImageContract.Interactor interactor;
    private Task task;
    private DateTime minDate;
    private DateTime maxDate;

    public StoolImagePresenterImpl(StoolImageContract.View view,
                                   StoolImageContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void openCamera() {
        view.checkPermission();
    }

    @Override
    public void compressFile(File file) {
        interactor.compressImageFile(file, new Listener<String>() {
            @Override
            public void onNext(String absolutePath) {
                super.onNext(absolutePath);
                view.onImageCompressed(absolutePath);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onCreate(long taskId) {
        // blockingGet blocks the calling thread until the database lookup completes; a null task
        // leaves every date field unset.
        task = DatabaseHelper.getTask(taskId).blockingGet();

        if (task != null) {
            try {
                minDate = Utils.manageMinDate(task);
                view.setMinDate(minDate.toLocalDate());

                maxDate = Utils.manageMaxDate(task);
                // When the task gives no maximum, the view is capped at the current moment, while
                // maxDate itself stays null so isTimeValid skips that bound.
                view.setMaxDate(maxDate == null ? new DateTime() : maxDate);
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError(e.getMessage());
            }
        }
    }

    @Override
    public void timeSelected(int hour, int minute, String format) {
        view.setSelectedTime(getTimeString(hour, minute, format));
    }

    /**
     * A time fails if it lies in the future, before minDate, after a non-null maxDate, or before
     * the task's active start. For example, with minDate 08:00 and active start 09:00, a pick at
     * 08:30 passes the minDate check but fails the last one.
     */
    @Override
    public boolean isTimeValid(DateTime selectedDate) {
        if (selectedDate.isAfterNow()) {
            return false;
        }
        if (selectedDate.isBefore(minDate)) {
            return false;
        }
        if (maxDate != null && selectedDate.isAfter(maxDate)) {
            return false;
        }
        if (selectedDate.isBefore(task.getActiveStartTime())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isTimeLogged(DateTime selectedDate) {
        return DatabaseHelper.isEntryAdded(selectedDate);
    }


    /**
     * Takes the current date and time, replaces only hour and minute, and formats the result with
     * the caller's pattern in English. For example, hour 14, minute 5 and pattern hh:mm a give
     * 02:05 PM.
     */
    private String getTimeString(int hour, int minute, String format) {
        Calendar dateTime = Calendar.getInstance(Locale.ENGLISH);
        dateTime.set(Calendar.HOUR_OF_DAY, hour);
        dateTime.set(Calendar.MINUTE, minute);

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);

        return dateFormat.format(dateTime.getTime());
    }
}

/*
 * Presenter for the out-of-service screen. onCreate stores the date being viewed and asks the
 * interactor for that day's entries. The entries come back through accept, which shows them and
 * shows or hides the past-entries title depending on whether the list is empty. Picked times are
 * kept as hour and minute pairs and routed to start or end by the label the picker was opened
 * with; an end earlier than the start is rejected. submitClicked saves only when the viewed date
 * is today and both times are filled, then hands the entry to the interactor and clears the input.
 */
package com.teltezo.claimit.presentation.out_of_service;

import android.text.TextUtils;

import com.teltezo.claimit.framework.persistance.db.OutOfService;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.joda.time.LocalDate;

class OutOfServicePresenterImpl implements OutOfServiceContract.Presenter, Consumer<List<OutOfService>> {

    /**
     * Last picked start and end times. They begin at 0, so an end picked before any start is
     * checked against 00:00.
     */
    private int startTimeHour;
    private int startTimeMinute;
    private int endTimeHour;
    private int endTimeMinute;
    /**
     * Set by onCreate. submitClicked dereferences it, so onCreate must run before any submit.
     */
    private LocalDate date;
    /**
     * Labels remembered when each picker is opened; timeSelected compares the returned label
     * against them to tell which picker answered.
     */
    private String startTitle;
    private String endTitle;

    private final OutOfServiceContract.View view;
    private final OutOfServiceContract.Interactor interactor;

    public OutOfServicePresenterImpl(OutOfServiceActivity view,
                              OutOfServiceInteractor interactor) {

        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void submitClicked(long previousEntryId,String startTime, String endTime) {
        // Compared with the device's current date, so viewing any other day blocks submission.
        if (!date.equals(new LocalDate())) {
            view.showErrorOnlyToday();
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            view.showNoStartTimeError();
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            view.showNoEndTimeError();
            return;
        }
         // Saves under LocalDate.now() and passes this presenter as the callback, so a refreshed
         // list can arrive in accept.
         interactor.insertOutOfService(previousEntryId,LocalDate.now(), startTime, endTime, this);
        view.clearInput();
    }

    @Override
    public void onCreate( LocalDate date) {
        this.date = date;
        interactor.getOutOfServiceEntries(date, this);
    }

    @Override
    public void startTimeClicked(String startTime) {
        startTitle = startTime;
        view.showTimePickerDialog(startTime);
    }

    @Override
    public void endTimeClicked(String endTime) {
        endTitle = endTime;
        view.showTimePickerDialog(endTime);
    }

    @Override
    public void timeSelected(int hourOfDay, int minute, String startOrEnd) {
        // Maps the returned label back to "start" or "end". If both stored labels are equal, start
        // wins. A label matching neither falls through unchanged, so it is ignored unless it is
        // literally "start" or "end".
        switch (startOrEnd.equals(startTitle) ? "start" : startOrEnd.equals(endTitle) ? "end" : startOrEnd) {
            case "start": {
                startTimeHour = hourOfDay;
                startTimeMinute = minute;
                view.setStartTime(getTimeString(hourOfDay, minute));
                break;
            }

            case "end": {
                endTimeHour = hourOfDay;
                endTimeMinute = minute;
                // The end hour and minute are stored before validation. An invalid end therefore
                // stays in the fields even though the visible end time is not updated.
                if (isEndTimeValid()) {
                    view.setEndTime(getTimeString(hourOfDay, minute));
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Compares hours first, then minutes. For example, start 09:30 and end 09:15 fails on minutes,
     * while equal times pass. It shows the error itself, so the caller only uses the result.
     */
    private boolean isEndTimeValid() {
        if (endTimeHour < startTimeHour) {
            view.showInvalidTimeError();
            return false;
        } else if (endTimeHour == startTimeHour && endTimeMinute < startTimeMinute) {
            view.showInvalidTimeError();
            return false;
        }

        return true;
    }

    private String getTimeString(int hourOfDay, int minute) {
        String hr = String.valueOf(hourOfDay);
        String min = String.valueOf(minute);
        String time;

        // Pads single digits; hour 7 and minute 5 give "07:05".
        if (hourOfDay < 10) {
            hr = "0" + hr;
        }

        if (minute < 10) {
            min = "0" + min;
        }

        time = hr + ":" + min;
        return time;
    }

    @Override
    public void accept(List<OutOfService> outOfServices) throws Exception {
        view.showOutOfServiceEntries(outOfServices);

        // An empty result hides the past-entries title, while the (empty) list is still handed to
        // the view above.
        if (outOfServices.isEmpty()) {
            view.hidePastEntriesTitle();
        } else {
            view.showPastEntriesTitle();
        }
    }
}

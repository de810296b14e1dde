/*
 * Runs the diary form. onCreate loads the title and today's entries, and the time taps ask the
 * view for a picker tagged "start" or "end". Picked times are kept as minutes of the day, and
 * submit checks the input and then saves. One listener serves both the first load and every save,
 * so each onNext replaces the view's list with the latest rows for the day.
 */
package com.teltezo.claimit.presentation.diary;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Diary;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DiaryEntryPresenterImpl implements DiaryEntryContract.Presenter {

    /**
     * Tags sent to the picker and matched when it returns; any other tag is treated as the end
     * time.
     */
    private static final String START = "start";
    private static final String END = "end";

    private final DiaryEntryContract.View view;
    private final DiaryEntryContract.Interactor interactor;

    /**
     * Set by onCreate and passed to every save.
     */
    private long stageId;
    /**
     * Minutes of the day of the picked times; -1 while not picked.
     */
    private int startMinutes = -1;
    private int endMinutes = -1;

    /**
     * Calls the base Listener first, then passes the rows, or the error's message, to the view; a
     * null message reaches showError as null.
     */
    private final Listener<List<Diary>> diariesListener = new Listener<List<Diary>>() {
        @Override
        public void onNext(List<Diary> diaries) {
            super.onNext(diaries);
            view.showDiaries(diaries);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
        }
    };

    public DiaryEntryPresenterImpl(DiaryEntryContract.View view, DiaryEntryContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long stageId) {
        this.stageId = stageId;
        view.setUpTitle(interactor.getTitle(stageId));
        interactor.getDiaries(LocalDate.now(), diariesListener);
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
        // Builds zero-padded 24-hour text; for example, hour 9 and minute 5 give "09:05" and are
        // stored as 9*60+5 = 545.
        String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        if (START.equals(tag)) {
            startMinutes = hour * 60 + minute;
            view.setStartTime(time);
        } else {
            endMinutes = hour * 60 + minute;
            view.setEndTime(time);
        }
    }

    @Override
    public void submitClicked(String text, String issue, String answerOne, String answerTwo) {
        if (TextUtils.isEmpty(text)) {
            view.showTextRequiredError();
            return;
        }
        // The checks run in this order: text, then both times, then time order. Equal start and
        // end times pass, so a zero-length entry is allowed.
        if (startMinutes < 0 || endMinutes < 0) {
            view.showTimeRequiredError();
            return;
        }
        if (endMinutes < startMinutes) {
            view.showInvalidTimeError();
            return;
        }
        // Both times are rebuilt from minutes; for example, 545 gives 545/60 = 9 and 545%60 = 5,
        // so "09:05". The date is today and the timestamp is now.
        Diary diary = new Diary(LocalDate.now(), new DateTime(), text, toTime(startMinutes),
                toTime(endMinutes), issue, answerOne, answerTwo);
        interactor.saveDiary(stageId, diary, diariesListener);
        // The picked times and the form are reset once the save is handed off, whether or not it
        // succeeds.
        startMinutes = -1;
        endMinutes = -1;
        view.clearInput();
    }

    private String toTime(int minutes) {
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }
}

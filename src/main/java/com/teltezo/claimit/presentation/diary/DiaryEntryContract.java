package com.teltezo.claimit.presentation.diary;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Diary;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Contract for the e-diary screen: today's entries and a form that adds one.
 */
public interface DiaryEntryContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showDiaries(List<Diary> diaries);

        /**
         * The tag ("start" or "end") comes back in Presenter.timeSelected.
         */
        void showTimePickerDialog(String tag);

        void setStartTime(String time);

        void setEndTime(String time);

        void showTextRequiredError();

        void showTimeRequiredError();

        void showInvalidTimeError();

        void clearInput();

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long stageId);

        void startTimeClicked();

        void endTimeClicked();

        void timeSelected(int hour, int minute, String tag);

        void submitClicked(String text, String issue, String answerOne, String answerTwo);
    }

    interface Interactor extends IBaseInteractor {

        String getTitle(long stageId);

        void getDiaries(LocalDate date, Listener<List<Diary>> listener);

        /**
         * Stores the entry, marks the task done and asks for a sync; the listener then gets the
         * refreshed entries of the entry's date.
         */
        void saveDiary(long stageId, Diary diary, Listener<List<Diary>> listener);
    }
}

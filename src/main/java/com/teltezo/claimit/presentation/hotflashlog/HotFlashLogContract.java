package com.teltezo.claimit.presentation.hotflashlog;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;
import com.teltezo.claimit.presentation.hotflashlog.model.HotFlashLogModel;

public interface HotFlashLogContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        /**
         * The period the next entry covers: from the log's last entry (or its start) until now, or
         * until the end of the log's day when that day is over.
         */
        void showPeriod(String from, String to);

        void showEntryCount(int count);

        void showReminderMessage(String logDay);

        /**
         * After an entry is stored: record another, no more for the day, or remind later.
         */
        void showSaveOptions();

        void clearInput();

        void startSync();

        void navigateBack();
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID, boolean isReminder);

        void onSave(int mild, int moderate, int severe, int verySevere);

        void onRecordNewLog();

        void onNoAdditionalLog();

        void onRemindMeLater();
    }

    interface Interactor extends IBaseInteractor {

        StageTask getStageTask(long taskID);

        /**
         * The task's open log, or a new one when the last log is closed (completed, expired or
         * discarded) or there is none. A stored open log that got no entry on its day is marked
         * discarded first.
         */
        HotFlashLogModel getCurrentLog(long taskID);

        void saveLog(long taskID, HotFlashLogModel model);

        /**
         * True when the task is done: enough completed logs, or its logging window is over.
         */
        boolean isLogCompleted(int maxLogCount, long taskID);
    }
}

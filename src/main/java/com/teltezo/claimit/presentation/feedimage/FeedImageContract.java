/*
 * Defines the three roles of the feed-image screen. The View shows the task title, the log list,
 * progress and errors. The Presenter takes the task id on create and the photo path and initials
 * on submit. The Interactor reads the title and logs and performs the save, answering through a
 * Listener.
 */
package com.teltezo.claimit.presentation.feedimage;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.FeedImageLog;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface FeedImageContract {

    interface View extends IBaseView {

        void setUpTitle(String title);

        void showFeedLogs(List<FeedImageLog> logs);

        void showImageRequiredError();

        void showInitialsError();

        void showProgress();

        void hideProgress();

        void clearInput();

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskID);

        void onSubmit(String filePath, String initials);
    }

    interface Interactor extends IBaseInteractor {

        /**
         * Returns the title directly rather than through a listener, so it answers on the caller's
         * thread.
         */
        String getTitle(long taskID);

        void getFeedLogs(long taskID, Listener<List<FeedImageLog>> listener);

        /**
         * Uploads the photo, stores the feed log with the returned URL and marks the task done;
         * the listener then gets the task's refreshed logs.
         */
        void saveFeedImage(long taskID, String filePath, String initials, Listener<List<FeedImageLog>> listener);
    }
}

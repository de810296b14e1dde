/*
 * Drives the feed-image screen. onCreate stores the task id, shows the title and loads the logs.
 * onSubmit checks the photo path and then the initials, shows progress and asks the interactor to
 * save. On success it clears the form and shows the refreshed logs; on failure it hides progress
 * and shows the error. onCreate must run before onSubmit, because the save uses the stored task
 * id.
 */
package com.teltezo.claimit.presentation.feedimage;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.FeedImageLog;

import java.util.List;

public class FeedImagePresenterImpl implements FeedImageContract.Presenter {

    private final FeedImageContract.View view;
    private final FeedImageContract.Interactor interactor;
    private long taskID;

    /**
     * Used for the initial load. Unlike the submit listener, it never touches the progress
     * indicator.
     */
    private final Listener<List<FeedImageLog>> logsListener = new Listener<List<FeedImageLog>>() {
        @Override
        public void onNext(List<FeedImageLog> logs) {
            super.onNext(logs);
            view.showFeedLogs(logs);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
        }
    };

    public FeedImagePresenterImpl(FeedImageContract.View view, FeedImageContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        this.taskID = taskID;
        view.setUpTitle(interactor.getTitle(taskID));
        interactor.getFeedLogs(taskID, logsListener);
    }

    @Override
    public void onSubmit(String filePath, String initials) {
        // The photo is checked before the initials, so when both are missing only the image error
        // shows.
        if (TextUtils.isEmpty(filePath)) {
            view.showImageRequiredError();
            return;
        }
        if (TextUtils.isEmpty(initials)) {
            view.showInitialsError();
            return;
        }
        view.showProgress();
        interactor.saveFeedImage(taskID, filePath, initials, new Listener<List<FeedImageLog>>() {
            @Override
            public void onNext(List<FeedImageLog> logs) {
                super.onNext(logs);
                view.hideProgress();
                view.clearInput();
                view.showFeedLogs(logs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showError(e.getMessage());
            }
        });
    }
}

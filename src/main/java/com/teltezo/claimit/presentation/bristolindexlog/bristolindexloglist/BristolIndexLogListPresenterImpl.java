/*
 * Connects the log list screen to its interactor. onCreate looks up the task title and hands it to
 * the view. fetchLogs asks the interactor for the stored logs and forwards either the list or the
 * error's message to the view.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;

import java.util.List;

public class BristolIndexLogListPresenterImpl implements BristolIndexLogListContract.Presenter {

    private final BristolIndexLogListContract.View view;
    private final BristolIndexLogListContract.Interactor interactor;

    public BristolIndexLogListPresenterImpl(BristolIndexLogListContract.View view,
                                            BristolIndexLogListContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        view.setUpTitle(interactor.getTitle(taskID));
    }

    @Override
    public void fetchLogs() {
        interactor.getLogs(new Listener<List<BristolStoolLog>>() {
            @Override
            public void onNext(List<BristolStoolLog> logs) {
                super.onNext(logs);
                view.showLogs(logs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }
}

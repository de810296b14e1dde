/*
 * Connects the list fragment to the interactor. onCreate asks for the task's logs, then forwards
 * the list to showStoolLogs or the exception's message to showError. Each call creates a new
 * listener, so every onResume starts its own separate load.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;

import java.util.List;

public class StoolListPresenterImpl implements StoolListContract.Presenter {

    private final StoolListContract.View view;
    private final StoolListContract.Interactor interactor;

    public StoolListPresenterImpl(StoolListContract.View view, StoolListContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        interactor.getStoolLogs(taskID, new Listener<List<StoolCharacteristicLog>>() {
            @Override
            public void onNext(List<StoolCharacteristicLog> logs) {
                // The base Listener handling runs before the view is updated; the same order holds
                // in onError.
                super.onNext(logs);
                view.showStoolLogs(logs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }
}

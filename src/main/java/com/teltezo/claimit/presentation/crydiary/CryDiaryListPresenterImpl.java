/*
 * Drives the cry diary list screen. onCreate reads the task on the calling thread to set the
 * title, then asks the interactor for that task's logs and passes either the list or the error
 * message to the view. cancelUpdateAPI passes straight through to the interactor.
 */
package com.teltezo.claimit.presentation.crydiary;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.List;

public class CryDiaryListPresenterImpl implements CryDiaryListContract.Presenter {

    private final CryDiaryListContract.View view;
    private final CryDiaryListContract.Interactor interactor;

    public CryDiaryListPresenterImpl(CryDiaryListContract.View view, CryDiaryListContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        // blockingGet waits on the calling thread until the task query finishes, so the title is
        // set before the log request starts.
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();

        view.setUpTitle(stageTask.getTaskTitle());

        interactor.getAllLog(taskID, new Listener<List<CryDiaryLog>>() {
            @Override
            public void onNext(List<CryDiaryLog> cryDiaryLogs) {
                super.onNext(cryDiaryLogs);
                view.showCryDiaryLogs(cryDiaryLogs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void cancelUpdateAPI() {
        interactor.cancelUpdateAPI();
    }
}

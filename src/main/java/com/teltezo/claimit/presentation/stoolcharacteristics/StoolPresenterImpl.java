package com.teltezo.claimit.presentation.stoolcharacteristics;

import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import org.joda.time.DateTime;

/**
 * Shows the task title. Opening the log asks for no upload by itself: the update-API flag is
 * cleared here and set again when a stool log is saved.
 */
public class StoolPresenterImpl implements StoolContract.Presenter {

    private final StoolContract.View view;
    private final StoolContract.Interactor interactor;

    public StoolPresenterImpl(StoolContract.View view, StoolContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long id, DateTime dateTime) {
        StageTask stageTask = DatabaseHelper.getStageTask(id).blockingGet();
        if (stageTask != null) {
            view.showTaskTitle(stageTask.getTaskTitle());
        }
        interactor.cancelUpdateAPI();
    }
}

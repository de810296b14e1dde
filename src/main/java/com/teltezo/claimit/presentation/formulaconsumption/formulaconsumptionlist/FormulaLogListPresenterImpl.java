/*
 * Connects the list screen to its interactor. onCreate sets the title from the interactor
 * synchronously and then clears the update flag. fetchLogs starts an asynchronous load and
 * forwards its outcome to the view: entries go to showLogs, and a failure's message goes to
 * showError.
 */
package com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;

import java.util.List;

public class FormulaLogListPresenterImpl implements FormulaLogListContract.Presenter {

    private final FormulaLogListContract.View view;
    private final FormulaLogListContract.Interactor interactor;

    public FormulaLogListPresenterImpl(FormulaLogListContract.View view, FormulaLogListContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        view.setUpTitle(interactor.getTitle(taskID));
        interactor.cancelUpdateAPI();
    }

    @Override
    public void fetchLogs(long taskID) {
        interactor.getLogs(taskID, new Listener<List<FormulaConsumptionModel>>() {
            @Override
            public void onNext(List<FormulaConsumptionModel> logs) {
                // The base Listener's handling runs before the view is updated.
                super.onNext(logs);
                view.showLogs(logs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // getMessage may be null, and it is passed on as it is.
                view.showError(e.getMessage());
            }
        });
    }
}

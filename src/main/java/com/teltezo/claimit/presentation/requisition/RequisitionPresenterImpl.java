/*
 * Connects the requisition page to its interactor through Listener callbacks that call the view
 * directly. onCreate loads the lab appointments and passes either the list or the error text to
 * the view. onFormClick shows progress, looks up one appointment's form path, then either opens
 * the form or reports an error.
 */
package com.teltezo.claimit.presentation.requisition;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;

import java.util.List;

public class RequisitionPresenterImpl implements RequisitionContract.Presenter {

    private final RequisitionContract.View view;
    private final RequisitionContract.Interactor interactor;

    public RequisitionPresenterImpl(RequisitionContract.View view, RequisitionContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate() {
        interactor.getRequisitionForms(new Listener<List<LabAppointment>>() {
            @Override
            public void onNext(List<LabAppointment> forms) {
                super.onNext(forms);
                view.showRequisitionForms(forms);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onFormClick(LabAppointment form) {
        view.showProgress(true);
        interactor.getRequisitionFormPath(form, new Listener<String>() {
            @Override
            public void onNext(String path) {
                super.onNext(path);
                view.showProgress(false);
                // A null or empty path means no file is available; showError(null) lets the view
                // fall back to its own file-not-found message.
                if (TextUtils.isEmpty(path)) {
                    view.showError(null);
                } else {
                    view.showRequisitionForm(path);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Progress is hidden on both outcomes, so the spinner started in onFormClick does
                // not stay on after a failure.
                view.showProgress(false);
                view.showError(e.getMessage());
            }
        });
    }
}

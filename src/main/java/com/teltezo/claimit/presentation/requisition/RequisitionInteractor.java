/*
 * Loads requisition forms and their PDFs for the requisition page. Both methods wrap blocking work
 * in Observable.fromCallable and hand it to BaseInteractor's applyFiltersAndSubscribe, which
 * delivers the result to the listener. getRequisitionForms filters the local lab task list;
 * getRequisitionFormPath returns a stored PDF path or downloads the file and saves its path on the
 * appointment.
 */
package com.teltezo.claimit.presentation.requisition;

import android.text.TextUtils;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RequisitionInteractor extends BaseInteractor implements RequisitionContract.Interactor {

    @Inject
    public RequisitionInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
        super(logger, api, subscriptionBag);
    }

    @Override
    public void getRequisitionForms(Listener<List<LabAppointment>> listener) {
        Observable<List<LabAppointment>> observable = Observable.fromCallable(() -> {
            List<LabAppointment> forms = new ArrayList<>();
            // Keeps only appointments flagged as having a form, in the order the database returns
            // them.
            for (LabAppointment appointment : DatabaseHelper.getLabTaskList()) {
                if (appointment.isRequisitionFormAvailable()) {
                    forms.add(appointment);
                }
            }
            return forms;
        });
        applyFiltersAndSubscribe(observable, listener);
    }

    @Override
    public void getRequisitionFormPath(LabAppointment form, Listener<String> listener) {
        Observable<String> observable = Observable.fromCallable(() -> {
            String path = form.getRequisitionFormPath();
            // A stored path whose file is gone falls through to a new download.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return path;
            }
            // With no URL there is nothing to download, so the listener gets "".
            if (TextUtils.isEmpty(form.getRequisitionFormURL())) {
                return "";
            }
            path = Utils.downloadPDF(form.getRequisitionFormURL(), null);
            if (!TextUtils.isEmpty(path)) {
                form.setRequisitionFormPath(path);
                // Blocks until the new path is stored, so the next call finds the file instead of
                // downloading again; an empty download result is not stored and is returned as it
                // is.
                form.update().blockingGet();
            }
            return path;
        });
        applyFiltersAndSubscribe(observable, listener);
    }
}

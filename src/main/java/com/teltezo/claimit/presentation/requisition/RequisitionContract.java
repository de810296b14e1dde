package com.teltezo.claimit.presentation.requisition;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

/**
 * The requisition-form page: the lab appointments that have a requisition form, each opening its
 * PDF.
 */
public interface RequisitionContract {

    interface View extends IBaseView {

        void showRequisitionForms(List<LabAppointment> forms);

        /**
         * Opens the downloaded PDF of a lab task.
         */
        void showRequisitionForm(String path);

        void showError(String error);

        void showProgress(boolean show);
    }

    interface Presenter extends IBasePresenter {

        void onCreate();

        void onFormClick(LabAppointment form);
    }

    interface Interactor extends IBaseInteractor {

        void getRequisitionForms(Listener<List<LabAppointment>> listener);

        /**
         * The local path of the form's PDF, downloaded and stored first when it is not there yet;
         * "" when the download fails.
         */
        void getRequisitionFormPath(LabAppointment form, Listener<String> listener);
    }
}

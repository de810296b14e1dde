/*
 * Defines the three roles of the change-appointment screen. The View renders results, progress and
 * errors. The Presenter is what the view calls to cancel, check the requisition form, preview it
 * or download it. The Interactor looks up the form and downloads files away from the screen,
 * reporting back through Listener callbacks.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.AppointmentDetails;
import com.teltezo.claimit.framework.api.entity.response.AppointmentData;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

public interface ChangeAppointmentContract {

    interface View extends IBaseView {

        void appointmentCancelled(AppointmentDetails details);

        void showPreviewScreen(String path, String taskId);

        void onFileDownloadComplete(String path);

        void manageRequisitionForm(LabAppointment requisitionForm);

        void showConnectionError();

        void showProgress();

        void hideProgress();

        void showError(String message);
    }

    interface Presenter extends IBasePresenter {
        void cancelAppointment(long id, AppointmentData appointmentDetails);

        void checkRequisitionForm(long taskId, AppointmentData appointmentData);

        void showRequisitionForm(String path, String taskId);
        void downloadFile(String url);

    }

    interface Interactor extends IBaseInteractor {

        /**
         * In the shown implementation, the listener receives the stored LabAppointment for the
         * task with its form fields updated, or an empty LabAppointment when nothing was updated.
         */
        void checkRequisitionForm(long taskId, AppointmentData details, Listener<LabAppointment> listener);
        /**
         * In the shown implementation, the listener gets true when the download finishes without
         * an exception and false when one was caught.
         */
        void downloadFile(String url, Listener<Boolean> listener);

        boolean isConnected();
    }
}

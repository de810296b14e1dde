/*
 * Declares the three roles behind the pending-document screen. The view shows pages, progress,
 * errors and the signed document, and it navigates away. The presenter turns page changes, button
 * presses and PDF generation into calls on that view. The interactor holds the data side: the
 * user, the task details, the reject call, the sync flag and the upload of the signed file. Its
 * answers come back through Listener callbacks where the work is asynchronous.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import android.content.Context;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.io.File;

public interface PendingDocumentContract {

    interface View extends IBaseView {

        void selectPage(int position);

        void flipperNext();

        void flipperPrevious();

        void navToConsentSignScreen(User userDetail);

        void setEICDocumentMode(boolean iseICButtonMode);

        void requirePermission();

        void showConfirmationDialog(TaskDetails taskDetails);

        void showProgress();

        void hideProgress();

        void showSuccess(String message);

        void showProgress(boolean isShow);

        void loadWebViewData(String text);

        void showError(String message);

        void navigate();
    }

    interface Presenter extends IBasePresenter {

        void onBackClicked(int selectedPage);

        void onPageChange(int position, int pageCount);

        void getUserDetail();

        /**
         * Takes a document or task id; the mode it resolves reaches the view through
         * setEICDocumentMode.
         */
        void getEICDocumentMode(long id);

        void requirePermission();

        boolean isStudyCoordinator();

        void onDisagreeButton(long id);

        void onDisagree();

        void needToSync(boolean needToSync);

        String getDirPath(Context context);

        String getFileName(long id, DocumentData documentData);

        void generatePdfDocument(Context context, String firstName, String lastName, long id, DocumentData documentData);

        void generateDocument(Context context, DocumentData documentData, long taskID);

        /**
         * Gets both the current page index and the total, so the presenter can tell the last page
         * from the others.
         */
        void onNextClicked(int selectedPage, int pageCount);
    }

    interface Interactor extends IBaseInteractor {

        User getUserDetail();

        /**
         * The details of the document's task; empty details when the document has no task here.
         */
        TaskDetails getTaskDetails(long id);

        /**
         * In the interactor shown, this is true when the token has no chat data, and otherwise it
         * is the chat's coordinator flag.
         */
        boolean isStudyCoordinatorVisible();

        /**
         * The result is delivered on the Android main thread, so the listener may touch views.
         */
        void onElcDocumentDisagree(Listener<String> listener);

        void needToSync(boolean needToSync);

        /**
         * The interactor returns the unformatted participant id stored in settings.
         */
        String getParticipantID();

        void updateDocument(File file, DocumentData documentData, Listener<String> listener);
    }
}

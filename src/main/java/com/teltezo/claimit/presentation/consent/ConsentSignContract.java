/*
 * Defines the contract between the consent screen (View), its logic (Presenter) and its data and
 * network layer (Interactor). The activity calls Presenter methods in response to taps and WebView
 * printing, and the presenter answers through the View methods. Interactor methods reach the
 * database, settings and API, and the asynchronous ones report back through a Listener of String.
 */
package com.teltezo.claimit.presentation.consent;

import android.content.Context;
import android.graphics.Bitmap;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.io.File;

public interface ConsentSignContract {
    interface View extends IBaseView {
        void navigate();
        void showError(String error);
        void clearSignature();
        void showSignatureRequired();
        void requestPermissions(TaskDetails taskDetails, String participantID);
        /**
         * The file is the generated document, passed back later through sendMail.
         */
        void showPromptEmail(File file, TaskDetails taskDetails);
        void showMailSuccess(File file);
        void setStageModel(StageTask stageTask);
        void showProgress(boolean show);
        /**
         * The activity renders this HTML in a hidden WebView and prints each finished page to a
         * temp PDF.
         */
        void loadWebViewData(String s);
        void authSuccess();
    }

    interface Presenter extends IBasePresenter {
        void onDoneClick(long taskID);
        void onClearSignatureClick();
        void signed();
        /**
         * The success dialog calls this with true for Yes and false for Cancel.
         */
        void sendMail(File signedConsentForm, boolean shouldSendAttachment);
        void onCreate(long taskID);
        void needToSync(boolean needToSync);
        void generateDocument(Context context, DocumentData documentData, long taskId);
        void setAuthenticateDocument(String password);
        void generatePdfDocument(Context context, String firstName, String lastName, long taskId,
                                 Bitmap signatureBitmap, DocumentData document);
        /**
         * The activity prefixes this name with "temp_" and places it in getDirPath's directory for
         * the printed PDF.
         */
        String getFileName(long taskId, DocumentData document);
        String getDirPath(Context context);
    }

    interface Interactor extends IBaseInteractor {
        /**
         * Both upload-style methods deliver a String to the listener. The shown implementations
         * emit "" instead of an error when a step fails or completes with nothing to return.
         */
        void saveDocumentSign(long taskId, File file, Listener<String> listener);
        TaskDetails getTaskDetails(long taskID);
        StageTask getStageTask(long taskID);
        String getParticipantID();
        String getParticipantIDWithFormat();
        void onAuthenticateDocument(String password, Listener<String> listener);
        void needToSync(boolean needToSync);
        void updateDocument(File file, DocumentData document, Listener<String> listener);
        void saveCrash(String crashLog);
    }
}

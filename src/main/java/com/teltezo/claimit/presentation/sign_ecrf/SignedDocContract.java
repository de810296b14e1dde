package com.teltezo.claimit.presentation.sign_ecrf;

import android.view.MenuItem;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.response.DocumentContainer;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface SignedDocContract {

    interface View extends IBaseView {

        void showPreviewScreen(String path, String name);

        void sendURLMail(String urlName, String fileName);

        void onFileDownloadComplete(MenuItem item, int position);

        void showMailSuccessDialog(String message);

        void printDoc(String path, String title);

        void showError(String message);

        void showProgress(boolean isShow);

        void showPasswordDialog(int type, String title, String path, String tempPath, String password);

        void setTaskList(List<DocumentContainer> fileList);
    }

    interface Presenter extends IBasePresenter {

        void onCreate();

        void printDoc(String path, String tempPath, String title);

        void showPreview(String path, String title);

        void sendUrlMail(String url, String title);

        void showPasswordDialog(int type, String title, String path, String tempPath);

        void sendMail(String fileName);

        void downloadFile(String url, StageTask stageTask, MenuItem item, int position);
    }

    interface Interactor extends IBaseInteractor {

        /**
         * The versioned documents the server holds for the participant, then the signed document
         * tasks stored here.
         */
        void getDocuments(Listener<List<DocumentContainer>> listener);

        /**
         * The password the signed PDFs are encrypted with.
         */
        String getParticipantID();

        /**
         * Writes an unencrypted copy of the PDF at path to tempPath; the listener gets tempPath.
         */
        void decryptDocument(String path, String tempPath, Listener<String> listener);

        /**
         * Asks the server to mail the uploaded file to the participant; the listener gets its
         * answer.
         */
        void sendMail(String fileName, Listener<String> listener);

        /**
         * Downloads url under App.filePath() (for a task, recorded as its file); the listener gets
         * the local path, "" when the download failed.
         */
        void downloadFile(String url, StageTask stageTask, Listener<String> listener);
    }
}

/*
 * Turns the page's user actions into interactor calls and their answers into view updates. Each
 * asynchronous action shows the progress indicator first and hides it in both the success and the
 * error callback of its Listener, so it disappears whether the call succeeds or fails. onCreate
 * loads the list, printDoc decrypts before printing, sendMail reads the server's JSON answer and
 * downloadFile treats an empty path as a missing file. The password dialog, preview and URL mail
 * go straight to the view.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import android.text.TextUtils;
import android.view.MenuItem;

import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.ClaimItErrorHandler;
import com.teltezo.claimit.framework.api.entity.response.DocumentContainer;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the signed-documents page: the list, the password check before preview and print (the
 * participant ID the PDFs are encrypted with), printing an unencrypted copy, mailing and
 * downloading.
 */
public class SignedDocPresenterImpl implements SignedDocContract.Presenter {

    private final SignedDocContract.View view;
    private final SignedDocContract.Interactor interactor;

    public SignedDocPresenterImpl(SignedDocContract.View view, SignedDocContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    /**
     * The list arrives as a single emission that holds the server's versions and the stored signed
     * tasks together. On error the view shows the message ClaimItErrorHandler derives from the
     * throwable.
     */
    @Override
    public void onCreate() {
        view.showProgress(true);
        interactor.getDocuments(new Listener<List<DocumentContainer>>() {
            @Override
            public void onNext(List<DocumentContainer> documents) {
                super.onNext(documents);
                view.showProgress(false);
                view.setTaskList(documents);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showProgress(false);
                view.showError(ClaimItErrorHandler.handleThrowable(e).getMessage());
            }
        });
    }

    /**
     * The participant ID is fetched here and handed to the dialog together with the type, title
     * and both paths, which are forwarded unchanged.
     */
    @Override
    public void showPasswordDialog(int type, String title, String path, String tempPath) {
        view.showPasswordDialog(type, title, path, tempPath, interactor.getParticipantID());
    }

    /**
     * The print service cannot open an encrypted PDF, so an unencrypted copy at tempPath is
     * printed.
     */
    @Override
    public void printDoc(String path, String tempPath, String title) {
        view.showProgress(true);
        // onNext receives tempPath, which decryptDocument emits once the unencrypted copy is
        // written. Any failure shows the fixed print error rather than the throwable's message,
        // for example when the participant ID does not open the PDF.
        interactor.decryptDocument(path, tempPath, new Listener<String>() {
            @Override
            public void onNext(String printPath) {
                super.onNext(printPath);
                view.showProgress(false);
                view.printDoc(printPath, title);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showProgress(false);
                view.showError(App.getAppContext().getString(R.string.print_error));
            }
        });
    }

    @Override
    public void showPreview(String path, String title) {
        view.showPreviewScreen(path, title);
    }

    @Override
    public void sendUrlMail(String url, String title) {
        view.sendURLMail(url, title);
    }

    /**
     * The response is a JSON string. If status is true, its message goes to the success dialog. If
     * status is false or missing, the server message is shown, or a generic text when that message
     * is empty. A body that is not JSON also shows the generic text. Example:
     * {"status":false,"message":""} gives the generic error.
     */
    @Override
    public void sendMail(String fileName) {
        view.showProgress(true);
        interactor.sendMail(fileName, new Listener<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                view.showProgress(false);
                try {
                    JSONObject object = new JSONObject(response);
                    String message = object.optString("message");
                    if (object.optBoolean("status")) {
                        view.showMailSuccessDialog(message);
                    } else {
                        view.showError(TextUtils.isEmpty(message)
                                ? App.getAppContext().getString(R.string.error_something_went_wrong_try_again) : message);
                    }
                } catch (JSONException e) {
                    view.showError(App.getAppContext().getString(R.string.error_something_went_wrong_try_again));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showProgress(false);
                view.showError(ClaimItErrorHandler.handleThrowable(e).getMessage());
            }
        });
    }

    /**
     * item and position are not sent to the interactor. They are only passed back to the view on
     * success, so it can update the row that started the download. An empty path means no file was
     * saved and is reported as file not found.
     */
    @Override
    public void downloadFile(String url, StageTask stageTask, MenuItem item, int position) {
        view.showProgress(true);
        interactor.downloadFile(url, stageTask, new Listener<String>() {
            @Override
            public void onNext(String path) {
                super.onNext(path);
                view.showProgress(false);
                if (TextUtils.isEmpty(path)) {
                    view.showError(App.getAppContext().getString(R.string.file_not_found));
                } else {
                    view.onFileDownloadComplete(item, position);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showProgress(false);
                view.showError(App.getAppContext().getString(R.string.file_not_found));
            }
        });
    }
}

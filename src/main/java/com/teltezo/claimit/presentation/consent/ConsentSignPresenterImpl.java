/*
 * The presenter keeps only the signed flag; every other value comes from the interactor or goes to
 * the view. onDoneClick goes on only after signed() and hands the password prompt to the view.
 * setAuthenticateDocument reports authSuccess, and generatePdfDocument gives the view the HTML to
 * load. generateDocument then encrypts the temp_ file that must already exist under getDirPath.
 * Next, saveDocument and onSaved choose between the mail prompt and navigate, and sendMail
 * finishes. Server replies arrive through Listener callbacks; encryption runs on an io thread and
 * returns its result on the main thread.
 */
package com.teltezo.claimit.presentation.consent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.ClaimItErrorHandler;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives consent signing: the signature must be drawn, the participant's password is checked on
 * the server, then the document with the names, the signature and the signing time is printed to
 * PDF, encrypted with the participant ID (printing only), and either stored on the task or, for a
 * versioned document (DocumentData), uploaded as its new signed file. The participant may then
 * mail themselves the signed copy.
 */
public class ConsentSignPresenterImpl implements ConsentSignContract.Presenter {

    private final ConsentSignContract.View view;
    private final ConsentSignContract.Interactor interactor;
    /**
     * Starts false, is set by signed() and is cleared by onClearSignatureClick, so onDoneClick
     * refuses until signed() has been called since the last clear.
     */
    private boolean signed;

    public ConsentSignPresenterImpl(ConsentSignContract.View view, ConsentSignContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        // setStageModel gets whatever getStageTask returns, which may be null for an unknown task.
        view.setStageModel(interactor.getStageTask(taskID));
    }

    @Override
    public void signed() {
        signed = true;
    }

    @Override
    public void onClearSignatureClick() {
        signed = false;
        view.clearSignature();
    }

    @Override
    public void onDoneClick(long taskID) {
        // With no signature recorded, the view is only told to show the requirement and the
        // password step is not started.
        if (!signed) {
            view.showSignatureRequired();
            return;
        }
        // The prompt details and the formatted participant ID go to the view's requestPermissions;
        // the server check starts only when setAuthenticateDocument is called.
        view.requestPermissions(getPromptDetails(taskID), interactor.getParticipantIDWithFormat());
    }

    /**
     * The task's details, with a plain title and text for the password prompt where the task
     * gives none (a versioned document may have no task at all).
     */
    private TaskDetails getPromptDetails(long taskID) {
        TaskDetails details = null;
        // Details are read only when a stage task exists, so a versioned document with no task
        // falls back to an empty TaskDetails.
        if (interactor.getStageTask(taskID) != null) {
            details = interactor.getTaskDetails(taskID);
        }
        if (details == null) {
            details = new TaskDetails();
        }
        // Defaults fill only missing text: a task with its own prompt title keeps it, and an empty
        // string counts as missing.
        if (TextUtils.isEmpty(details.getPromptTitle())) {
            details.setPromptTitle(App.getAppContext().getString(R.string.authentication));
        }
        if (TextUtils.isEmpty(details.getPromptTextForReAuth())) {
            details.setPromptTextForReAuth(App.getAppContext().getString(R.string.password_prompt));
        }
        return details;
    }

    @Override
    public void setAuthenticateDocument(String password) {
        view.showProgress(true);
        // The reply is JSON, and a true status means the password matched. A false status shows
        // the server's message, or the wrong-password text when there is none. Unparsable text
        // shows the generic error, and progress is hidden first in every callback.
        interactor.onAuthenticateDocument(password, new Listener<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                view.showProgress(false);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optBoolean("status")) {
                        view.authSuccess();
                    } else {
                        view.showError(object.optString("message",
                                App.getAppContext().getString(R.string.error_wrong_password)));
                    }
                } catch (JSONException e) {
                    view.showError(App.getAppContext().getString(R.string.error_something_went_wrong));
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

    @Override
    public void generatePdfDocument(Context context, String firstName, String lastName, long taskId,
                                    Bitmap signatureBitmap, DocumentData document) {
        view.showProgress(true);
        String content;
        // A versioned document supplies its own HTML. Otherwise the stage task's stored content is
        // used, and a missing task or null content gives an empty body, so only the signature
        // block is loaded.
        if (document != null) {
            content = document.getContent();
        } else {
            StageTask stageTask = interactor.getStageTask(taskId);
            content = stageTask != null ? stageTask.getDocumentContent() : "";
        }
        // Names are HTML-escaped because they are pasted into markup: "Ann & Bo" becomes "Ann
        // &amp; Bo". String.valueOf turns a null name into the text "null" rather than failing.
        String name = TextUtils.htmlEncode(String.valueOf(firstName)) + " "
                + TextUtils.htmlEncode(String.valueOf(lastName));
        // One table: the top row holds the name, the signature as an inline base64 PNG data URI,
        // and the signing time in US Eastern time, and the bottom row labels them. The CSS drops
        // the first column's left border and caps the image at 90px inside 100px header cells.
        String signature = "<style>table{width:90%;border-collapse:collapse;}"
                + "table td,table th{border-left:1px solid #000;text-align:center;}"
                + "table th{height:100px;}table td:first-child,table th:first-child{border-left:none;}"
                + "img{max-height:90px;max-width:100%;}</style>"
                + "<body><table><tbody><tr>"
                + "<th>" + name + "</th>"
                + "<th><img src=\"data:image/png;base64," + toBase64(signatureBitmap) + "\"/></th>"
                + "<th>Electronically signed by " + name + " on<br> " + Utils.getESTDateTime() + " (EST)</th>"
                + "</tr></tbody><tbody><tr>"
                + "<td>Consent Signature's <br>Name</td><td>Signature</td><td>Signed On</td>"
                + "</tr></tbody></table></body>";
        // The signature block follows the document, so it is printed at its end.
        view.loadWebViewData((content == null ? "" : content) + signature);
    }

    /**
     * Lossless PNG at quality 100, encoded with NO_WRAP so the data URI has no line breaks; a null
     * bitmap gives an empty base64 part.
     */
    private static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    public String getDirPath(Context context) {
        // Takes the first of the external cache directories, the primary storage volume, and a
        // "signature" subfolder in it, which mkdirs creates on first use.
        File dir = new File(ContextCompat.getExternalCacheDirs(context)[0], "signature");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    @Override
    public String getFileName(long taskId, DocumentData document) {
        // The same name is used for the temp_ input and the encrypted output. For example, a
        // document named "Consent v2" writes "Consent v2.pdf" from "temp_Consent v2.pdf".
        if (document != null) {
            return document.getName() + ".pdf";
        }
        return interactor.getStageTask(taskId).getTaskTitle() + ".pdf";
    }

    /**
     * Copies "temp_<file name>" (the printed page) into "<file name>", encrypted with the
     * participant ID as user and owner password and printing as the only permission.
     */
    @Override
    public void generateDocument(Context context, DocumentData document, long taskId) {
        // These values are read on the calling thread before the work moves to an io thread.
        final String password = interactor.getParticipantID();
        final String path = getDirPath(context);
        final String fileName = getFileName(taskId, document);
        view.showProgress(true);
        Observable.just(new Document(PageSize.A4))
                .subscribeOn(Schedulers.io())
                .map(pdf -> {
                    try (FileOutputStream outputStream = new FileOutputStream(new File(path, fileName));
                         FileInputStream inputStream = new FileInputStream(new File(path, "temp_" + fileName))) {
                        // Encryption is set before pdf.open(), because iText requires the security
                        // settings before the document is opened.
                        PdfWriter writer = PdfWriter.getInstance(pdf, outputStream);
                        PdfReader reader = new PdfReader(inputStream);
                        // The participant ID's bytes, in the platform default charset, serve as
                        // both user and owner password, and ALLOW_PRINTING is the only permission
                        // granted.
                        writer.setEncryption(password.getBytes(), password.getBytes(),
                                PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
                        writer.createXmpMetadata();
                        pdf.open();
                        PdfContentByte content = writer.getDirectContent();
                        // PdfReader numbers pages from 1. Each source page is drawn unscaled at
                        // the origin of a new A4 page, so a 3-page source gives 3 output pages.
                        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                            PdfImportedPage page = writer.getImportedPage(reader, i);
                            pdf.newPage();
                            pdf.add(new Chunk(""));
                            content.addTemplate(page, 0, 0);
                        }
                        pdf.close();
                        return new File(path, fileName);
                    } catch (IOException | DocumentException e) {
                        interactor.saveCrash(Log.getStackTraceString(e));
                        // The crash text is stored first. A File for the folder itself is returned
                        // because it is not a regular file, so the isFile() check in onNext
                        // reports the failure.
                        return new File(path, "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        // Progress stays shown after a successful copy until the save callbacks in
                        // saveDocument hide it.
                        if (file.isFile()) {
                            saveDocument(file, document, taskId);
                        } else {
                            view.showProgress(false);
                            view.showError(context.getString(R.string.cant_generate_doc));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions that map does not catch, such as runtime errors from the PDF
                        // library, end here and show the same message.
                        interactor.saveCrash(Log.getStackTraceString(e));
                        view.showProgress(false);
                        view.showError(context.getString(R.string.cant_generate_doc));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void saveDocument(File file, DocumentData document, long taskId) {
        // A versioned document is uploaded as its new signed file and needs a JSON reply with a
        // true status. A task document is stored through saveDocumentSign, where any reply counts
        // as success.
        if (document != null) {
            interactor.updateDocument(file, document, new Listener<String>() {
                @Override
                public void onNext(String response) {
                    super.onNext(response);
                    view.showProgress(false);
                    JSONObject object = parse(response);
                    if (object != null && object.optBoolean("status")) {
                        onSaved(file, taskId);
                    } else {
                        // The server's message is shown when the reply has one. Otherwise the
                        // generic retry text is shown, including for an empty or unparsable reply,
                        // which parse turns into null.
                        view.showError(object != null && object.has("message") ? object.optString("message")
                                : App.getAppContext().getString(R.string.error_something_went_wrong_try_again));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showProgress(false);
                    view.showError(ClaimItErrorHandler.handleThrowable(e).getMessage());
                }
            });
        } else {
            interactor.saveDocumentSign(taskId, file, new Listener<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    view.showProgress(false);
                    onSaved(file, taskId);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showProgress(false);
                    view.showError(ClaimItErrorHandler.handleThrowable(e).getMessage());
                }
            });
        }
    }

    /**
     * Returns null for an empty or malformed reply instead of throwing, so callers check for null.
     */
    private static JSONObject parse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Offers the signed copy by mail when the task asks for it; otherwise the screen closes.
     */
    private void onSaved(File file, long taskId) {
        // A versioned document with no task skips the mail prompt and navigates. The stage model
        // is set again before the prompt so the view has the task for the mail step.
        StageTask stageTask = interactor.getStageTask(taskId);
        if (stageTask != null) {
            TaskDetails details = interactor.getTaskDetails(taskId);
            if (details != null && details.isPromptForEmail()) {
                view.setStageModel(stageTask);
                view.showPromptEmail(file, details);
                return;
            }
        }
        view.navigate();
    }

    @Override
    public void sendMail(File signedConsentForm, boolean shouldSendAttachment) {
        // With an attachment, the view is given the signed file; without one, the screen closes.
        if (shouldSendAttachment) {
            view.showMailSuccess(signedConsentForm);
        } else {
            view.navigate();
        }
    }

    @Override
    public void needToSync(boolean needToSync) {
        interactor.needToSync(needToSync);
    }
}

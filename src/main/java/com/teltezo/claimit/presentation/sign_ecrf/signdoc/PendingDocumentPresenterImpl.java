/*
 * Drives a document-signing screen by relaying page navigation, consent and disagree actions from
 * the view to the interactor, and builds the signed PDF. generatePdfDocument joins the document's
 * HTML with an HTML signature block and hands the result to the view. generateDocument expects a
 * file named temp_<filename> to already exist in the "signature" folder of the first external
 * cache directory. It rewrites that file's pages into an encrypted <filename> on an IO thread,
 * then passes the result to saveDoc on the main thread. Network results come back through Listener
 * callbacks as JSON bodies carrying "status" and "message" fields.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import android.content.Context;
import android.text.TextUtils;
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
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingDocumentPresenterImpl implements PendingDocumentContract.Presenter {

    /**
     * Receives every UI update, including progress, errors, page selection and navigation; it is
     * set once in the constructor.
     */
    private PendingDocumentContract.View view;
    /**
     * Supplies task and user data and performs the disagree and document-update requests.
     */
    private PendingDocumentContract.Interactor interactor;


    public PendingDocumentPresenterImpl(PendingDocumentContract.View view, PendingDocumentContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onBackClicked(int selectedPage) {
        // Selects the page before the one passed in; for example, a selectedPage of 3 selects page
        // 2.
        view.selectPage(selectedPage - 1);
    }

    @Override
    public void onPageChange(int position, int pageCount) {
        // With 5 pages, position 4 is the last index, so the flipper advances; any other position
        // up to 5 steps it back instead.
        if (position + 1 == pageCount) {
            view.flipperNext();
        } else if (position <= pageCount) {
            view.flipperPrevious();
        }
    }

    @Override
    public void getUserDetail() {
        view.navToConsentSignScreen(interactor.getUserDetail());
    }

    @Override
    public void getEICDocumentMode(long id) {
        // Reads the task by id and passes only its eIC button-mode flag to the view.
        view.setEICDocumentMode(interactor.getTaskDetails(id).iseICButtonMode());
    }

    @Override
    public void requirePermission() {
        view.requirePermission();
    }

    @Override
    public boolean isStudyCoordinator() {
        return interactor.isStudyCoordinatorVisible();
    }

    @Override
    public void onDisagreeButton(long id) {
        // Loads the task so the confirmation dialog can show its details before the disagree
        // request is sent.
        TaskDetails task = interactor.getTaskDetails(id);
        view.showConfirmationDialog(task);
    }

    @Override
    public void onDisagree() {
        // Progress is shown before the request starts, and each callback hides it before doing
        // anything else.
        view.showProgress();
        interactor.onElcDocumentDisagree(new Listener<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                view.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a true "status" shows the server message; a false status shows nothing,
                    // and a body that can't be parsed is caught and not shown to the user.
                    if (jsonObject.getBoolean("status")) {
                        view.showSuccess(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.hideProgress();
                // Logs the failure with its throwable and shows the throwable's message to the
                // user.
                Log.e("PendingDocumentPresenter", "Disagree request failed", throwable);
                view.showError(throwable.getMessage());
            }

        });
    }

    @Override
    public void needToSync(boolean needToSync) {
        interactor.needToSync(needToSync);
    }

    @Override
    public String getDirPath(Context context) {
        // Element 0 of getExternalCacheDirs is the primary external cache; the "signature"
        // subfolder is created with mkdirs if it is missing, and its absolute path is returned.
        File cacheDir = ContextCompat.getExternalCacheDirs(context)[0];
        File dir = new File(cacheDir, "signature");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    @Override
    public String getFileName(long id, DocumentData documentData) {
        // The name comes from DocumentData when it is given, for example "Consent" becomes
        // "Consent.pdf". Otherwise it comes from the stored stage task's title, read with
        // blockingGet, which blocks the calling thread.
        return documentData != null ? documentData.getName() + ".pdf" :
                DatabaseHelper.getStageTask(id).blockingGet().getTaskTitle() + ".pdf";
    }

    @Override
    public void generatePdfDocument(Context context, String firstName, String lastName, long id, DocumentData documentData) {
        view.showProgress(true);
        File cacheDir = ContextCompat.getExternalCacheDirs(context)[0];
        File dir = new File(cacheDir, "signature");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Content is chosen by the same rule as getFileName: DocumentData first, otherwise the
        // stage task read from the database by id.
        String html = "";
        if (documentData != null) {
            html = documentData.getContent();
        } else {
            StageTask task = DatabaseHelper.getStageTask(id).blockingGet();
            html = task.getDocumentContent();
        }
        // The names are HTML-escaped so characters such as < or & in a name don't break the
        // markup; String.valueOf turns a null name into the text "null".
        String htmlFirstName = TextUtils.htmlEncode(String.valueOf(firstName));
        String htmlLastName = TextUtils.htmlEncode(String.valueOf(lastName));
        // Builds a two-column table: the signer's name, a line reading "Electronically signed by"
        // with the name and the current EST time, and captions underneath.
        String strSignature = "<style>tbody{border: 1px solid black;border-collapse: separate;border-spacing: 4px;}table{width:70%}table { border: none; border-collapse: collapse; }table td,table th { border-left: 1px solid #000; text-align:center;} table th { height: 100px}table td:first-child { border-left: none; }</style><body><table><tbody><tr><th>" + htmlFirstName + " " + htmlLastName + "</th><th>Electronically signed by " + htmlFirstName + " " + htmlLastName + "  on<br> " + Utils.getESTDateTime() + " (EST)</th></tr></tbody><tbody><tr><td width=33%>Consent Signature's <br>Name</td><td>Signed By</td></tr></tbody></table></body>";

        // The signature goes after the document body, so it renders at the end of the page.
        String finalHtml = html + strSignature;
        view.loadWebViewData(finalHtml);
    }

    @Override
    public void generateDocument(Context context, DocumentData documentData, long taskID) {
        // Read on the calling thread before the work moves to IO; its bytes become the PDF
        // passwords.
        String participantID = interactor.getParticipantID();
        String dirPath = getDirPath(context);
        String filename = getFileName(taskID, documentData);
        // Wraps a new A4 iText Document; the map step runs on the io scheduler, and the observer
        // runs on the main thread.
        Observable.just(new Document(PageSize.A4))
                .subscribeOn(Schedulers.io())
                .map(document -> {
                    File outputFile = null;
                    FileOutputStream outputStream = null;
                    FileInputStream inputStream = null;
                    PdfReader pdfReader = null;
                    try {
                        outputStream = new FileOutputStream(dirPath + "/" + filename);
                        // Reads temp_<filename> and writes <filename>, both in dirPath.
                        inputStream = new FileInputStream(new File(dirPath + "/temp_" + filename));
                        PdfWriter writer = PdfWriter.getInstance(document, outputStream);
                        pdfReader = new PdfReader(inputStream);
                        // The only permission granted to the encrypted file is printing.
                        int permission = PdfWriter.ALLOW_PRINTING;
                        // Uses the participant ID bytes as both the user and the owner password
                        // with 128-bit standard encryption; iText requires this call before
                        // document.open().
                        writer.setEncryption(
                                participantID.getBytes(),
                                participantID.getBytes(),
                                permission,
                                PdfWriter.STANDARD_ENCRYPTION_128
                        );
                        writer.createXmpMetadata();
                        document.open();
                        PdfContentByte cb = writer.getDirectContent(); // Holds the PDF data
                        PdfImportedPage page;
                        // PdfReader numbers pages from 1. Each source page is imported and drawn
                        // at the origin of a fresh page.
                        for (int i = 1; i <= pdfReader.getNumberOfPages(); i++) {
                            page = writer.getImportedPage(pdfReader, i);
                            document.newPage();
                            // An empty chunk marks the new page as non-empty, so iText does not
                            // skip the page break before the template is drawn.
                            document.add(new Chunk(""));
                            cb.addTemplate(page, 0, 0);
                        }
                        document.close();
                        // Set only after the document closes successfully. If an exception is
                        // caught it stays null, and RxJava 2 rejects a null from map, so onError
                        // runs instead of onNext.
                        outputFile = new File(dirPath + File.separator + filename);
                    } catch (FileNotFoundException | DocumentException e) {
                        Log.getStackTraceString(e);
                    } finally {
                        // The reader and both streams are closed whether or not writing succeeded.
                        if (pdfReader != null) {
                            pdfReader.close();
                        }
                        closeQuietly(inputStream);
                        closeQuietly(outputStream);
                    }
                    return outputFile;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File document) {
                        view.showProgress(false);
                        // Runs on the main thread; an upload happens only when DocumentData was
                        // supplied.
                        saveDoc(document, taskID, documentData);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.getStackTraceString(throwable);
                        view.showProgress(false);
                        // Any failure in the pipeline shows the generic cant_generate_doc text.
                        view.showError(context.getResources().getString(R.string.cant_generate_doc));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Accepts null and swallows IOException, so one failed close doesn't stop the next close in
     * the finally block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Uploads the generated file if it exists
    private void saveDoc(File file, long taskID, DocumentData documentData) {
        // An existing file with null DocumentData leads to no action and no view call.
        if (file != null && file.exists()) {
            if (documentData != null) {
                changeDocument(file, documentData);
            }
        } else {
            view.showProgress(false);
            view.showError(new FileNotFoundException().getLocalizedMessage());
        }
    }

    private void changeDocument(File file, DocumentData documentData) {
        // Uploads through interactor.updateDocument. A true status navigates, a false status shows
        // the server message, an empty body shows a generic retry text, and unparseable JSON shows
        // the exception message.
        view.showProgress(true);
        interactor.updateDocument(file, documentData, new Listener<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                view.showProgress(false);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optBoolean gives false when "status" is missing, so such a body takes
                        // the error branch, where a missing "message" throws a JSONException that
                        // is caught below.
                        final boolean STATUS = jsonObject.optBoolean("status");
                        if (STATUS) {
                            view.navigate();
                        } else {
                            view.showError(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(e.getMessage());
                    }
                } else {
                    view.showError(App.getAppContext().getResources().getString(R.string.error_something_went_wrong_try_again));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showProgress(false);
                view.showError(throwable.getMessage());
            }
        });

    }

    @Override
    public void onNextClicked(int selectedPage, int pageCount) {
        // Advances only while selectedPage differs from pageCount; for example, 4 of 5 selects 5,
        // and 5 of 5 stays put.
        if (selectedPage != pageCount) {
            view.selectPage(selectedPage + 1);
        }
    }
}

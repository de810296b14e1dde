/*
 * Drives the signing screen. onCreate loads the title, content and button mode, and the page
 * methods move the pager. generatePdfDocument appends an HTML signature table to the document
 * content and hands it to the view. generateDocument later expects a temp_ PDF in the signature
 * cache directory, writes an encrypted copy protected by the participant ID, and saves it through
 * the interactor. After saving, the flow either prompts for an email, which sendMail then uploads,
 * or navigates straight on. The disagree path shows a confirmation first and sends the rejection
 * only from onDisagree.
 */
package com.teltezo.claimit.presentation.documentsign;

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
import com.teltezo.claimit.framework.api.BaseError;
import com.teltezo.claimit.framework.api.ClaimItErrorHandler;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSignPresenterImpl implements DocumentSignContract.Presenter {
  private DocumentSignContract.View view;
  private DocumentSignContract.Interactor interactor;

  public DocumentSignPresenterImpl(DocumentSignContract.View view, DocumentSignContract.Interactor interactor) {
    this.view = view;
    this.interactor = interactor;
  }

  @Override
  public void onCreate(long currentTaskId) {

    view.setDocTitle(interactor.getTitle(currentTaskId));
    String documentText = interactor.getDocumentContent(currentTaskId);

    TaskDetails details = interactor.getTaskDetails(currentTaskId);
    view.setEICDocumentMode(details.iseICButtonMode());
    view.setViewPager(documentText);
  }


  @Override
  public void onBackClicked(int currentPosition) {
    // Requests the previous page without clamping, so range handling is left to the view.
    view.selectPage(currentPosition - 1);
  }

  @Override
  public void onNextClicked(int currentPosition, int lastPage) {
    // On the last page nothing happens, e.g. position 3 with lastPage 3, while position 2 selects
    // page 3.
    if (currentPosition != lastPage) {
      view.selectPage(currentPosition + 1);
    }
  }

  @Override
  public void sendMail(long taskId, File typeFile, boolean isPromptEmail) {

    // With an email prompt, the PDF is uploaded and navigate runs on any received status, true or
    // false. On error the screen stays and shows the message.
    if (isPromptEmail) {
      view.showProgress();
      interactor.uploadFile(taskId, typeFile, new Listener<Boolean>() {
        @Override
        public void onNext(Boolean aBoolean) {
          super.onNext(aBoolean);
          view.hideProgress();
          view.navigate();
        }

        @Override
        public void onError(Throwable throwable) {
          super.onError(throwable);
          view.hideProgress();
          view.showError(throwable.getMessage());

        }
      });
    } else {
      view.navigate();
    }
  }

  @Override
  public void needToSync(boolean b) {
    interactor.needToSync(b);
  }

  @Override
  public void onPageChange(int currentPosition, int lastPage) {
    // With lastPage 5, position 4 calls flipperNext and position 2 calls flipperPrevious, while
    // position 6 calls neither.
    if ((currentPosition + 1) == lastPage) {

      view.flipperNext();

    } else if ((currentPosition) <= lastPage) {

      view.flipperPrevious();
    }
  }

  @Override
  public void getUserDetail() {
    User user = interactor.getUserDetail();

    view.navToConsentSignScreen(user);

  }


  @Override
  public void generatePdfDocument(Context context, String firstName, String lastName, long taskId, DocumentData document) {
    view.showProgress(true);

    String dirPath;
    // Creates the same signature cache directory that getDirPath returns.
    dirPath = new File(ContextCompat.getExternalCacheDirs(context)[0], "signature").getAbsolutePath();

    File dir = new File(dirPath);

    if (!dir.exists()) {
      dir.mkdirs();
    }

    String content;
    // Uses the passed document's content when given, otherwise reads it from the stored stage
    // task, which blocks the caller.
    if (document != null) {
      content = document.getContent();
    } else {
      content = DatabaseHelper.getStageTask(taskId).blockingGet().getDocumentContent();
    }
    // Escaping keeps characters such as < or & in a name from being read as markup inside the
    // table.
    firstName = htmlEncode(firstName);
    lastName = htmlEncode(lastName);
    final String onElcDocumentComplete = "<style>tbody{border: 1px solid black;border-collapse: separate;border-spacing: 4px;}table{width:70%}" +
        "table { border: none; border-collapse: collapse; }" +
        "table td," +
        "table th { border-left: 1px solid #000; text-align:center;} " +
        "table th { height: 100px}" +
        "table td:first-child { border-left: none; }" +
        "</style>" +
        "<body><table><tbody>" +
        "<tr>" +
        "<th>" + firstName + " " + lastName + "</th>" +
        "<th>Electronically signed by " + firstName + " " + lastName + " " + " on<br> " + Utils.getESTDateTime() + " (EST)</th>" +
        "</tr>" +
        "</tbody><tbody>" +
        "<tr>" +
        "<td width=33%>Consent Signature's <br>Name</td>" +
        "<td>Signed By</td>" +
        "</tr>" +
        "</tbody></table></body>";
    content += onElcDocumentComplete;
    view.loadWebViewData(content);
  }

  private static String htmlEncode(String text) {
    // Null passes through, and string concatenation then writes it as the text null.
    return text == null ? null : TextUtils.htmlEncode(text);
  }

  @Override
  public void requirePermission() {
    view.requirePermission();
  }

  @Override
  public void onDisagreeButton(long taskId) {
    // Only shows the dialog, while the rejection request itself is sent by onDisagree.
    TaskDetails taskDetails = interactor.getTaskDetails(taskId);

    view.showConfirmationDialog(taskDetails);
  }

  @Override
  public void onDisagree() {

    view.showProgress();
    interactor.onElcDocumentDisagree(new Listener<String>() {
      @Override
      public void onNext(String s) {
        super.onNext(s);
        view.hideProgress();
        try {
          JSONObject object = new JSONObject(s);
          boolean status = object.getBoolean("status");
          // The success message appears only when status is true. A false status just hides the
          // progress, and a malformed response is printed and ignored.
          if (status) {
            view.showSuccess(object.getString("message"));

          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        view.hideProgress();
        Log.e("DocumentSignPresenter", "Disagree request failed", e);
        view.showError(ClaimItErrorHandler.handleThrowable(e).getMessage());
      }
    });
  }

  @Override
  public boolean isStudyCoordinator() {
    return interactor.isStudyCoordinatorVisible();
  }

  @Override
  public void generateDocument(Context context, DocumentData document, long taskId) {
    // The participant ID becomes both the user and owner password of the output PDF.
    final String pass = interactor.getParticipantID();

    final String path = getDirPath(context);
    String fileName = getFileName(taskId, document);

    // The copy runs on the io scheduler, and results come back on the main thread.
    Observable.just(new Document(PageSize.A4))
        .subscribeOn(Schedulers.io())
        .map(document1 -> {
          File file;
          try {
            File fileTemp = new File(path + "/" + "temp_" + fileName);
            FileInputStream fis = new FileInputStream(fileTemp);
            FileOutputStream fos = new FileOutputStream(path + "/" + fileName);
            // Output goes to the plain file name, and the input is the temp_ file, e.g.
            // temp_Consent.pdf to Consent.pdf.
            PdfWriter writer = PdfWriter.getInstance(document1, fos);
            PdfReader reader = new PdfReader(fis);
            int n = reader.getNumberOfPages();// get page count in pdf
            // iText requires encryption to be set before the document is opened, and it allows
            // printing only, with 128-bit standard encryption.
            writer.setEncryption(pass.getBytes(), pass.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);

            writer.createXmpMetadata();
            document1.open();
            PdfContentByte cb = writer.getDirectContent();
            // iText numbers imported pages from 1, so the loop runs 1 to n inclusive.
            for (int i = 1; i <= n; i++) {
              PdfImportedPage page = writer.getImportedPage(reader, i);
              document1.newPage();

              Chunk chunk = new Chunk("");
              document1.add(chunk);
              // Places each source page at the origin of the A4 page without scaling.
              cb.addTemplate(page, 0, 0);
            }
            document1.close();
            reader.close();
            fis.close();

            file = new File(path + File.separator + fileName);
          } catch (FileNotFoundException | DocumentException ex) {
            Log.e("DocumentSignPresenter", "Document generation failed", ex);
            file = null;
          }
          return file;
        })

        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<File>() {
          @Override
          public void onNext(File file) {
            view.showProgress(false);
            saveDoc(file, taskId, document);

          }

          @Override
          public void onError(Throwable e) {
            Log.getStackTraceString(e);
            view.showProgress(false);
            view.showError(context.getResources().getString(R.string.cant_generate_doc));


          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void saveDoc(File file, long taskId, DocumentData document) {
    // Saves only when the generated file exists on disk, otherwise it ends the progress and shows
    // an error.
    if (file != null && file.exists()) {
      saveDocumentSignature(taskId, file);
    } else {
      view.showProgress(false);
      view.showError(new FileNotFoundException().getLocalizedMessage());
    }
  }

  private void saveDocumentSignature(long taskID, File pdfFile) {
    interactor.saveDocumentSign(taskID, pdfFile, new Listener<String>() {

      @Override
      public void onError(Throwable throwable) {
        super.onError(throwable);
        view.showProgress(false);
        BaseError error = ClaimItErrorHandler.handleThrowable(throwable);
        view.showError(error.getMessage());
      }

      @Override
      public void onNext(String msg) {
        super.onNext(msg);
        view.showProgress(false);
        // Re-reads the task details after the save to decide between the email prompt and
        // navigation.
        TaskDetails taskDetails = interactor.getTaskDetails(taskID);
        boolean isEmailRequired = taskDetails.isPromptForEmail();
        if (isEmailRequired) {
          view.showPromptEmail(pdfFile, taskDetails);
        } else {
          view.navigate();
        }
      }
    });
  }


  /**
   * Uses the first external cache directory, index 0 for primary storage, and creates its
   * signature subfolder if missing.
   */
  @Override
  public String getDirPath(Context context) {
    String stringPath;
    File[] dirs = ContextCompat.getExternalCacheDirs(context);
    File dir = new File(dirs[0], "signature");

    if (!dir.exists()) {
      dir.mkdirs();
    }

    stringPath = dir.getAbsolutePath();
    return stringPath;
  }

  @Override
  public String getFileName(long taskId, DocumentData document) {
    String fileName;

    // Appends .pdf to the document name, e.g. "Consent" gives Consent.pdf, or to the stored task
    // title when no document is given.
    if (document != null) {
      fileName = document.getName() + ".pdf";
    } else {
      fileName = DatabaseHelper.getStageTask(taskId).blockingGet().getTaskTitle() + ".pdf";
    }
    return fileName;
  }
}

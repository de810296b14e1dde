/*
 * Declares the contract for the document-signing screen, split into a View for UI updates, a
 * Presenter for user events and PDF handling, and an Interactor for stored data and server calls.
 * The presenter calls the interactor, which hands results back through return values or Listener
 * callbacks, and the presenter then drives the view.
 */
package com.teltezo.claimit.presentation.documentsign;

import android.content.Context;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskField;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public interface DocumentSignContract {

  interface View extends IBaseView {
    void showProgress();

    void hideProgress();

    /**
     * The presenter passes true when signature HTML generation starts and false once PDF
     * generation or saving finishes or fails.
     */
    void showProgress(boolean isFotter);

    void showError(String errorMessage);

    void showSuccess(String message);

    void selectPage(int currentPosition);

    void showMailSuccess(File file);

    void setDocTitle(String documentTitle);

    /**
     * Receives the raw document content that onCreate reads from the stored stage task.
     */
    void setViewPager(String documentText);

    void flipperNext();

    void flipperPrevious();

    /**
     * Receives the document content with the signature table HTML appended by generatePdfDocument.
     */
    void loadWebViewData(String text);

    void navToConsentSignScreen(User userDetail);

    void setEICDocumentMode(boolean iseICButtonMode);

    void showConfirmationDialog(TaskDetails taskDetails);

    void navigate();

    /**
     * Called after a successful save when the task details ask for an email, with the generated
     * PDF file.
     */
    void showPromptEmail(File typeFile, TaskDetails taskDetails);

    void requirePermission();

    void setupViewPager(List<TaskField> task);
  }

  interface Presenter extends IBasePresenter {

    void onBackClicked(int currentPosition);

    void onNextClicked(int currentPosition, int lastPage);

    void sendMail(long taskId, File typeFile, boolean isPromptEmail);

    void onCreate(long taskId);

    void needToSync(boolean b);

    void getUserDetail();

    void generatePdfDocument(Context context, String firstName, String lastName, long taskId, DocumentData document);

    String getDirPath(Context context);

    String getFileName(long taskId, DocumentData document);

    /**
     * Reads temp_ plus the getFileName result from the getDirPath directory and writes the
     * encrypted PDF under the plain file name.
     */
    void generateDocument(Context context, DocumentData document, long taskId);

    void onPageChange(int currentPosition, int lastPage);

    void requirePermission();

    void onDisagreeButton(long taskId);

    void onDisagree();

    boolean isStudyCoordinator();
  }

  interface Interactor extends IBaseInteractor {

    /**
     * Marks the stage task completed and stores the file path, and the listener receives an empty
     * string on success.
     */
    void saveDocumentSign(long taskId, File pdfFile, Listener<String> listener);

    User getUserDetail();

    void getFieldDetails(long taskId, Consumer<List<TaskField>> consumer);

    TaskDetails getTaskDetails(long taskId);

    String getParticipantID();

    void needToSync(boolean b);

    /**
     * True when the token has no chat data, otherwise the chat's coordinator flag.
     */
    boolean isStudyCoordinatorVisible();

    String getTitle(long taskId);

    String getDocumentContent(long taskId);

    void onElcDocumentDisagree(Listener<String> listener);

    /**
     * The listener receives the "status" flag from the mail-send response.
     */
    void uploadFile(long taskId, File pdfFile, Listener<Boolean> listener);

    void saveCrash(String s);
  }
}

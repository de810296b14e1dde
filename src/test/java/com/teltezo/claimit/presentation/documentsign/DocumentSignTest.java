/*
 * Checks the document screen of the consent task. In electronic consent mode, agreeing signs the
 * document, stores an encrypted PDF, completes and uploads the task, and has the server mail the
 * uploaded file once. Disagreeing opens a confirm dialog; confirming closes the screen and reports
 * in a snackbar how many documents were declined.
 */
package com.teltezo.claimit.presentation.documentsign;

import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.TaskRows;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.documentsign.fragments.OnDocumentDisagreeDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentSignTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void agreeingInEicModeSignsEncryptsCompletesAndMailsTheDocument() throws Exception {
        studyServer.logIn("100002", "study2024");
        // the study asks for electronic consent with this document
        StageTask consent = DatabaseHelper.getStageTask(101L).blockingGet();
        // The flag is added to the task's existing details JSON, so its other settings are kept,
        // and the task is saved before the screen reads it.
        JSONObject details = new JSONObject(consent.getTaskDetails()).put("eICButtonMode", true);
        consent.setTaskDetails(details.toString());
        consent.update().blockingGet();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The screen is opened directly by task id 101 instead of through the task list.
        DocumentSignActivity activity = Robolectric.buildActivity(DocumentSignActivity.class,
                DocumentSignActivity.getCallingIntent(App.getAppContext(), 101)).setup().get();
        assertEquals("Informed consent", String.valueOf(activity.getTitle()));
        // The page-finished callbacks are fired by hand, since Robolectric loads no real page.
        shadowOf((WebView) activity.findViewById(R.id.webView)).performSuccessfulPageLoadClientCallbacks();
        tap(activity, R.id.agreeBTN);

        // the signed copy is offered by mail: the server mails the uploaded file
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        waitFor(activity::isFinishing);

        StageTask task = DatabaseHelper.getStageTask(101L).blockingGet();
        assertTrue(task.isCompleted());
        // UPLOADED shows the signed file reached the server, not only the local store.
        assertEquals(Task.STATUS.UPLOADED, task.getSTATUS());
        File pdf = new File(Uri.parse(task.getPath()).getPath());
        assertTrue(new PdfReader(pdf.getAbsolutePath(), "100002".getBytes()).isEncrypted());
        List<JsonObject> mails = studyServer.server().state().mails();
        assertEquals(1, mails.size());
        // The server records the file with the space of the document name replaced by an
        // underscore.
        assertEquals("Informed_consent.pdf", mails.get(0).get("file_name").getAsString());
    }

    @Test
    public void disagreeingRejectsTheDocumentsAndCloses() {
        DocumentSignActivity activity = Robolectric.buildActivity(DocumentSignActivity.class,
                TaskRows.openTask(studyServer.logIn("100002", "study2024"), "Informed consent", DocumentSignActivity.class))
                .setup().get();
        tap(activity, R.id.disagreeBTN);
        // The dialog is found through its fragment tag, which is the dialog class's canonical
        // name.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OnDocumentDisagreeDialog.class.getCanonicalName());
        View confirm = dialog.getDialog().findViewById(R.id.btnConfirm);
        assertEquals("You chose not to sign. The study team will contact you.",
                String.valueOf(((TextView) dialog.getDialog().findViewById(R.id.tvBody)).getText()));
        confirm.performClick();
        waitFor(activity::isFinishing);
        // The count covers every declined document, here 2, although only one screen was open.
        assertEquals("You declined 2 document(s). The study team will contact you.",
                String.valueOf(((TextView) activity.findViewById(R.id.snackbar_text)).getText()));
    }
}

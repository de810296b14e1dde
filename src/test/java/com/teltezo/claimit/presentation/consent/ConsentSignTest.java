/*
 * Covers the consent signing screen end to end. The first test reaches it from the document
 * screen's agree button. A blank or cleared signature pad must be refused, and a drawn signature
 * plus the login password must give a PDF that is offered by mail and completes the task. That PDF
 * must be encrypted with the participant ID as its password. The second test opens the screen
 * directly for a pending document version and checks that a wrong password uploads nothing, while
 * the right one stores the file on the server and raises the participant's data version.
 */
package com.teltezo.claimit.presentation.consent;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.TaskRows;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.presentation.documentsign.DocumentSignActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConsentSignTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Draws one stroke as down, move and up events that share the same down time, 10 ms apart. The
     * main looper is then idled so that work the pad posts in response has run before the caller
     * taps a button.
     */
    private static void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 30, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * String.valueOf turns a null text into "null" instead of throwing, so a failed lookup shows
     * up as a plain mismatch in assertEquals.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void theSignedConsentIsAnEncryptedPdfThatCompletesTheTask() throws Exception {
        // Both storage permissions are granted before any screen is built, so a permission check
        // during signing cannot stop the flow with a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DocumentSignActivity document = Robolectric.buildActivity(DocumentSignActivity.class,
                TaskRows.openTask(studyServer.logIn("100002", "study2024"), "Informed consent", DocumentSignActivity.class))
                .setup().get();
        // Agreeing on the document screen is what starts the consent screen; the next line builds
        // it from that started intent.
        tap(document, R.id.agreeBTN);
        ConsentSignActivity activity = Robolectric.buildActivity(ConsentSignActivity.class,
                startedActivity(document, ConsentSignActivity.class)).setup().get();
        // Robolectric loads no real page, so the page-finished callbacks are fired by hand for any
        // logic that waits on them.
        shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).performSuccessfulPageLoadClientCallbacks();

        // no signature, or a cleared one, is refused
        tap(activity, R.id.doneBTN);
        assertEquals(activity.getString(R.string.signature_required), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
        // The dialog shown now is recorded; assertSame at the end of this block proves that Done
        // on a cleared pad opened no new dialog, such as the password prompt.
        Dialog shown = ShadowDialog.getLatestDialog();
        sign(activity.findViewById(R.id.signaturePad));
        tap(activity, R.id.clearBTN);
        tap(activity, R.id.doneBTN);
        assertSame(shown, ShadowDialog.getLatestDialog());

        sign(activity.findViewById(R.id.signaturePad));
        tap(activity, R.id.doneBTN);
        // With a real stroke on the pad, Done opens the password confirmation dialog, which is now
        // the latest dialog.
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("Confirm your signature", text(password.getWindow().getDecorView(), R.id.tvPasswordTitle));
        ((EditText) password.findViewById(R.id.etPassword)).setText("study2024");
        password.findViewById(R.id.btnContinue).performClick();

        // the signed copy is offered by mail, through the mail apps, then Done closes the screen
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is a chooser; the mail intent it wraps is read from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The attachment must be a content Uri whose authority is the app package name plus
        // ".fileprovider", so the PDF is shared through the app's FileProvider.
        assertEquals(App.getAppContext().getPackageName() + ".fileprovider",
                ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // After the mail step the Done button is relabelled with the complete string, and a
        // further tap closes the screen.
        assertEquals(activity.getString(R.string.complete), text(activity.getWindow().getDecorView(), R.id.doneBTN));
        tap(activity, R.id.doneBTN);
        assertTrue(activity.isFinishing());

        // Task 101 is the consent task of the seeded study; its stored path is a Uri string
        // pointing at the written PDF.
        StageTask task = DatabaseHelper.getStageTask(101L).blockingGet();
        assertTrue(task.isCompleted());
        File pdf = new File(Uri.parse(task.getPath()).getPath());
        assertEquals("Informed consent.pdf", pdf.getName());
        // Opening the PDF without a password must throw BadPasswordException; if it opens, the
        // AssertionError fails the test.
        try {
            new PdfReader(pdf.getAbsolutePath());
            throw new AssertionError("the PDF opens without the participant ID");
        } catch (BadPasswordException expected) {
            // encrypted
        }
        // With the participant ID "100002" as password the same file opens and reports itself
        // encrypted.
        assertTrue(new PdfReader(pdf.getAbsolutePath(), "100002".getBytes()).isEncrypted());
    }

    @Test
    public void aPendingDocumentIsSignedOnlyWithTheRightPasswordAndUploadedAsItsNewVersion() {
        studyServer.logIn("100002", "study2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The pending document is built from JSON with Gson, as the server would send it: version
        // 2 of task 101, status INCOMPLETE, with its HTML content.
        DocumentData document = new Gson().fromJson("{\"trialDocumentsVersionId\":501,\"taskID\":101,"
                + "\"name\":\"Informed consent\",\"version\":2,\"status\":\"INCOMPLETE\","
                + "\"content\":\"<h2>Informed consent (version 2)</h2>\"}", DocumentData.class);
        ConsentSignActivity activity = Robolectric.buildActivity(ConsentSignActivity.class,
                ConsentSignActivity.getCallingIntent(App.getAppContext(), "Jamie", "Lee", document)).setup().get();
        shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).performSuccessfulPageLoadClientCallbacks();
        // The participant's data version is read before any attempt, so the asserts below can tell
        // whether an upload reached the server.
        int version = studyServer.server().state().dataVersion("100002");
        sign(activity.findViewById(R.id.signaturePad));

        tap(activity, R.id.doneBTN);
        Dialog wrong = ShadowDialog.getLatestDialog();
        ((EditText) wrong.findViewById(R.id.etPassword)).setText("wrongpass");
        wrong.findViewById(R.id.btnContinue).performClick();
        // The Done button is enabled again once the password check has finished, so this wait
        // orders the snackbar read after the failed attempt.
        waitFor(() -> activity.findViewById(R.id.doneBTN).isEnabled());
        assertEquals(activity.getString(R.string.error_wrong_password), text(activity.getWindow().getDecorView(), R.id.snackbar_text));
        // An unchanged data version shows the wrong password led to no upload.
        assertEquals(version, studyServer.server().state().dataVersion("100002"));

        tap(activity, R.id.doneBTN);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etPassword)).setText("study2024");
        password.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null);
        // The server keeps the file under the document name with the space replaced by an
        // underscore.
        assertNotNull(studyServer.server().state().file("Informed_consent.pdf"));
        assertTrue(studyServer.server().state().dataVersion("100002") > version);
    }
}

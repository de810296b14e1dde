/*
 * Covers the signed-documents page, which the @Before method opens with storage permissions
 * granted and two documents listed. One test signs the pending document in row 1 through the
 * agree, signature-pad and password steps. It then uses the row's options menu to preview (a wrong
 * and a right PDF password, and a check that the saved file is encrypted), print (the print
 * monitor service starts and a temp copy is written) and e-mail the document through the test
 * server. The other test declines the document in row 0 and checks it stays pending, has no
 * options and can be opened again; main and list are set in @Before and used by every helper.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.consent.ConsentSignActivity;
import com.teltezo.claimit.presentation.documentsign.fragments.OnDocumentDisagreeDialog;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.sign_ecrf.print.PrintJobMonitorService;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SignedDocTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void openTheSignedDocuments() {
        // Permissions are granted before any screen opens, so screens that use storage start with
        // them already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main = MainPages.open(studyServer, "100002", "study2024");
        MainPages.openPage(main, R.string.drawer_eic_document);
        list = main.findViewById(R.id.singedDocView).findViewById(R.id.recyclerView);
        // Exactly two documents are expected; the list is then laid out so getChildAt can return
        // its rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        MainPages.layOut(list);
    }

    /**
     * The state line of a row: "Waiting for your signature ..." or "Signed ...".
     */
    private String state(int row) {
        // Laid out again because the list may have been rebound since the last read.
        MainPages.layOut(list);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvDate)).getText().toString();
    }

    private PendingDocumentActivity openPending(int row) {
        // Clicking a row only records the start intent under Robolectric, so the pending screen is
        // built from that captured intent.
        list.getChildAt(row).performClick();
        Intent pending = startedActivity(main, PendingDocumentActivity.class);
        assertNotNull(pending);
        return Robolectric.buildActivity(PendingDocumentActivity.class, pending).setup().get();
    }

    private void reopenThePage() {
        // Leaving for the dashboard and coming back makes the documents page load its list again.
        MainPages.openPage(main, R.string.drawer_dashboard);
        MainPages.openPage(main, R.string.drawer_eic_document);
    }

    /**
     * Signs on the signature screen that agreeing opens: a stroke, Done, the password; the page
     * that the WebView (a device here) loads is then reported loaded.
     */
    private void signByHand(PendingDocumentActivity pending) {
        tap(pending, R.id.agreeBTN);
        ConsentSignActivity consent = Robolectric.buildActivity(ConsentSignActivity.class,
                startedActivity(pending, ConsentSignActivity.class)).setup().get();
        View pad = consent.findViewById(R.id.signaturePad);
        // The pad has no size until laid out here; 400 by 200 gives room for the stroke's points.
        pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        // A down, a move and an up event make one stroke across the pad, so Done has a signature
        // to accept.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 150, 0));
        tap(consent, R.id.doneBTN);
        // Done shows the password dialog, which is the latest dialog at this point.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etPassword)).setText("study2024");
        password.findViewById(R.id.btnContinue).performClick();
        WebView page = consent.findViewById(R.id.webView);
        // The WebView client is set when loading starts; its onPageFinished is then called by hand
        // because the page is never really loaded here.
        waitFor(() -> shadowOf(page).getWebViewClient() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        // The signature screen finishes once signing completes after the page is reported loaded.
        waitFor(consent::isFinishing);
    }

    /**
     * Chooses an entry of the row's options menu.
     */
    private void choose(int row, int entry) {
        // The options icon opens a popup whose content is a ListView of MenuItem entries.
        list.getChildAt(row).findViewById(R.id.imgOptions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Matching the item id instead of a fixed position keeps the helper independent of menu
        // order; the item's position is passed as both position and id.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == entry) {
                menu.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first EditText under the view, or null; the dialog's input
     * is found by type, not by id.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Answers the password dialog of preview and print.
     */
    private static void enterPassword(String text) {
        // The latest dialog has to be the password AlertDialog at this point, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPendingDocumentIsSignedAndThenPreviewedPrintedAndMailed() throws Exception {
        assertTrue(state(1).startsWith(main.getString(R.string.pending_sign_msg)));
        signByHand(openPending(1));
        reopenThePage();
        waitFor(() -> state(1).startsWith(main.getString(R.string.signed)));

        File local = new File(App.filePath(), "Privacy_notice.pdf");
        // Deleting the local copy, which must exist after signing, means the file the wait finds
        // was written again by preview.
        assertTrue(local.delete());
        choose(1, R.id.preview);
        waitFor(() -> local.isFile() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        enterPassword("123456");
        // A wrong password must not start the viewer.
        assertNull(startedActivity(main, PdfViewerActivity.class));
        // The participant id works as the password, matching the PDF password used a few lines
        // below.
        enterPassword("100002");
        Intent preview = startedActivity(main, PdfViewerActivity.class);
        assertEquals(local.getAbsolutePath(), preview.getStringExtra("filename"));
        assertEquals("Privacy notice", preview.getStringExtra("id"));
        Robolectric.buildActivity(PdfViewerActivity.class, preview).setup();
        // Opening without a password throws BadPasswordException, which shows the previewed file
        // is encrypted.
        assertThrows(BadPasswordException.class, () -> new PdfReader(local.getAbsolutePath()));
        assertEquals(1, new PdfReader(local.getAbsolutePath(), "100002".getBytes()).getNumberOfPages());

        choose(1, R.id.print);
        enterPassword("100002");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(PrintJobMonitorService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Printing writes a copy to the temp path that opens without a password and has one page.
        assertEquals(1, new PdfReader(Utils.getTempFilePath(main)).getNumberOfPages());

        // The print password dialog is remembered so the wait below can tell the e-mail result
        // dialog apart from it.
        Dialog printPassword = ShadowDialog.getLatestDialog();
        choose(1, R.id.email);
        // The mail is seen as recorded by the test server, carrying the document's file name.
        waitFor(() -> studyServer.server().state().mails().size() == 1);
        assertEquals("Privacy_notice.pdf", studyServer.server().state().mails().get(0).get("file_name").getAsString());
        // Waits for a different dialog that has a message view, the one reporting where the
        // document was sent.
        waitFor(() -> ShadowDialog.getLatestDialog() != printPassword
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("The document was sent to jamie.lee@example.org.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aDeclinedDocumentStaysPendingAndOpensForSigningAgain() {
        PendingDocumentActivity pending = openPending(0);
        tap(pending, R.id.disagreeBTN);
        // Disagree shows OnDocumentDisagreeDialog, found by its class's canonical name as the tag.
        DialogFragment confirm = (DialogFragment) pending.getSupportFragmentManager()
                .findFragmentByTag(OnDocumentDisagreeDialog.class.getCanonicalName());
        confirm.getDialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(pending::isFinishing);

        reopenThePage();
        // Both documents remain after the reload, so declining removed nothing.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(state(0).startsWith(main.getString(R.string.pending_sign_msg)));
        // A pending row has no visible options icon.
        assertFalse(list.getChildAt(0).findViewById(R.id.imgOptions).isShown());
        // The declined row opens the pending screen again with the document's title.
        assertEquals("Informed consent", openPending(0).getTitle().toString());
    }
}

/*
 * Checks the dashboard's signed-document message. After login and the sync have stored a message,
 * tapping it opens its own screen, whose update button closes that screen and flips the main
 * screen to the documents page. A second participant must find two waiting documents on that page.
 */
package com.teltezo.claimit.presentation.dashboard;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EIcDocumentMessageTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void theDocumentMessageOfTheDashboardLeadsToTheSignedDocuments() {
        MainActivity main = MainPages.open(studyServer, "100002", "study2024");
        SettingsRepository settings = new SettingsRepository(main);
        // The message text is stored in settings by the sync, so the test waits for it to be
        // non-empty before tapping.
        waitFor(() -> !settings.getEICDocumentMessage().isEmpty());
        tap(main, R.id.tvEndTrialMsg);
        Intent message = startedActivity(main, EIcDocumentMessageActivity.class);
        EIcDocumentMessageActivity screen = Robolectric.buildActivity(EIcDocumentMessageActivity.class, message).setup().get();
        assertEquals("You have study documents waiting for your signature.",
                ((TextView) screen.findViewById(R.id.tvMsg)).getText().toString());

        tap(screen, R.id.btnUpdateDoc);
        assertTrue(screen.isFinishing());
        // Child 4 of the main flipper is the page the update button leads to.
        assertEquals(4, ((ViewFlipper) main.findViewById(R.id.viewFlipper)).getDisplayedChild());
    }

    @Test
    public void aParticipantOnHoldFindsTheDocumentsWaitingForTheirSignature() {
        MainActivity main = MainPages.open(studyServer, "100003", "study2024");
        MainPages.openPage(main, R.string.drawer_eic_document);
        RecyclerView list = main.findViewById(R.id.singedDocView).findViewById(R.id.recyclerView);
        // The wait for exactly two rows is this test's only check.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}

/*
 * Books a lab visit directly on the test server's state, then opens the requisition page from the
 * main screen's drawer. It waits for the one booked visit to be listed, taps it and checks the
 * intent that starts the PDF viewer: its title extra, a real file at the given path, and page 1
 * text containing the booking's confirmation id. bookALabVisit builds the JSON a booking request
 * carries, using the access token the login stored in settings, so it must run after logIn.
 */
package com.teltezo.claimit.presentation.requisition;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.sign_ecrf.PdfViewerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RequisitionTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * A lab visit booked for the participant's lab task, as its booking screen does.
     */
    private String bookALabVisit() {
        JsonObject visit = new JsonObject();
        visit.addProperty("site_code", "PSC01");
        // The date is two days ahead, computed in a fixed time zone so the result does not depend
        // on the test machine's zone, and formatted as two-digit day, short English month name and
        // four-digit year.
        visit.addProperty("date", LocalDate.now(ZoneId.of("America/New_York")).plusDays(2)
                .format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        visit.addProperty("time", "09:00");
        JsonObject booking = new JsonObject();
        // The token comes from the settings the login wrote, which is why the booking is made
        // after logIn.
        booking.addProperty("access_token", new SettingsRepository(RuntimeEnvironment.getApplication()).getToken().getAccessToken());
        booking.addProperty("uuid", "100002");
        booking.addProperty("task_id", "111");
        booking.add("appointmentData", visit);
        // The returned confirmation id is what the generated PDF is later searched for.
        return studyServer.server().state().labCreate(booking).getAsJsonObject("appointment").get("confirmationid").getAsString();
    }

    @Test
    public void theRequisitionFormOfABookedLabVisitIsListedAndOpened() throws Exception {
        Intent login = studyServer.logIn("100002", "study2024");
        // The visit is booked before the main screen starts, so it exists when the screen first
        // loads its data.
        String confirmation = bookALabVisit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login).setup().get();
        RecyclerView drawer = main.findViewById(R.id.rvDrawer);
        // The requisition entry only appears in the drawer once data has loaded, so each poll lays
        // the drawer out and looks for its title.
        waitFor(() -> {
            MainPages.layOut(drawer);
            return MainPages.find(drawer, main.getString(R.string.drawer_requisition_form)) != null;
        });
        MainPages.openPage(main, R.string.drawer_requisition_form);
        RecyclerView list = main.findViewById(R.id.requisitionView).findViewById(R.id.recyclerView);
        // The adapter stays null until data arrives, so both conditions are checked before
        // counting the one visit.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        MainPages.layOut(list);

        list.getChildAt(0).performClick();
        // The PDF is made asynchronously; idling inside the poll lets its posted result run until
        // an activity start is recorded.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent form = startedActivity(main, PdfViewerActivity.class);
        String path = form.getStringExtra("filename");
        assertEquals(main.getString(R.string.requisition_form), form.getStringExtra("id"));
        assertTrue(new File(path).isFile());
        // PdfTextExtractor numbers pages from 1.
        assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(path), 1).contains(confirmation));
        // Building the viewer with the captured intent checks that it starts with these extras
        // without throwing.
        Robolectric.buildActivity(PdfViewerActivity.class, form).setup();
    }
}

/*
 * Walks one stool log entry end to end through its screens: the task's list, the time entry, the
 * type selection, the confirmation and then the list again. Robolectric only records started
 * activities, so each step reads the intent the previous screen started and builds the next
 * activity from it with the local open helper. Afterwards the test checks the saved row in the
 * local database, the JSON stored for the chosen type, the recorded time and the task's occurrence
 * count.
 */
package com.teltezo.claimit.presentation.bristolindexlog;

import static com.teltezo.claimit.StudyServerRule.findText;
import static com.teltezo.claimit.StudyServerRule.openTask;
import static com.teltezo.claimit.StudyServerRule.pickTime;
import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.presentation.bristolindexlog.addbristoltype.AddBristolTypeActivity;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListActivity;
import com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype.SelectBristolTypeActivity;

import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class BristolIndexLogTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Fails with the screen's name when the previous step started nothing, so a missing step is
     * reported by name rather than as a later failure.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aBowelMovementLoggedThroughTheFourScreensIsListedWithItsType() throws Exception {
        BristolIndexLogListActivity list = open(BristolIndexLogListActivity.class,
                openTask(studyServer.logIn("100002", "study2024"), "Bristol stool log"));
        tap(list, R.id.btnAddEntry);

        BristolIndexLogActivity time = open(BristolIndexLogActivity.class, startedActivity(list, BristolIndexLogActivity.class));
        tap(time, R.id.btnNext);
        // Next without a chosen time must not move on to the type screen.
        assertNull("no time chosen yet", startedActivity(time, SelectBristolTypeActivity.class));
        tap(time, R.id.tvTime);
        // Midnight, so the stored time equals today's start of day, which the last assertions
        // expect.
        pickTime(0, 0);
        tap(time, R.id.btnNext);

        SelectBristolTypeActivity select = open(SelectBristolTypeActivity.class, startedActivity(time, SelectBristolTypeActivity.class));
        RecyclerView types = select.findViewById(R.id.recyclerView);
        // The list holds seven types; the row's click listener sits on the parent of the title
        // text, so that parent is clicked.
        assertEquals(7, types.getAdapter().getItemCount());
        ((View) findText(types, "Type 4").getParent()).performClick();

        AddBristolTypeActivity confirm = open(AddBristolTypeActivity.class, startedActivity(select, AddBristolTypeActivity.class));
        tap(confirm, R.id.btnSave);
        // The list screen is only opened from the intent the confirmation screen started, after
        // that screen has finished.
        waitFor(confirm::isFinishing);

        BristolIndexLogListActivity listed = open(BristolIndexLogListActivity.class, startedActivity(confirm, BristolIndexLogListActivity.class));
        View root = listed.getWindow().getDecorView();
        waitFor(() -> findText(root, "Type 4") != null);

        List<BristolStoolLog> logs = DatabaseHelper.getStoolIndexLogs();
        assertEquals(1, logs.size());
        // The type is stored as a JSON string with exactly three keys, and its image address is
        // built from the test server's base URL.
        JSONObject type = new JSONObject(logs.get(0).getBristolType());
        assertEquals(3, type.length());
        assertEquals("Type 4", type.getString("title"));
        assertEquals("Like a sausage or snake, smooth and soft", type.getString("description"));
        assertEquals(studyServer.server().url() + "files/bristol-4.png", type.getString("imageURL"));
        // The pattern must match the stored text exactly, including the zone offset after the
        // time.
        assertEquals(LocalDate.now().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH),
                logs.get(0).getBowelMovementDateTime());
        // Saving the entry raises task 116's actual occurrence count to one.
        assertEquals(1, DatabaseHelper.getTask(116).blockingGet().getActualOccurrence());
    }
}

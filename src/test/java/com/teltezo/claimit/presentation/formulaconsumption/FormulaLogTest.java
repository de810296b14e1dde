/*
 * Covers the formula feeding log for task 118: adding a feed from the task's list screen, refusing
 * one without a provided quantity, and reading an uploaded feed back after the local rows are
 * cleared. logFeed does the shared steps: it logs in, opens the list, fills FormulaLogActivity and
 * saves. Depending on the quantity, it waits for the new row or checks that the form stays open.
 * stored then reads the database for a feed by name and fails if that name appears twice. logFeed
 * also sets the main field, which the sync test reuses to relaunch the dashboard, so logFeed must
 * run first in any test that uses it.
 */
package com.teltezo.claimit.presentation.formulaconsumption;

import static com.teltezo.claimit.StudyServerRule.findText;
import static com.teltezo.claimit.StudyServerRule.openTask;
import static com.teltezo.claimit.StudyServerRule.pickTime;
import static com.teltezo.claimit.StudyServerRule.runJobs;
import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class FormulaLogTest {

    /** The seed's formula_consumption_log task; participant 100002 logged "Formula A" for it before. */
    private static final long TASK = 118;

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Set by logFeed and reused by anUploadedFeedIsReadBackByTheNextSync to start MainActivity
     * again; it is null until logFeed runs.
     */
    private Intent main;

    /** Opens the task's list from the timeline and logs a feed of Formula B with this quantity given. */
    private void logFeed(String quantity) {
        main = studyServer.logIn("100002", "study2024");
        ActivityController<FormulaLogListActivity> list = Robolectric.buildActivity(FormulaLogListActivity.class,
                openTask(main, "Formula feeding log")).setup();
        View root = list.get().getWindow().getDecorView();
        // The earlier "Formula A" feed shows the list has loaded before the add button is tapped.
        waitFor(() -> findText(root, "Formula A") != null);
        tap(list.get(), R.id.btnAddEntry);
        // startedActivity returns the FormulaLogActivity intent the add button started, which is
        // then built into a live form.
        FormulaLogActivity form = Robolectric.buildActivity(FormulaLogActivity.class,
                startedActivity(list.get(), FormulaLogActivity.class)).setup().get();
        type(form, R.id.etFormulaName, "Formula B");
        type(form, R.id.etProvidedQuantity, quantity);
        type(form, R.id.etLeftQuantity, "15");
        tap(form, R.id.tvStartTime);
        // Start and end are picked as 08:00 and 08:25; stored feeds keep them in that "HH:mm"
        // form.
        pickTime(8, 0);
        tap(form, R.id.tvEndTime);
        pickTime(8, 25);
        type(form, R.id.etInitials, "AM");
        tap(form, R.id.btnSave);
        // A non-empty quantity must save and close the form; an empty one must leave the form open
        // with formula_fields_required shown.
        if (!quantity.isEmpty()) {
            waitFor(form::isFinishing);
            // Pausing and resuming the list screen makes it reload, so the new "Formula B" row can
            // appear.
            list.pause().resume();
            waitFor(() -> findText(root, "Formula B") != null);
        } else {
            assertFalse(form.isFinishing());
            assertNotNull(findText(form.getWindow().getDecorView(), form.getString(R.string.formula_fields_required)));
        }
    }

    /**
     * Returns the single feed with this name for TASK, or null when there is none; a second match
     * fails the test at once.
     */
    private static FormulaConsumptionModel stored(String name) {
        FormulaConsumptionModel found = null;
        for (FormulaConsumptionModel feed : DatabaseHelper.getConsumptionList(TASK)) {
            if (name.equals(feed.getFormulaName())) {
                assertEquals("one row per feed", null, found);
                found = feed;
            }
        }
        return found;
    }

    @Test
    public void aFeedLoggedFromTheTaskIsStoredAndListed() {
        logFeed("90");
        FormulaConsumptionModel feed = stored("Formula B");
        // Quantities are stored as the typed strings, and the left quantity "15" comes from
        // logFeed.
        assertEquals("90", feed.getProvidedQuantity());
        assertEquals("15", feed.getLeftQuantity());
        assertEquals("08:00", feed.getStartTime());
        assertEquals("08:25", feed.getEndTime());
        assertEquals("AM", feed.getInitials());
    }

    @Test
    public void aFeedWithoutItsQuantityIsRefused() {
        logFeed("");
        assertEquals(null, stored("Formula B"));
    }

    @Test
    public void anUploadedFeedIsReadBackByTheNextSync() {
        logFeed("90");
        FormulaConsumptionModel feed = stored("Formula B");
        // The sync service is enqueued directly, and runJobs runs it so the feed reaches the
        // server.
        SyncAPIService.enqueueWork(RuntimeEnvironment.getApplication(), new Intent());
        runJobs();
        // A fresh install: no local row, and the next sync reads every task back from the server.
        RXSQLite.rx(SQLite.delete(FormulaConsumptionModel.class)).query().blockingGet();
        new SettingsRepository(RuntimeEnvironment.getApplication()).setSyncVersion(0);

        // A fresh dashboard with sync version 0 loads the server's state again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = again.getWindow().getDecorView();
        String retry = again.getString(R.string.retry_api);
        // Waiting for either the row or the retry_api text ends the wait when the sync fails, and
        // the next assertion then reports that case.
        waitFor(() -> stored("Formula B") != null || findText(root, retry) != null);
        FormulaConsumptionModel read = stored("Formula B");
        assertNotNull("the sync failed before the feed was read back", read);
        assertEquals(feed.getDate(), read.getDate());
        // Timestamps are compared in whole seconds; date, autoId and day must match exactly.
        assertEquals(feed.getTimestamp().getMillis() / 1000, read.getTimestamp().getMillis() / 1000);
        assertEquals(feed.getAutoId(), read.getAutoId());
        assertEquals(feed.getDay(), read.getDay());
        assertEquals("90", read.getProvidedQuantity());
        assertEquals("08:25", read.getEndTime());
    }
}

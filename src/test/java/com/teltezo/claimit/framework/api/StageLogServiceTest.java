/*
 * Checks that StageLogService sends the stage logs queued in settings to the study server and
 * empties the queue, and that the queue is kept when the server can't be reached. The test logs
 * in, clears the queue, completes task 102 and queues its completion log through DatabaseHelper.
 * It then calls onHandleWork directly on a service built by Robolectric and reads what the server
 * received.
 */
package com.teltezo.claimit.framework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StageLogServiceTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void queuedLogsAreSentAndTheQueueEmptiedOrKeptWhileTheServerIsAway() {
        studyServer.logIn("100002", "study2024");
        ISettingsRepository settings = new SettingsRepository(RuntimeEnvironment.getApplication());
        // Starts from an empty queue, so the single log counted later is the one queued here.
        settings.saveStageLogRequest(new ArrayList<>());
        DatabaseHelper.updateTask(102, null);
        DatabaseHelper.storeTaskCompletionLog(102, null, settings);

        // onHandleWork is called directly and synchronously, so the server's received logs can be
        // read right after it returns.
        Robolectric.buildService(StageLogService.class).create().get().onHandleWork(new Intent());
        List<JsonObject> sent = studyServer.server().state().stageLogs();
        assertEquals(1, sent.size());
        assertEquals(102, sent.get(0).get("taskID").getAsLong());
        assertTrue(settings.getStageLogRequest().isEmpty());

        // A second log is queued and the server stopped before the next run, so the send fails and
        // that one log must stay in the queue.
        DatabaseHelper.storeTaskCompletionLog(102, null, settings);
        studyServer.server().stop();
        Robolectric.buildService(StageLogService.class).create().get().onHandleWork(new Intent());
        assertEquals(1, settings.getStageLogRequest().size());
    }
}

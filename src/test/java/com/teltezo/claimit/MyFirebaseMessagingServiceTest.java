/*
 * Logs participant 100002 in against the server that StudyServerRule starts and waits for the
 * first sync's data. Then it checks that a task-type data push makes the app sync again, and that
 * a token given to onNewToken is what the server stores at the next login.
 */
package com.teltezo.claimit;

import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.RemoteMessage;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.stubs.server.StudyState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void aStudyDataPushResyncsTheDashboardAndANewTokenGoesWithTheNextLogin() throws Exception {
        Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100002", "study2024")).setup();
        StudyState server = studyServer.server().state();
        // Task 115 in the database shows the first sync has stored its data; the pause lets work
        // still under way settle before the baseline count.
        waitFor(() -> DatabaseHelper.getTask(115).blockingGet() != null);
        Thread.sleep(1000);
        int syncs = server.syncs("100002");

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("claimit@host").addData("type", "task").build());
        waitFor(() -> server.syncs("100002") > syncs);

        service.onNewToken("fcm-token-2");
        studyServer.logIn("100002", "study2024");
        assertEquals("fcm-token-2", server.deviceToken("100002"));
    }
}

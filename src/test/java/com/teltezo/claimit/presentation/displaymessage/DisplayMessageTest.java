package com.teltezo.claimit.presentation.displaymessage;

import static com.teltezo.claimit.StudyServerRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.TaskRows;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayMessageTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    @Test
    public void theMessageIsFilledInAndItsButtonCompletesTheTask() {
        DisplayMessageActivity activity = Robolectric.buildActivity(DisplayMessageActivity.class,
                TaskRows.openTask(studyServer.logIn("100002", "study2024"), "Welcome", DisplayMessageActivity.class)).setup().get();
        assertEquals("Welcome to the study, Jamie!", ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString().trim());

        tap(activity, R.id.btnComplete);
        assertTrue(DatabaseHelper.getStageTask(102L).blockingGet().isCompleted());
        assertTrue(new SettingsRepository(App.getAppContext()).isNeedToSync());
        assertTrue(activity.isFinishing());
    }
}

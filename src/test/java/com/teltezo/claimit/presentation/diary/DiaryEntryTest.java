/*
 * Fills the daily diary form from its task and submits it. An end time before the start time must
 * show the invalid-time message and store nothing. After the start is corrected, one diary for
 * today is stored with every field, listed on screen, and task 107 is marked completed.
 */
package com.teltezo.claimit.presentation.diary;

import static com.teltezo.claimit.StudyServerRule.findText;
import static com.teltezo.claimit.StudyServerRule.openTask;
import static com.teltezo.claimit.StudyServerRule.pickTime;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Diary;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class DiaryEntryTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Reads every diary stored for today's date.
     */
    private static List<Diary> today() {
        return DatabaseHelper.getDiaries(LocalDate.now()).queryList().blockingGet();
    }

    @Test
    public void aDiaryEntryIsStoredForTheDayAndListed() {
        DiaryEntryActivity activity = Robolectric.buildActivity(DiaryEntryActivity.class,
                openTask(studyServer.logIn("100002", "study2024"), "Daily diary")).setup().get();
        type(activity, R.id.etText, "Walked to work");
        type(activity, R.id.etIssue, "Mild cramps");
        type(activity, R.id.etAnswerOne, "Well");
        type(activity, R.id.etAnswerTwo, "Nothing");
        tap(activity, R.id.tvStartTime);
        pickTime(9, 0);
        tap(activity, R.id.tvEndTime);
        // 08:30 is before the 09:00 start just picked, so the submit below must be refused.
        pickTime(8, 30);
        tap(activity, R.id.btnSubmit);
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.diary_invalid_time)));
        assertTrue("an end before the start is refused", today().isEmpty());

        tap(activity, R.id.tvStartTime);
        // Only the start changes; the end stays at 08:30, giving 08:00 to 08:30.
        pickTime(8, 0);
        tap(activity, R.id.btnSubmit);

        List<Diary> diaries = today();
        assertEquals(1, diaries.size());
        Diary diary = diaries.get(0);
        assertEquals("Walked to work", diary.getText());
        // Times are stored as zero-padded "HH:mm", so 8:00 is kept as "08:00".
        assertEquals("08:00", diary.getStartTime());
        assertEquals("08:30", diary.getEndTime());
        assertEquals("Mild cramps", diary.getIssue());
        assertEquals("Well", diary.getAnswerOne());
        assertEquals("Nothing", diary.getAnswerTwo());
        assertNotNull(findText(activity.getWindow().getDecorView(), "Walked to work"));
        assertTrue(DatabaseHelper.getStageTask(107L).blockingGet().isCompleted());
    }
}

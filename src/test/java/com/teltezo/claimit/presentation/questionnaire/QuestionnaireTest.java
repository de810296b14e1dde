/*
 * Three Robolectric tests of the questionnaire screen. The first opens a task from the task list
 * and answers four questions: a required choice, a date, a number and free text. It checks the
 * finish page and its popup, the stored JSON answers, the tag saved from the number and the task's
 * completion, then runs the sync service's work through reflection and sees the server's data
 * version rise. The second completes the end-of-period questionnaire from the dashboard and waits
 * for the next stage's row after queued jobs run. The third inserts its own five-question task to
 * test a conditional follow-up, e-mail confirmation and drop-down checks; answer() reaches each
 * question's input view through its RecyclerView holder.
 */
package com.teltezo.claimit.presentation.questionnaire;

import static com.teltezo.claimit.StudyServerRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.TaskRows;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.questionnaire.views.QuestionView;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * The answer view of the question on the page shown.
     */
    private static View answer(QuestionnaireActivity activity, int position) {
        RecyclerView questions = activity.findViewById(R.id.questionsRV);
        // Each item view is a QuestionView whose child at index 2 holds the answer widget;
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // position must be the question on screen.
        return ((QuestionView) questions.findViewHolderForAdapterPosition(position).itemView).getChildAt(2);
    }

    private static String text(QuestionnaireActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static void next(QuestionnaireActivity activity) {
        tap(activity, R.id.nextQuestionBTN);
    }

    @Test
    public void answersAreSavedTheTaskCompletedAndUploaded() throws Exception {
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class,
                TaskRows.openTask(studyServer.logIn("100002", "study2024"), "Health questionnaire", QuestionnaireActivity.class))
                .setup().get();
        ViewFlipper flipper = activity.findViewById(R.id.flipper);
        // Page 0 of the flipper is the intro page with its Start button.
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals("Start", text(activity, R.id.btnOK));
        tap(activity, R.id.btnOK);

        // the required choice left empty keeps the participant on it
        assertEquals("Question 1 of 4", text(activity, R.id.questionNumberTV));
        // The next button shows as disabled while the required choice is empty, yet tapping it
        // still produces the selection error and keeps the participant on question 1.
        assertFalse(activity.findViewById(R.id.nextQuestionBTN).isEnabled());
        next(activity);
        assertEquals(activity.getString(R.string.selection_error), text(activity, R.id.snackbar_text));
        assertEquals("Question 1 of 4", text(activity, R.id.questionNumberTV));

        ((ViewGroup) answer(activity, 0)).getChildAt(2).performClick();
        // The option just clicked is child 2 of the choice group, the answer stored as "Poor"
        // below.
        next(activity);
        answer(activity, 1).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 4 is May and the answer is stored with
        // month 05.
        picker.updateDate(2024, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(activity);
        ((TextView) answer(activity, 2)).setText("72");
        // The "72" typed just before is also saved as the "weight" dynamic tag checked below.
        next(activity);
        ((TextView) answer(activity, 3)).setText("Tired since Monday");
        next(activity);

        // the finish page, with the popup that the answer "Poor" calls for
        assertEquals(2, flipper.getDisplayedChild());
        assertEquals("Thank you for your answers.", text(activity, R.id.tvFinishMessage));
        assertEquals("Please contact the study team if you feel unwell.",
                String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        tap(activity, R.id.finishBTN);
        // The answers are kept as one JSON array string, one object per question in order, each
        // with an "answer" field.
        JSONArray responses = new JSONArray(DatabaseHelper.getQuestionnaire(103).getResponses());
        assertEquals(4, responses.length());
        assertEquals("Poor|2024-05-01|72|Tired since Monday", responses.getJSONObject(0).getString("answer") + "|"
                + responses.getJSONObject(1).getString("answer") + "|" + responses.getJSONObject(2).getString("answer")
                + "|" + responses.getJSONObject(3).getString("answer"));
        assertEquals("72", DatabaseHelper.getDynamicTags("weight").getValue());
        assertTrue(DatabaseHelper.getStageTask(103L).blockingGet().isCompleted());

        // the upload it started sends the answers, then the screen closes
        int version = studyServer.server().state().dataVersion("100002");
        JobIntentService sync = Robolectric.buildService(SyncAPIService.class).create().get();
        // onHandleWork is protected in JobIntentService, so it is looked up by reflection and made
        // accessible to run the sync on the test thread instead of through the job scheduler.
        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(sync, new Intent(App.getAppContext(), SyncAPIService.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(studyServer.server().state().dataVersion("100002") > version);
        // The screen is expected to be closing once the upload's results have been run on the main
        // looper.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStageCompletionTaskBringsTheNextStageWithoutLoggingOut() {
        MainActivity main = MainPages.open(studyServer, "100002", "study2024");
        RecyclerView timeline = main.findViewById(R.id.timelineView);
        // The timeline fills asynchronously; row() lays the list out on each poll so newly bound
        // rows are found.
        StudyServerRule.waitFor(() -> row(timeline, "End of study period questionnaire") != null);
        row(timeline, "End of study period questionnaire").performClick();
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class,
                StudyServerRule.startedActivity(main, QuestionnaireActivity.class)).setup().get();
        ((ViewGroup) answer(activity, 0)).getChildAt(0).performClick();
        // The first choice is picked for the only question; next leads to the finish page.
        next(activity);
        tap(activity, R.id.finishBTN);

        // the upload moves the participant on; the dashboard loads the next stage by itself
        StudyServerRule.runJobs();
        // After the queued jobs have run, the next stage's row has to appear on the same dashboard
        // without another login.
        StudyServerRule.waitFor(() -> row(timeline, "Follow-up questionnaire") != null);
    }

    /**
     * The tappable timeline row with that title, or null.
     */
    private static View row(RecyclerView timeline, String title) {
        // Laying the list out first makes sure find() sees its current children.
        MainPages.layOut(timeline);
        View row = MainPages.find(timeline, title);
        // The matched title may be an inner TextView; climbing parents up to the first view with a
        // click listener yields the row to click, or null when no title matched.
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void followUpsComeAndGoWithTheAnswerAndAnswersMeetTheirRules() {
        // The task is built and inserted directly so the test decides every question definition.
        StageTask task = new StageTask();
        task.setStageID(1);
        task.setTaskID(900);
        task.setTaskType(StageTask.TaskType.daily_questionnaire);
        task.setTaskTitle("Check-in");
        task.setSTATUS(Task.STATUS.CURRENT);
        task.setTaskDetails("{}");
        // Question 1 is a required list whose answer "Poor" brings in question 2, which is marked
        // conditional; 3 and 4 are e-mail fields and 5 a drop-down of two choices, so the count
        // shown is 5 with the follow-up and 4 without it.
        task.setTaskFields("["
                + "{\"id\":\"1\",\"question\":\"How do you feel?\",\"type\":\"list\",\"required\":true,"
                + "\"conditionalValue\":\"Poor\",\"choices\":[{\"label\":\"Good\"},{\"label\":\"Poor\"}],"
                + "\"conditions\":[{\"conditionalId\":\"2\",\"conditionalType\":\"question\"}]},"
                + "{\"id\":\"2\",\"question\":\"What is wrong?\",\"type\":\"textfield\",\"isConditional\":true},"
                + "{\"id\":\"3\",\"question\":\"E-mail\",\"type\":\"email\"},"
                + "{\"id\":\"4\",\"question\":\"E-mail again\",\"type\":\"email\"},"
                + "{\"id\":\"5\",\"question\":\"Where?\",\"type\":\"drop_down\",\"choices\":[{\"label\":\"Home\"},{\"label\":\"Work\"}]}]");
        // The row must exist before the activity is built, since the screen looks up task 900
        // during setup.
        task.insert().blockingGet();
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class,
                QuestionnaireActivity.getCallingIntent(App.getAppContext(), 900, null)).setup().get();

        // "Poor" brings its follow-up in; changing the answer takes it out again
        ((ViewGroup) answer(activity, 0)).getChildAt(1).performClick();
        next(activity);
        // Choosing "Poor" (child 1) added the follow-up, so the count is 5.
        assertEquals("Question 2 of 5", text(activity, R.id.questionNumberTV));
        tap(activity, R.id.previousQuestionBTN);
        ((ViewGroup) answer(activity, 0)).getChildAt(0).performClick();
        next(activity);
        // Going back and choosing "Good" (child 0) removes the follow-up, so the count drops to 4
        // and the e-mail question moves to position 1.
        assertEquals("Question 2 of 4", text(activity, R.id.questionNumberTV));

        // a second e-mail confirms the first; a drop-down answer must be one of its choices
        ((TextView) answer(activity, 1)).setText("jamie@example.org");
        next(activity);
        ((TextView) answer(activity, 2)).setText("jamie@example.com");
        // A second e-mail with a different domain is refused with the confirm-email error.
        next(activity);
        assertEquals(activity.getString(R.string.error_confirm_wrong_email), text(activity, R.id.snackbar_text));
        ((TextView) answer(activity, 2)).setText("Jamie@example.org");
        // The same address with only a capital first letter is accepted, since the test then moves
        // on to the last question.
        next(activity);
        ((TextView) answer(activity, 3)).setText("School");
        // "School" is not one of the drop-down's choices, so it is refused and the screen stays on
        // question 4 of 4.
        next(activity);
        assertEquals(activity.getString(R.string.user_input_valid_drop_down), text(activity, R.id.snackbar_text));
        assertEquals("Question 4 of 4", text(activity, R.id.questionNumberTV));
    }
}

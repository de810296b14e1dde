/*
 * Checks that the help options list the two help desks and open a chat for the chosen one. This
 * happens both from the dashboard's help menu, which shows HelpBottomSheetDialog, and from
 * HelpActivity. choose lays out the list, clicks the row holding the title and reads the
 * HelpDeskModel from the ChatActivity intent. Each entry point is then checked against the
 * expected desk id.
 */
package com.teltezo.claimit.presentation.help;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Taps the channel of that title in the list and answers the chat it opened.
     */
    private static HelpDeskModel choose(Activity activity, RecyclerView list, String title) {
        // layOut gives the list its children, so find can locate the title view before its parent
        // row is clicked.
        MainPages.layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        ((View) MainPages.find(list, title).getParent()).performClick();
        // Idling the main looper runs the work the click posted, including starting ChatActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = startedActivity(activity, ChatActivity.class);
        // The chosen desk travels as a parcelable under the "bundle" extra.
        return chat.getParcelableExtra("bundle");
    }

    @Test
    public void theHelpMenuAndTheHelpScreenListTheHelpDesksAndOpenTheChosenChat() {
        MainActivity main = MainPages.open(studyServer, "100002", "study2024");
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.action_help).isVisible());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by the tag equal to its class's canonical name.
        HelpBottomSheetDialog sheet = (HelpBottomSheetDialog) main.getSupportFragmentManager()
                .findFragmentByTag(HelpBottomSheetDialog.class.getCanonicalName());
        // "IT help desk" carries id 2 and, further down, "Study coordinator" carries id 1, so each
        // path opens the row that was tapped.
        assertEquals(2, choose(main, sheet.getView().findViewById(R.id.recyclerView), "IT help desk").getHelpDeskID());

        // HelpActivity is built with no intent and relies on the login done through MainPages.open
        // above.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(1, choose(help, help.findViewById(R.id.recyclerView), "Study coordinator").getHelpDeskID());
    }
}

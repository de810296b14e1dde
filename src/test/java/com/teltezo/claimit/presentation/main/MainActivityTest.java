/*
 * Robolectric tests of the main screen, run against the stub study server that StudyServerRule
 * provides. Each test logs participant 100001 in, opens MainActivity with the intent the login
 * returns, and waits until the timeline has items before it checks anything. One test checks the
 * drawer header, the unread badge on the study team row, and that drawer rows switch the
 * ViewFlipper page and the toolbar title. The other checks that logging out finishes the screen,
 * starts LoginActivity, clears the stored login and makes the server refuse the old token.
 */
package com.teltezo.claimit.presentation.main;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.login.LoginActivity;
import com.teltezo.claimit.stubs.server.StudyState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every test runs at a fixed 411x891dp screen, so which drawer and timeline rows get laid out as
 * children does not depend on the default device size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {

    /**
     * JUnit creates a new test instance, and so a new StudyServerRule, for each test method.
     */
    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Builds MainActivity through create, start and resume with the login intent. A non-empty
     * timeline is taken as the sign that the first sync has landed, so this participant's server
     * data must give at least one timeline item.
     */
    private MainActivity openSynced() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, studyServer.logIn("100001", "secret1")).setup().get();
        RecyclerView timeline = main.findViewById(R.id.timelineView);
        // The null check must come first, because the adapter is unset until the data arrives and
        // getItemCount on it would throw.
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() > 0);
        // Runs the UI work posted when the data arrived, such as the drawer counts, before the
        // caller asserts on the views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The drawer row showing that name.
     */
    private static View drawerItem(MainActivity main, String name) {
        RecyclerView items = main.findViewById(R.id.rvDrawer);
        // Only the rows currently laid out as children are searched, so a row scrolled out of view
        // is not found and the lookup fails with the AssertionError below.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = items.getChildAt(i).findViewById(R.id.drawerItemName);
            // Each row must hold a drawerItemName view, or findViewById returns null and getText
            // throws. contentEquals compares the name with the CharSequence without converting it
            // to a String first.
            if (name.contentEquals(text.getText())) {
                return items.getChildAt(i);
            }
        }
        // An AssertionError makes JUnit report a test failure rather than an error.
        throw new AssertionError("no drawer item " + name);
    }

    @Test
    public void theDrawerShowsTheParticipantWithUnreadChatsAndSwitchesPages() {
        MainActivity main = openSynced();
        // The expected texts come from the same format resources the screen uses, with the
        // participant's name and id as arguments, so a change of wording in the resources does not
        // break the test.
        assertEquals(main.getString(R.string.welcome, "A MORGAN"), text(main, R.id.tvName));
        assertEquals(main.getString(R.string.participant_id, "100001"), text(main, R.id.tvParticipantID));
        // The badge on the study team row reads 1, the number of unread chats this participant has
        // on the stub server.
        assertEquals("1", String.valueOf(((TextView) drawerItem(main, main.getString(R.string.drawer_study_team))
                .findViewById(R.id.txtDrawerNotifCount)).getText()));
        ViewFlipper pages = main.findViewById(R.id.viewFlipper);
        Toolbar toolbar = main.findViewById(R.id.toolbar);

        // The pending tasks page is flipper child 1 and the dashboard is child 0. The looper is
        // idled after each click so that posted page changes run before the assertions.
        drawerItem(main, main.getString(R.string.drawer_pending_tasks)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getDisplayedChild());
        assertEquals(main.getString(R.string.pending_tasks), String.valueOf(toolbar.getTitle()));

        drawerItem(main, main.getString(R.string.drawer_dashboard)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getDisplayedChild());
    }

    @Test
    public void logOutEndsTheSessionClearsTheLoginAndReturnsToTheLauncher() {
        MainActivity main = openSynced();
        // A fresh SettingsRepository on the application context reads the login state the app
        // itself stored.
        SettingsRepository repository = new SettingsRepository(RuntimeEnvironment.getApplication());
        // The token is captured before logging out, because afterwards the repository no longer
        // reports a login and the token is needed to probe the server.
        String token = repository.getToken().getAccessToken();

        tap(main, R.id.btnLogOut);
        // The log-out path ends in finish(), and the test waits for that instead of checking
        // straight after the tap.
        waitFor(main::isFinishing);
        assertNotNull(startedActivity(main, LoginActivity.class));
        assertFalse(repository.isLoggedIn());
        // A sync with the old token must throw Refusal, which shows that the session ended on the
        // server and not only in local storage.
        assertThrows(StudyState.Refusal.class, () -> studyServer.server().state().sync(token, "0", ""));
    }

    /**
     * String.valueOf turns the view's CharSequence, which may be styled text, into a plain String
     * so assertEquals can compare it.
     */
    private static String text(MainActivity main, int id) {
        return String.valueOf(((TextView) main.findViewById(id)).getText());
    }
}

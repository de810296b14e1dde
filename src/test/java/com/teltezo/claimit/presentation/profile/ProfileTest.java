/*
 * Exercises the profile page of the main screen, where page 0 of its ViewFlipper shows the
 * participant and page 1 holds the password form. The first test checks the shown name,
 * participant id and study, changes the password, follows the help link into the chat and then
 * logs in with the new password. The second test hits each check in turn: a password too short and
 * a mismatched confirmation, both caught on the device, then a wrong current password that only
 * the server rejects. It ends by cancelling back to page 0.
 */
package com.teltezo.claimit.presentation.profile;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltezo.claimit.MainPages;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Reads a TextView under any root, so both the profile view and the window's decor view can be
     * searched.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheParticipantAndChangesThePasswordForTheNextLogin() {
        MainActivity main = MainPages.open(studyServer, "100002", "study2024");
        MainPages.openPage(main, R.string.drawer_profile);
        View profile = main.findViewById(R.id.profileView);
        assertEquals("J LEE", text(profile, R.id.tvUserName));
        assertEquals(main.getString(R.string.profile_participant_id, "100002"), text(profile, R.id.tvParticipateId));
        assertEquals(main.getString(R.string.trial, "Gut Health Study"), text(profile, R.id.tvTrialName));

        // The change-password button flips the profile to the form on page 1.
        tap(main, R.id.btnChangePassword);
        ViewFlipper flipper = profile.findViewById(R.id.viewFlipper);
        assertEquals(1, flipper.getDisplayedChild());
        type(main, R.id.etCurrentPassword, "study2024");
        type(main, R.id.etNewPassword, "newpass77");
        type(main, R.id.etConfirmPassword, "newpass77");
        tap(main, R.id.btnSave);
        // A successful save returns to page 0 only after the server replies, hence the wait rather
        // than an assertion.
        waitFor(() -> flipper.getDisplayedChild() == 0);

        tap(main, R.id.tvNeedHelp);
        // The chat screen gets its settings as a parcelable HelpDeskModel under the key "bundle".
        HelpDeskModel chat = startedActivity(main, ChatActivity.class).getParcelableExtra("bundle");
        assertEquals("Study coordinator", chat.getChatTitle());
        // A fresh login with the new password shows that the server stored the change.
        assertNotNull(studyServer.logIn("100002", "newpass77"));
    }

    @Test
    public void aPasswordChangeIsCheckedHereAndByTheServer() {
        MainActivity main = MainPages.open(studyServer, "100002", "study2024");
        MainPages.openPage(main, R.string.drawer_profile);
        tap(main, R.id.btnChangePassword);
        ViewFlipper flipper = main.findViewById(R.id.profileView).findViewById(R.id.viewFlipper);

        type(main, R.id.etCurrentPassword, "study2024");
        // "abc" is refused for its length before any request; the error sits on the new-password
        // field, not in a snackbar.
        type(main, R.id.etNewPassword, "abc");
        type(main, R.id.etConfirmPassword, "abc");
        tap(main, R.id.btnSave);
        assertEquals(main.getString(R.string.error_password_length),
                String.valueOf(((EditText) main.findViewById(R.id.etNewPassword)).getError()));

        type(main, R.id.etNewPassword, "newpass77");
        // A confirmation that differs is also caught on the device and flagged on the confirm
        // field.
        type(main, R.id.etConfirmPassword, "newpass78");
        tap(main, R.id.btnSave);
        assertEquals(main.getString(R.string.password_not_match),
                String.valueOf(((EditText) main.findViewById(R.id.etConfirmPassword)).getError()));

        // The confirm field is set back to match because it still holds newpass78, leaving the
        // wrong current password as the only error, which only the server can detect.
        type(main, R.id.etCurrentPassword, "wrongpass");
        type(main, R.id.etConfirmPassword, "newpass77");
        tap(main, R.id.btnSave);
        // Waiting for the save button to be enabled together with a snackbar avoids reading the
        // text before the server's reply arrives.
        waitFor(() -> main.findViewById(R.id.btnSave).isEnabled()
                && main.findViewById(R.id.snackbar_text) != null);
        assertEquals("The current password is not correct.", text(main.getWindow().getDecorView(), R.id.snackbar_text));
        // The failed save leaves the form open on page 1.
        assertEquals(1, flipper.getDisplayedChild());

        tap(main, R.id.btnCancel);
        assertEquals(0, flipper.getDisplayedChild());
    }
}

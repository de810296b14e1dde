/*
 * Tests the chat screen against the study server from StudyServerRule: loading the history,
 * sending and deleting a message, attaching a file through a fake system picker, previewing and
 * downloading it, refreshing on a push message, and the screening chat opened for a task. Most
 * tests start from openStudyTeamChat, which logs in, opens the chat as the help links do and waits
 * for the two messages already there. The helpers count, item and text read the RecyclerView,
 * while serverMessages reads the same conversation from the server's state, so each action is
 * checked on both sides.
 */
package com.teltezo.claimit.presentation.chatbot;

import static com.teltezo.claimit.StudyServerRule.startedActivity;
import static com.teltezo.claimit.StudyServerRule.tap;
import static com.teltezo.claimit.StudyServerRule.type;
import static com.teltezo.claimit.StudyServerRule.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltezo.claimit.MyFirebaseMessagingService;
import com.teltezo.claimit.R;
import com.teltezo.claimit.StudyServerRule;
import com.teltezo.claimit.WebActivity;
import com.teltezo.claimit.framework.notifications.DownloadFileService;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * PNG bytes used as the attachment; the download test compares the saved file to them byte for
     * byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs 100002 in and opens the chat with the study team as the help links do. */
    private ChatActivity openStudyTeamChat() {
        studyServer.logIn("100002", "study2024");
        // A plain activity serves as the caller, so the intent that App.openChatActivity starts
        // can be read back from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        App.openChatActivity(caller);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, startedActivity(caller, ChatActivity.class))
                .setup().get();
        // The server holds two messages in this chat, and waiting for both means that index 2 in
        // the tests is always a newly added message.
        waitFor(() -> count(chat) == 2);
        return chat;
    }

    private static int count(ChatActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View item(ChatActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Scrolling and then idling makes the RecyclerView bind the row, since
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String accessToken() {
        return new SettingsRepository(app).getToken().getAccessToken();
    }

    /**
     * The type argument selects the chat channel: "1" is the channel openStudyTeamChat shows and
     * "3" is the screening chat in the last test.
     */
    private JsonArray serverMessages(String type) {
        return studyServer.server().state().chatMessages(accessToken(), type, null).getAsJsonArray("data");
    }

    /** The system file picker's side: its files' types. */
    public static class Picker extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The picker URI carries its MIME type in the query, so the chat screen sees exactly
            // the type the test chose.
            return uri.getQueryParameter("type");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries return nothing; the file bytes come from the input stream that pick
            // registers for the URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks a file as the system picker would hand it back. */
    private void pick(ChatActivity chat, String type, byte[] bytes) {
        // The attachment tap must have asked for a result with ACTION_GET_CONTENT, and that
        // request is answered below.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // Registers Picker under the picker authority, so the content resolver can answer getType
        // for the URI.
        Robolectric.setupContentProvider(Picker.class, "picker");
        Uri uri = Uri.parse("content://picker/" + bytes.length + "?type=" + type);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // Handing the URI back as the picker's result starts the screen's attachment handling.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHelpDeskChatLoadsSendsAndDeletesMessages() {
        ChatActivity chat = openStudyTeamChat();
        assertEquals("Study coordinator", text(chat.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Your study coordinator", text(item(chat, 0), R.id.tvName));
        assertEquals("Hi Jamie, how are you getting on with the study?", text(item(chat, 0), R.id.tvMsg));

        type(chat, R.id.etChat, "See you on Monday");
        tap(chat, R.id.imgSend);
        waitFor(() -> count(chat) == 3);
        assertEquals("See you on Monday", text(item(chat, 2), R.id.tvMsg));
        // Sending also clears the input field.
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.etChat));
        JsonObject sent = serverMessages("1").get(2).getAsJsonObject();
        assertEquals("See you on Monday", sent.get("message").getAsString());

        // Deleting keeps the row but replaces its text with the deleted-message string, and the
        // server marks the message with deletedAt rather than dropping it.
        item(chat, 2).findViewById(R.id.removeLL).performClick();
        waitFor(() -> chat.getString(R.string.deleted_msg).equals(text(item(chat, 2), R.id.tvMsg)));
        assertEquals(3, count(chat));
        assertTrue(serverMessages("1").get(2).getAsJsonObject().has("deletedAt"));
    }

    @Test
    public void anAttachedImageIsUploadedSentPreviewedAndDownloaded() throws Exception {
        ChatActivity chat = openStudyTeamChat();
        // Storage permissions are granted first, so attaching and downloading do not stop at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(chat, R.id.imgAttachment);
        pick(chat, "image/png", PNG);
        waitFor(() -> count(chat) == 3);

        String url = serverMessages("1").get(2).getAsJsonObject().get("attachment").getAsString();
        String fileName = text(item(chat, 2), R.id.tvFileName);
        // The uploaded file sits under the server's files path, and its URL ends with the file
        // name that the row shows.
        assertTrue(url, url.startsWith(studyServer.server().url() + "files/") && url.endsWith("/" + fileName));

        // Tapping the attachment opens the web preview, with the URL as an extra and the file name
        // as the toolbar title.
        item(chat, 2).findViewById(R.id.attachmentLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebActivity preview = Robolectric.buildActivity(WebActivity.class, startedActivity(chat, WebActivity.class))
                .setup().get();
        assertEquals(url, preview.getIntent().getStringExtra("url"));
        assertEquals(fileName, ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());

        item(chat, 2).findViewById(R.id.downloadLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download tap starts DownloadFileService, which is built and run here, so the file
        // ends up in the public Downloads folder and a toast confirms it.
        Intent download = shadowOf(chat).getNextStartedService();
        assertEquals(DownloadFileService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadFileService.class, download).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        assertArrayEquals(PNG, Files.readAllBytes(saved.toPath()));
        assertEquals(app.getString(R.string.file_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyImagesWithinTheSizeLimitAreSent() throws Exception {
        ChatActivity chat = openStudyTeamChat();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View content = chat.findViewById(android.R.id.content);

        tap(chat, R.id.imgAttachment);
        pick(chat, "application/pdf", "%PDF-1.4".getBytes());
        // A non-image is refused with a snackbar that joins the MIME type and the message with no
        // space between them.
        assertEquals("application/pdf" + chat.getString(R.string.image_file_vald_msg), text(content.getRootView(), R.id.snackbar_text));

        tap(chat, R.id.imgAttachment);
        // 6 MiB of zeros with an image type passes the type check but fails the size check, so the
        // server and the list keep only the two original messages.
        pick(chat, "image/png", new byte[6 * 1024 * 1024]);
        waitFor(() -> content.getRootView().findViewById(R.id.snackbar_text) != null
                && chat.getString(R.string.size_error).equals(text(content.getRootView(), R.id.snackbar_text)));
        assertEquals(2, serverMessages("1").size());
        assertEquals(2, count(chat));
    }

    @Test
    public void aChatPushForThisChannelFetchesTheNewMessages() throws Exception {
        ChatActivity chat = openStudyTeamChat();
        // The message is posted on the server side, so only a fetch by the screen can bring it
        // into the list.
        studyServer.server().state().sendChatMessage(accessToken(), "1", "Sent from my tablet", null, null);

        // A push for channel 2 must not refresh this chat; the sleep gives any wrong fetch time to
        // arrive before the count is checked.
        push("2");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(chat));

        push("1");
        // A push for this chat's channel fetches the new message, making three.
        waitFor(() -> count(chat) == 3);
        assertEquals("Sent from my tablet", text(item(chat, 2), R.id.tvMsg));
    }

    private static void push(String channel) {
        // The push is delivered by calling onMessageReceived directly, with a chat type and the
        // channel as coordinatorType.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("claimit@host").addData("type", "chat").addData("coordinatorType", channel).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theScreeningChatOfAnAppointmentTaskShowsTheLabStaffAndAsksForASyncOnLeaving() {
        studyServer.logIn("100002", "study2024");
        SettingsRepository settings = new SettingsRepository(app);
        // The flag is cleared first, so the check after leaving shows that the screen itself set
        // it.
        settings.setNeedToSync(false);
        // Opens the chat for task 110 through the screen's own calling intent, and this chat holds
        // one message.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.getCallingIntent(app, 110, null))
                .setup().get();
        waitFor(() -> count(chat) == 1);
        View screen = chat.getWindow().getDecorView();
        assertEquals("Talk to the study team", text(screen, R.id.tvTitle));
        assertEquals(chat.getString(R.string.screening_id, 4102), text(screen, R.id.tvScreeningID));
        assertEquals("Main study site", text(screen, R.id.tvResearchSite));
        assertEquals("Lab Staff(Dana F.)", text(item(chat, 0), R.id.tvName));

        type(chat, R.id.etChat, "Can I come on Friday?");
        tap(chat, R.id.imgSend);
        waitFor(() -> count(chat) == 2);
        // The sent message goes to channel "3", which then holds two messages.
        assertEquals(2, serverMessages("3").size());

        chat.onBackPressed();
        assertTrue(settings.isNeedToSync());

        settings.setNeedToSync(false);
        // Opened for the appointment booking instead, the screen shows the booking title, and
        // leaving it does not ask for a sync.
        ChatActivity fromAppointment = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("from_appointment", true)).setup().get();
        assertEquals(app.getString(R.string.book_screening_appointment), text(fromAppointment.getWindow().getDecorView(), R.id.tvTitle));
        fromAppointment.onBackPressed();
        assertFalse(settings.isNeedToSync());
    }
}

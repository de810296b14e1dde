package com.teltezo.claimit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.event.EventTypeNotification;
import com.teltezo.claimit.framework.notifications.NotificationHelper;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.login.LoginActivity;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the study server's push messages. The data keys read are "type" ("chat" for a chat
 * message, "document" for a document to sign, anything else for changed study data),
 * "coordinatorType" (the chat channel's help-desk ID) and "title"/"body" (the notification's
 * payload is used when they are absent). Each message is shown as a notification that opens the
 * app, and posted on EventBus as an EventTypeNotification carrying the notification's id.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String ANDROID_CHANNEL_ID = "Messages";
    private static final String ANDROID_CHANNEL_NAME = "Study messages";

    @Inject
    ISettingsRepository mISettingsRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        App.getAppComponent().inject(this);
    }

    /**
     * Stored under the key SettingsRepository reads getDeviceToken() from; the login requests send
     * it to the server.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        mISettingsRepository.saveDeviceToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        String type = data.get("type");
        String coordinatorType = data.get("coordinatorType");
        String title = data.get("title");
        String body = data.get("body");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            if (TextUtils.isEmpty(title)) {
                title = notification.getTitle();
            }
            if (TextUtils.isEmpty(body)) {
                body = notification.getBody();
            }
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }

        // The notification's id, so that an open chat can dismiss it once it shows the message.
        int notificationId = (int) System.currentTimeMillis();
        showNotification(notificationId, title, body, type, coordinatorType);

        EventTypeNotification event = new EventTypeNotification();
        event.mNotificationType = type != null ? type : "";
        event.mCoordinatorType = !TextUtils.isEmpty(coordinatorType) ? coordinatorType : "0";
        event.mNotificationID = notificationId;
        EventBus.getDefault().post(event);
    }

    /**
     * The notification opens the launcher screen; after login MainActivity gets its extras: the
     * chat channel ("bundle") for a chat message, "type" for a document.
     */
    private void showNotification(int notificationId, String title, String body, String type,
                                  String coordinatorType) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if ("chat".equalsIgnoreCase(type)) {
            HelpDeskModel helpDeskModel = getHelpDesk(coordinatorType);
            if (helpDeskModel != null) {
                intent.putExtra("bundle", helpDeskModel);
            }
        } else if ("document".equalsIgnoreCase(type)) {
            intent.putExtra("type", type);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = NotificationHelper.getNotificationManager(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(ANDROID_CHANNEL_ID,
                    ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(this, ANDROID_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .build();
        notificationManager.notify(notificationId, notification);
    }

    private HelpDeskModel getHelpDesk(String coordinatorType) {
        Token token = mISettingsRepository.getToken();
        if (token == null || token.getmHelpDeskModel() == null || TextUtils.isEmpty(coordinatorType)) {
            return null;
        }
        for (HelpDeskModel model : token.getmHelpDeskModel()) {
            if (String.valueOf(model.getHelpDeskID()).equals(coordinatorType)) {
                return model;
            }
        }
        return null;
    }
}

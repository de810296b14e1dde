package com.teltezo.claimit.framework.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms do not survive a reboot: this sets the reminders again once the device has booted. It is
 * enabled at run time by NotificationHelper.enableBootReceiver.
 */
public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            NotificationHelper.init(context.getApplicationContext()).initAlertTime();
        }
    }
}

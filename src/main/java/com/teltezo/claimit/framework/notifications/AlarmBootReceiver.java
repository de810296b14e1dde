package com.teltezo.claimit.framework.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;

/**
 * Alarms do not survive a reboot: this sets the reminders again once the device has booted. It is
 * enabled at run time by NotificationHelper.enableBootReceiver.
 */
public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            DatabaseHelper.resetAlertStates();
            NotificationHelper.init(context.getApplicationContext()).initAlertTime();
        }
    }
}

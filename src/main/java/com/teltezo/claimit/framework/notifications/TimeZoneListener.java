/*
 * Records a pending time zone change when the system broadcasts one, storing the previous zone
 * that TimeZoneUtils.updateDateTime reads.
 */
package com.teltezo.claimit.framework.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.App;

import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;

public class TimeZoneListener extends BroadcastReceiver {

    @Inject
    ISettingsRepository repository;

    @Override public void onReceive(Context context, Intent intent) {

        App.getAppComponent().inject(this);
        // An intent without an action throws here.
        String action = Objects.requireNonNull(intent.getAction());
        if (action.equalsIgnoreCase(Intent.ACTION_TIMEZONE_CHANGED)) {
            String oldTimeZone = repository.getTimeZone();
            String currentTimeZone = DateTimeZone.getDefault().getID();
            // Acts only when a zone was saved before and no change is pending. While the flag
            // stays set, later broadcasts leave the recorded old zone as the first one.
            if (!TextUtils.isEmpty(oldTimeZone) && !repository.isTimezoneChange()) {
                boolean isTimeZoneChange =!oldTimeZone.equalsIgnoreCase(currentTimeZone);
                repository.setTimezoneChange(isTimeZoneChange);
                if (isTimeZoneChange) {
                    repository.setOldTimeZone(oldTimeZone);
                }
            }
        }
    }
}

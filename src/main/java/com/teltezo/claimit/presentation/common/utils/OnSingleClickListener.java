package com.teltezo.claimit.presentation.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming within MIN_CLICK_INTERVAL of the previous accepted
 * one, so a double tap does not run the action twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}

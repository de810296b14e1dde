package com.teltezo.claimit.presentation.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltezo.claimit.presentation.App;

/**
 * Whether the device has a connected network right now.
 */
public class NetworkUtil {

    /**
     * True when the active network is connected; false when there is none.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same as the static check, on the application context.
     */
    public boolean isNetworkConnected() {
        return isNetworkConnected(App.getAppContext());
    }
}

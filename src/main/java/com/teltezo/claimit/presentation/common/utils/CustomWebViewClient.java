package com.teltezo.claimit.presentation.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps a document shown from an HTML string in place: a tapped link opens in the app that
 * handles it (browser, mail, phone) instead of replacing the document in the WebView.
 */
public class CustomWebViewClient extends WebViewClient {

    private final Activity activity;

    public CustomWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.getStackTraceString(e);
        }
        return true;
    }
}

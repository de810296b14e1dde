package com.teltezo.claimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Rule
    public StudyServerRule studyServer = new StudyServerRule();

    /**
     * Points the caller's intent at WebActivity so its extras reach the screen, runs the activity
     * through setup and returns the shadow of its webView, from which the last loaded URL or data
     * can be read.
     */
    private static ShadowWebView open(Intent extras) {
        WebActivity screen = Robolectric.buildActivity(WebActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), WebActivity.class)).setup().get();
        return shadowOf((WebView) screen.findViewById(R.id.webView));
    }

    @Test
    public void aLinkAPageFileAndAnImageAreShownAsTheCallersHandThemOver() {
        String page = studyServer.server().url() + "files/reference.png";
        assertEquals(page, open(new Intent().putExtra("url", page).putExtra("open", true)).getLastLoadedUrl());

        // The file is never created; only the path built under the app's files directory is
        // compared.
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "leaflet.pdf");
        assertEquals("file://" + local.getAbsolutePath(),
                open(new Intent().putExtra("url", local.getAbsolutePath()).putExtra("type", "application/pdf")).getLastLoadedUrl());

        ShadowWebView image = open(new Intent().putExtra("url", page).putExtra("type", "image/png"));
        assertTrue(image.getLastLoadDataWithBaseURL().data.contains("<img src=\"" + page + "\""));
    }
}

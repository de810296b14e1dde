package com.teltezo.claimit;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.framework.notifications.DownloadFileService;
import com.teltezo.claimit.presentation.BaseActivity;

import java.io.File;

/**
 * Shows the "url" extra in a WebView: a page or file on the web, or a local file path. With
 * "open" the URL is shown as it is; without it the URL is a file of the "type" extra's MIME type,
 * and an image is fitted to the screen. What the WebView cannot show itself is downloaded to the
 * Downloads folder.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void injectView() {
        // Nothing to inject: everything comes with the intent.
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        boolean open = getIntent().getBooleanExtra("open", false);
        String type = getIntent().getStringExtra("type");

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
        if (!TextUtils.isEmpty(url)) {
            setTitle(Uri.parse(url).getLastPathSegment());
        }
        setSupportActionBar(mToolbar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) ->
                startService(DownloadFileService.getDownloadService(this,
                        URLUtil.guessFileName(downloadUrl, contentDisposition,
                                TextUtils.isEmpty(mimeType) ? type : mimeType),
                        downloadUrl, Environment.DIRECTORY_DOWNLOADS)));

        if (TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (url.startsWith(File.separator)) {
            url = Uri.fromFile(new File(url)).toString();
        }
        if (!open && type != null && type.startsWith("image/")) {
            webView.loadDataWithBaseURL(url, "<html><body style=\"margin:0\"><img src=\"" + url
                    + "\" style=\"width:100%\"/></body></html>", "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

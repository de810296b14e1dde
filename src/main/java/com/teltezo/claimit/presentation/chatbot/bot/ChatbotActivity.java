/*
 * Runs the task screen. injectView builds a subcomponent around a new ChatBotModule, and onCreate
 * binds the views, reads the task id and optional occurrence from the intent, and asks the
 * presenter to fill the screen. A tap on the complete button goes to the presenter, which calls
 * back either showError or startSync. startSync closes the screen at once when offline; otherwise
 * it calls startService and leaves closing to the next UploadEvent.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.CustomWebViewClient;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * The screen of a "webview" task: the task's web content (its document content) in a WebView,
 * and a button that completes the task. The occurrence comes from the "millis" extra.
 */
public class ChatbotActivity extends BaseActivity implements ChatBotContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btnComplete)
    Button btnComplete;

    @Inject
    ChatBotContract.Presenter presenter;

    /**
     * Taken from the "id" extra, and 0 when that extra is absent.
     */
    private long taskID;
    /**
     * Stays null when the intent carries no "millis" extra, and is passed unchanged to completion.
     */
    private DateTime dateTime;
    /**
     * Set only after completion succeeds, so the next UploadEvent closes the screen; before that,
     * upload events only hide progress and show errors.
     */
    private boolean isFinish;

    /**
     * "millis" is left out when the date is null.
     */
    public static Intent getCallingIntent(Context context, long id, DateTime milliseconds) {
        Intent intent = new Intent(context, ChatbotActivity.class);
        intent.putExtra("id", id);
        if (milliseconds != null) {
            // Stores epoch milliseconds, from which onCreate rebuilds a DateTime in the device's
            // default time zone.
            intent.putExtra("millis", milliseconds.getMillis());
        }
        return intent;
    }

    @Override
    protected void injectView() {
        // Each activity instance gets its own module, and therefore its own presenter, with this
        // activity as that presenter's View.
        App.getAppComponent().plus(new ChatBotModule(this)).inject(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatbot);
        ButterKnife.bind(this);

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
        setSupportActionBar(mToolbar);

        // Turns on JavaScript and DOM storage for the task's HTML, and CustomWebViewClient handles
        // navigation inside the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient(this));

        taskID = getIntent().getLongExtra("id", 0);
        // Checking hasExtra, rather than comparing against the default, separates an absent
        // occurrence from one at epoch millisecond 0.
        if (getIntent().hasExtra("millis")) {
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }
        presenter.onCreate(taskID);
    }

    @OnClick(R.id.btnComplete)
    void onCompleteClick() {
        // The button is disabled before the call so repeated taps cannot start a second
        // completion; showError enables it again.
        btnComplete.setEnabled(false);
        presenter.onComplete(taskID, dateTime);
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showContent(String html) {
        // A null or empty body is replaced by an empty string, so the WebView shows a blank page
        // instead of failing on null data.
        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(html) ? "" : html, "text/html", "UTF-8", null);
    }

    @Override
    public void showCompleteButton(String title) {
        btnComplete.setText(title);
    }

    @Override
    public void startSync() {
        isFinish = true;
        // With no network the screen finishes immediately; with a network, progress stays visible
        // until onEvent receives the upload result.
        if (NetworkUtil.isNetworkConnected(this)) {
            showProgress();
            startService();
        } else {
            finish();
        }
    }

    @Override
    public void showError(String error) {
        // Enables the button that onCompleteClick disabled, so completion can be tried again.
        btnComplete.setEnabled(true);
        Utils.showSnackBar(findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEvent event) {
        // The event is delivered on the main thread, so views can be changed here.
        hideProgress();
        // A failed upload shows a toast but does not keep the screen open once completion has
        // happened.
        if (!event.success) {
            Utils.showToast(this, event.error);
        }
        if (isFinish) {
            finish();
        }
    }
}

package com.teltezo.claimit.presentation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.presentation.common.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * The base of every screen: injects it before its presenter is used, shows a progress dialog,
 * starts the upload sync and receives its UploadEvent while the screen exists.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The context the activity was created with, before any locale change.
     */
    protected Context originalContext;

    private ProgressDialog progressDialog;

    protected abstract void injectView();

    @Override
    protected void attachBaseContext(Context newBase) {
        originalContext = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideProgress();
        super.onDestroy();
    }

    public void showProgress() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = Utils.showLoadingDialog(this);
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uploads what is stored locally; the result arrives as an UploadEvent.
     */
    protected void startService() {
        SyncAPIService.enqueueWork(this, new Intent(this, SyncAPIService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEvent event) {
        hideProgress();
    }

    /**
     * Switches the app to the participant's language; true when the locale changed.
     */
    protected boolean setAppLocale(Token token) {
        if (token == null || TextUtils.isEmpty(token.getLanguage())) {
            return false;
        }
        Locale locale = new Locale(token.getLanguage());
        Configuration configuration = getResources().getConfiguration();
        if (locale.getLanguage().equals(configuration.locale.getLanguage())) {
            return false;
        }
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        return true;
    }
}

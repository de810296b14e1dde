/*
 * Shows a stored document message with an update button. Pressing the button posts
 * EICDocEvent(true) on the default EventBus and closes the screen, and an attached DashboardView
 * turns that event into navigation to the signed document. The repository is filled by injectView,
 * and onCreate reads it, so injection must already have happened by then.
 */
package com.teltezo.claimit.presentation.dashboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.event.EICDocEvent;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EIcDocumentMessageActivity extends BaseActivity {

    @Inject
    ISettingsRepository repository;

    @BindView(R.id.btnUpdateDoc)
    AppCompatButton btnUpdateDoc;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_messge_view);
        ButterKnife.bind(this);
        tvMsg.setText(repository.getEICDocumentMessage());
        toolbar.setTitle(R.string.signed_ecrf);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @OnClick(R.id.btnUpdateDoc)
    void onClick() {
        EventBus.getDefault().post(new EICDocEvent(true));
        finish();
    }


    @Override
    protected void injectView() {
        App.getAppComponent().inject(this);
    }


    /**
     * The up arrow closes the screen without posting an event, so the dashboard does not navigate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.teltezo.claimit.presentation.chatbot.call;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.presentation.BaseActivity;

/**
 * The call screen of a help-desk channel (the HelpDeskModel in the "bundle" extra): who answers,
 * their phone number, and a button, labelled with the channel's call label, that opens the
 * phone's dialer with that number.
 */
public class CallActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.btnCall)
    Button btnCall;

    private String phoneNumber;

    @Override
    protected void injectView() {
        // Nothing to inject: the screen only shows the channel it was given.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ButterKnife.bind(this);

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
        setSupportActionBar(mToolbar);

        HelpDeskModel model = getIntent().getParcelableExtra("bundle");
        if (model != null) {
            setTitle(model.getChatTitle());
            tvTitle.setText(model.getChatTitle());
            tvSubtitle.setText(model.getCoordinatorTitle());
            phoneNumber = model.getPhoneNumber();
            tvPhoneNumber.setText(phoneNumber);
            if (!TextUtils.isEmpty(model.getCallNowLabel())) {
                btnCall.setText(model.getCallNowLabel());
            }
        }
    }

    @OnClick(R.id.btnCall)
    void onCallClick() {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (ActivityNotFoundException e) {
            Log.e("CallActivity", "No app available to dial " + phoneNumber, e);
            Toast.makeText(this, "No app available to place a call", Toast.LENGTH_SHORT).show();
        }
    }
}

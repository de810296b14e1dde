/*
 * Shows one appointment passed in through the launching Intent. The name becomes the toolbar
 * title, and the date is either formatted or replaced by a red prompt. The screening id and the
 * first stored location come from the injected settings repository. onCreate must inflate the
 * layout and bind views before onIntSet runs, because setDetailsData writes to the bound fields.
 */
package com.teltezo.claimit.presentation.appointment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.Locations;
import com.teltezo.claimit.framework.api.entity.response.AppointmentModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class AppointmentDetailsView extends BaseActivity {

    @BindView(R.id.tvPlaceName) TextView tvPlaceName;

    @BindView(R.id.tvAddress) TextView tvAddress;

    @BindView(R.id.tvDate) TextView tvDate;

    @BindView(R.id.tvInstructionsOne) TextView tvInstructionsOne;

    @BindView(R.id.tvScreeningID) TextView tvScreeningID;

    @Inject
    ISettingsRepository repository;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.nextChat)
    Button nextChat;


    @Override
    protected void injectView() {
        // Fills the repository field, which must be set before setDetailsData reads the token and
        // locations.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_detail);
        ButterKnife.bind(this);
        onIntSet();
    }

    @OnClick(R.id.nextChat)
    void onChat(){
        Intent myIntent = new Intent(AppointmentDetailsView.this, ChatActivity.class);
        myIntent.putExtra("from_appointment", true);
        AppointmentDetailsView.this.startActivity(myIntent);
    }

    private  void onIntSet() {

        // setDetailsData uses model without a check, so the launcher must put a parcelable under
        // appointment_details.
        AppointmentModel model = getIntent().getParcelableExtra("appointment_details");
        String text = getIntent().getStringExtra("text");

        setDetailsData(model, text);
    }

    private void setDetailsData(AppointmentModel model, String text) {

        // The English locale keeps month names and the AM/PM marker the same whatever the device
        // language.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.ENGLISH);

        mToolbar.setTitle(model.getAppointmentName());
        // Installing the toolbar as the action bar is what lets getSupportActionBar return it on
        // the next line.
        setSupportActionBar(mToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With no date, the text turns light red and shows a prompt string instead of a formatted
        // time.
        if(model.getAppointmentDate() != null)
            tvDate.setText(dateFormat.format(model.getAppointmentDate()));
        else {
            tvDate.setTextColor(ContextCompat.getColor(this, R.color.light_red));
            tvDate.setText(R.string.appointment_schedule);
        }

        tvScreeningID.setText(getString(R.string.screening_id, repository.getToken().getScreeningId()));
        tvInstructionsOne.setText(Html.fromHtml(text));

        // Only the first stored location is shown; with an empty list the place and address views
        // keep their layout text.
        if (!repository.getLocationsList().isEmpty()) {
            tvPlaceName.setText(((Locations) repository.getLocationsList().get(0)).getLocationTitle());
            tvAddress.setText(((Locations) repository.getLocationsList().get(0)).getLocationAddress());
        }

        mToolbar.setNavigationOnClickListener(v -> finish());
    }
}

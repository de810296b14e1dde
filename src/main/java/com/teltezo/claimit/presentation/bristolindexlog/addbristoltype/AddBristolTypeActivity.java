/*
 * Runs the confirm screen. It reads the StoolIndexModel from its intent, hands it to the injected
 * presenter and displays what the presenter sends back. The button starts the save, which ends
 * either in a snackbar error or in a return to the log list with this task's id and date.
 */
package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Confirms the bowel movement's time and Bristol type, stores the log and returns to the list.
 */
public class AddBristolTypeActivity extends BaseActivity implements AddBristolTypeContract.View {

    @Inject
    AddBristolTypeContract.Presenter presenter;

    private TextView tvDateTime;
    private TextView tvTitle;
    private TextView tvDescription;
    private ImageView imgType;

    public static Intent getCallingIntent(Context context, StoolIndexModel model) {
        Intent intent = new Intent(context, AddBristolTypeActivity.class);
        // This key must match the one onCreate reads.
        intent.putExtra("bundle", model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bristol_type);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvDateTime = findViewById(R.id.tvDateTime);
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        imgType = findViewById(R.id.imgType);
        Button btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(v -> presenter.onSave());

        StoolIndexModel model = getIntent().getParcelableExtra("bundle");
        // The injected presenter field must already be set by this point. The model comes from the
        // extra that getCallingIntent stored.
        presenter.onCreate(model);
    }

    @Override
    protected void injectView() {
        // Creates a subcomponent bound to this activity and lets it set the presenter field.
        App.getAppComponent().plus(new AddBristolTypeModule(this)).inject(this);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showSummary(String dateTime, String title, String description, String imageURL) {
        tvDateTime.setText(dateTime);
        tvTitle.setText(title);
        tvDescription.setText(description);
        // An empty or null URL hides the picture instead of leaving an empty image box.
        if (TextUtils.isEmpty(imageURL)) {
            imgType.setVisibility(View.GONE);
        } else {
            imgType.setVisibility(View.VISIBLE);
            Picasso.get().load(imageURL).into(imgType);
        }
    }

    @Override
    public void navigateToList(StoolIndexModel model) {
        // Back to the list that started this log, closing the time and type screens above it.
        Intent intent = BristolIndexLogListActivity.getCallingIntent(this, model.getTaskID(),
                model.getDateTime() == 0 ? null : new DateTime(model.getDateTime()));
        // With both flags, an existing list instance is kept and brought forward. Its onResume
        // reloads the logs, so the new entry shows.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaves without saving. The item is still passed to the base class below.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

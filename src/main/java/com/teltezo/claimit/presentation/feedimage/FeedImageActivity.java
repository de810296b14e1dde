/*
 * Screen for taking a feed photo and submitting it with initials. injectView must have filled
 * presenter before onCreate builds the views and calls presenter.onCreate with the task id. The
 * presenter then drives the screen through the View methods: title, past logs, errors and
 * clearInput. filePath holds the captured photo from onActivityResult until clearInput. The submit
 * button passes it with the typed initials to presenter.onSubmit, so the path is null when no
 * photo was taken. logs is the one list shared with FeedLogAdapter, and showFeedLogs refreshes it
 * in place.
 */
package com.teltezo.claimit.presentation.feedimage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.FeedImageLog;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Photo of a feed for a feed_image_upload task: take the photo, type the initials, submit; the
 * photos submitted before are listed below.
 */
public class FeedImageActivity extends BaseActivity implements FeedImageContract.View {

    /**
     * Any other request code reaching onActivityResult is ignored by this activity.
     */
    private static final int REQUEST_CODE_CAPTURE = 1113;

    @Inject
    FeedImageContract.Presenter presenter;

    private View rootView;
    private ImageView imgFeed;
    private EditText etInitials;
    private TextView tvPastEntries;
    /**
     * The adapter holds this same list, so updates must change its contents and then notify the
     * adapter.
     */
    private final List<FeedImageLog> logs = new ArrayList<>();
    private FeedLogAdapter adapter;
    /**
     * Path returned by PhotoCaptureActivity; null before any capture and again after clearInput.
     */
    private String filePath;

    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, FeedImageActivity.class);
        intent.putExtra("id", taskID);
        // A null dateTime leaves out the millis extra instead of failing on getMillis.
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rootView = findViewById(R.id.rootView);
        imgFeed = findViewById(R.id.imgFeed);
        etInitials = findViewById(R.id.etInitials);
        tvPastEntries = findViewById(R.id.tvPastEntries);
        Button btnCamera = findViewById(R.id.btnCamera);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedLogAdapter(logs);
        recyclerView.setAdapter(adapter);
        btnCamera.setOnClickListener(v -> checkPermission());
        btnSubmit.setOnClickListener(v -> presenter.onSubmit(filePath, Utils.getText(etInitials)));

        // 0 is the fallback when the intent carries no id.
        presenter.onCreate(getIntent().getLongExtra("id", 0));
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new FeedImageModule(this)).inject(this);
    }

    private void checkPermission() {
        // requestEachCombined emits one combined result for both storage permissions, and granted
        // is true only when both are granted.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startActivityForResult(new Intent(this, PhotoCaptureActivity.class), REQUEST_CODE_CAPTURE);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Utils.showSnackBar(rootView, getString(R.string.allow_storage_image_permission), Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok_uppercase, view -> checkPermission())
                                .show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked because a cancelled or failed capture can return no intent.
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && data != null) {
            filePath = data.getStringExtra("filename");
            imgFeed.setVisibility(View.VISIBLE);
            // Both memory policies are off, so the file is decoded fresh each time instead of
            // being read from, or added to, Picasso's memory cache.
            Picasso.get()
                    .load(new File(filePath))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(imgFeed);
        }
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showFeedLogs(List<FeedImageLog> list) {
        logs.clear();
        logs.addAll(list);
        adapter.notifyDataSetChanged();
        // The past-entries heading is hidden while there are no logs.
        tvPastEntries.setVisibility(logs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showImageRequiredError() {
        showError(getString(R.string.feed_image_required));
    }

    @Override
    public void showInitialsError() {
        showError(getString(R.string.initials_error));
    }

    @Override
    public void clearInput() {
        // After this, submitting without taking a new photo passes a null path to the presenter.
        filePath = null;
        imgFeed.setImageDrawable(null);
        imgFeed.setVisibility(View.GONE);
        etInitials.setText("");
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(rootView, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class that binds each FeedImageLog in the shared list to one row, reading the list
     * without copying it.
     */
    class FeedLogAdapter extends RecyclerView.Adapter<FeedLogAdapter.MyViewHolder> {
        private final List<FeedImageLog> items;

        FeedLogAdapter(List<FeedImageLog> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feed_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            FeedImageLog log = items.get(position);
            // Rows without an image URL start no Picasso load.
            if (!TextUtils.isEmpty(log.getImgUrl())) {
                Picasso.get().load(log.getImgUrl()).into(holder.imgFeed);
            }
            holder.tvInitials.setText(log.getEntryBy());
            // Uses English month names and a 12-hour clock with AM/PM whatever the device locale
            // is; a null submission time shows blank.
            holder.tvSubmittedAt.setText(log.getSubmittedAt() == null ? ""
                    : log.getSubmittedAt().toString("MMM dd, yyyy hh:mm a", Locale.ENGLISH));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgFeed;
            final TextView tvInitials;
            final TextView tvSubmittedAt;

            MyViewHolder(View itemView) {
                super(itemView);
                imgFeed = itemView.findViewById(R.id.imgFeed);
                tvInitials = itemView.findViewById(R.id.tvInitials);
                tvSubmittedAt = itemView.findViewById(R.id.tvSubmittedAt);
            }
        }
    }
}

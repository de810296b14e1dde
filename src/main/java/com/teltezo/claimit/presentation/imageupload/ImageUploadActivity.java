/*
 * Screen that lists a task's uploaded images and lets the user add one. onCreate reads the task id
 * and optional time from the intent and asks the presenter for the task, and each onResume reloads
 * the list through presenter.onCreate. The add button leads through checkPermission and pickImage
 * to the capture screen, whose returned file goes to the presenter for compression.
 * onImageCompressed then either opens NewImageActivity for stool images or saves the image right
 * away. The inner adapter draws one row per ImageUpload and sends row taps back to the presenter.
 */
package com.teltezo.claimit.presentation.imageupload;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.ImageUpload;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.imageupload.dialog.ImagePopupDialog;
import com.teltezo.claimit.presentation.imageupload.newimage.NewImageActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ImageUploadActivity extends BaseActivity implements ImageUploadContract.View {
    /**
     * onActivityResult matches this request code to recognise the capture screen's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1111;

    @Inject
    ImageUploadContract.Presenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDiaperNotice)
    TextView tvDiaperNotice;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private long taskID;
    /**
     * Set by the presenter through setCategory and compared in onImageCompressed. setCategory
     * calls equals on the category it gets, so it needs a non-null value.
     */
    private TimeTaskImageDetails.ImageCategory imageCategory;
    /**
     * Stays null when the intent had no millis extra, and is passed on unchanged to both save
     * paths.
     */
    private DateTime dateTime;

    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, ImageUploadActivity.class);
        intent.putExtra("id", taskID);
        // millis is written only for a non-null time. onCreate checks it with hasExtra, which
        // tells "no time" apart from epoch 0.
        if (dateTime != null)
            intent.putExtra("millis", dateTime.getMillis());
        return intent;
    }

    @Override
    protected void injectView() {
        App.getAppComponent()
                .plus(new ImageUploadModule(this))
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing id extra reads as 0.
        taskID = getIntent().getLongExtra("id", 0);

        if (getIntent().hasExtra("millis"))
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        presenter.getTask(taskID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the list reloads after returning from the capture or
        // new-image screens, not only on first start.
        updateList();
    }

    @Override
    public void navigateToMainScreen() {
        // Sets the sync flag before leaving. onBackPressed then also clears the update-API flag.
        presenter.setNeedToSync(true);
        onBackPressed();
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void startSync() {
        startService();
    }

    @OnClick(R.id.fab)
    void onClick() {
        presenter.onAddImage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity directly without going through onBackPressed, so the
            // update-API flag is not cleared on this path.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void checkPermission() {
        // requestEachCombined emits one combined result for both storage permissions, and it
        // counts as granted only if both are granted.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        pickImage();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // In the rationale case, the snackbar's OK action runs checkPermission
                        // again, and the text may use five lines so the explanation is not cut
                        // off. A denial without the rationale flag matches neither branch, and
                        // nothing is shown.
                        Snackbar snack = Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.allow_storage_image_permission), Snackbar.LENGTH_LONG);
                        snack.setAction(R.string.ok_uppercase, view -> checkPermission());
                        TextView tv = snack.getView().findViewById(R.id.snackbar_text);
                        tv.setMaxLines(5);
                        snack.show();
                    }
                });
    }

    @Override
    public void showError(String error) {
        Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showData(List<ImageUpload> imageUploadList) {
        // Each call sets a new layout manager and adapter, so every reload replaces the whole
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(ImageUploadActivity.this));
        recyclerView.setAdapter(new ImageUploadAdapter(imageUploadList));
    }

    @Override
    public void showImagePopup(ImageUpload imageUpload) {
        ImagePopupDialog popupDialog = new ImagePopupDialog();
        Bundle bundle = new Bundle();
        // A non-empty file URL is passed under url; otherwise the local image path goes under URI.
        if (!TextUtils.isEmpty(imageUpload.getFileURL()))
            bundle.putString("url", imageUpload.getFileURL());
        else
            bundle.putString("URI", imageUpload.getImagePath());
        popupDialog.setArguments(bundle);
        // The class's canonical name serves as the fragment tag.
        popupDialog.show(getSupportFragmentManager(), popupDialog.getClass().getCanonicalName());
    }

    @Override
    public void showEmptyListMsg(boolean isEmpty) {
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setCategory(TimeTaskImageDetails.ImageCategory imageCategory) {
        this.imageCategory = imageCategory;
        // This is the only place the notice is changed, so once visible it stays visible.
        if (imageCategory.equals(TimeTaskImageDetails.ImageCategory.DIAPER_IMAGES))
            tvDiaperNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateList() {
        presenter.onCreate(taskID);
    }

    private void pickImage() {
        startActivityForResult(new Intent(this, PhotoCaptureActivity.class), REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other request code is ignored. On success the file path is
        // read from the filename extra.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            File file = new File(data.getStringExtra("filename"));
            presenter.compressFile(file);
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press clears the update-API flag before the activity closes.
        presenter.setNeedToCallUpdateAPI(false);
        super.onBackPressed();

    }

    @Override
    public void onImageCompressed(String imageURI) {
        File file = new File(imageURI);

        // Stool images go to NewImageActivity. Every other category, null included, is saved at
        // once with the compressed file's URI.
        if (imageCategory == TimeTaskImageDetails.ImageCategory.STOOL_IMAGES)
            startActivity(NewImageActivity.getCallingIntent(this, Uri.fromFile(file), taskID, dateTime));
        else
            presenter.saveImage(taskID, Uri.fromFile(file).toString(), imageCategory, dateTime);
    }

    /**
     * Keeps a reference to the list it was given and reads it by position on each bind.
     */
    class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.MyViewHolder> {
        private List<ImageUpload> imageUploads;

        ImageUploadAdapter(List<ImageUpload> imageUploadList) {
            imageUploads = imageUploadList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_upload, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ImageUpload imageUpload = imageUploads.get(position);
            // Rows without a type get a numbered label. For example, the third row (position 2)
            // reads "Empty Diaper Image 3".
            if (TextUtils.isEmpty(imageUpload.getType())) {
                holder.tvTypeName.setText(String.format(Locale.ENGLISH, "Empty Diaper Image %d", position + 1));
            } else holder.tvTypeName.setText(imageUpload.getType());
            holder.tvTimeAgo.setText(TimeAgo.using(imageUpload.getUploadTime()));
            // OR-ing in the underline flag keeps the paint flags already set.
            holder.tapToViewImage.setPaintFlags(holder.tapToViewImage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The lambda captures the ImageUpload bound last to this holder, and a tap reports
            // that item.
            holder.tapToViewImage.setOnClickListener(view -> presenter.onTapImage(imageUpload));
        }

        @Override
        public int getItemCount() {
            return imageUploads.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.timelineView)
            TimelineView timelineView;
            @BindView(R.id.tvTypeName)
            AppCompatTextView tvTypeName;
            @BindView(R.id.tvTimeAgo)
            AppCompatTextView tvTimeAgo;
            @BindView(R.id.tapToViewImage)
            AppCompatTextView tapToViewImage;

            MyViewHolder(View itemView) {
                super(itemView);
                // Binds the annotated fields to views inside this row rather than the activity's
                // layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

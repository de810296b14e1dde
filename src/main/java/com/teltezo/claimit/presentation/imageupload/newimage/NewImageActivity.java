/*
 * Hosts the new-image screen and answers the presenter through NewImageContract.View. onCreate
 * reads the photo URI, task id and optional time from the intent, shows the photo and calls
 * fetchImageType, whose answers fill the options, description and chart button. Tapping the photo
 * calls presenter.onImageClick, and the replace dialog's yes calls onReplaceImage. checkPermission
 * opens PhotoCaptureActivity; its file goes to onImageCompress and comes back through
 * onImageCompressed. Submit passes imageUri, the checked option's text, the task id and the time
 * to the presenter, and the popup chain ends in finishTask.
 */
package com.teltezo.claimit.presentation.imageupload.newimage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.OnSingleClickListener;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.imageupload.dialog.ImagePopupDialog;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Classifies a new stool photo of an image-upload task: the photo (tap to take it again), the
 * task's chart options to choose from, its description and reference chart. Submitting asks the
 * task's popups, if any (a popup that defines the image's validity says whether the stool is
 * fresh), then stores the image on the task. A completed task returns to the main screen,
 * otherwise to the image list.
 */
public class NewImageActivity extends BaseActivity implements NewImageContract.View {

    /**
     * Tags the capture request, so onActivityResult ignores results of any other request.
     */
    private static final int REQUEST_CODE_CAPTURE = 1111;

    @Inject
    NewImageContract.Presenter presenter;

    private View rootView;
    private ImageView imgDisplay;
    private TextView tvDescription;
    private RadioGroup rgOptions;
    private AppCompatButton btnChart;

    /**
     * Starts as the intent's URI and is replaced by the compressed file once a new photo is taken,
     * so later submits and finishTask send the newest image.
     */
    private Uri imageUri;
    private long taskID;
    /**
     * Null when the intent carried no "millis" extra; passed to the presenter unchanged.
     */
    private DateTime dateTime;
    /**
     * Text of the checked option, null until one is checked.
     */
    private String selectedType;
    /**
     * Popups still to ask, in order, and whether the answers so far keep the stool counted as
     * fresh; showPopups resets both.
     */
    private final List<PopupModel> pendingPopups = new ArrayList<>();
    private boolean stoolFresh;

    public static Intent getCallingIntent(Context context, Uri uri, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, NewImageActivity.class);
        intent.putExtra("URI", uri.toString());
        intent.putExtra("id", taskID);
        // uri must not be null. Millis are put only for a given time, so onCreate can tell a
        // missing time apart from one at epoch 0.
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new NewImageModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_image);
        rootView = findViewById(android.R.id.content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        imgDisplay = findViewById(R.id.imgDisplay);
        tvDescription = findViewById(R.id.tvDescription);
        rgOptions = findViewById(R.id.rgOptions);
        btnChart = findViewById(R.id.btnChart);
        AppCompatButton btnSubmit = findViewById(R.id.btnSubmit);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageUri = Uri.parse(getIntent().getStringExtra("URI"));
        // The id falls back to 0 when the extra is missing.
        taskID = getIntent().getLongExtra("id", 0);
        if (getIntent().hasExtra("millis")) {
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }

        Picasso.get().load(imageUri).into(imgDisplay);
        imgDisplay.setOnClickListener(v -> presenter.onImageClick());
        rgOptions.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            // Reading the button's label makes the shown text the submitted value; a cleared group
            // reports no id and gives null.
            selectedType = button != null ? button.getText().toString() : null;
        });
        btnSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // imageUri is read at click time, so a replaced photo is the one submitted.
                presenter.onSubmit(imageUri.toString(), selectedType, taskID, dateTime);
            }
        });
        // The presenter answers through showData, setDescription and setChartButtonTitle.
        presenter.fetchImageType(taskID);
    }

    @Override
    public void showImageReplaceDialog() {
        AlertDialogUtils.showMultiButtonAlertDialog(this, getString(R.string.yes), getString(R.string.no),
                getString(R.string.confirmation), getString(R.string.replace_image),
                (dialog, which) -> presenter.onReplaceImage(),
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void checkPermission() {
        // Both storage permissions are asked together and reported as one combined result, which
        // is granted only when both are.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startActivityForResult(new Intent(this, PhotoCaptureActivity.class), REQUEST_CODE_CAPTURE);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Snackbar snackbar = Utils.showSnackBar(rootView, getString(R.string.allow_storage_image_permission),
                                Snackbar.LENGTH_LONG).setAction(R.string.ok_uppercase, v -> checkPermission());
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one without a file name, changes nothing.
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && data != null
                && data.getStringExtra("filename") != null) {
            presenter.onImageCompress(new File(data.getStringExtra("filename")));
        }
    }

    @Override
    public void onImageCompressed(String path) {
        imageUri = Uri.fromFile(new File(path));
        Picasso.get().load(imageUri).into(imgDisplay);
    }

    @Override
    public void showError(String message) {
        // An empty or null message falls back to the generic error text.
        Utils.showSnackBar(rootView, TextUtils.isEmpty(message) ? getString(R.string.error_something_went_wrong)
                : message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showData(List<String> chartOptionsList) {
        // Old buttons are removed first, so repeated calls don't pile up options; a null list
        // leaves none.
        rgOptions.removeAllViews();
        if (chartOptionsList == null) {
            return;
        }
        for (String option : chartOptionsList) {
            RadioButton button = new RadioButton(this);
            // Each button needs its own id for the RadioGroup to keep one checked and to report
            // which one.
            button.setId(View.generateViewId());
            button.setText(option);
            rgOptions.addView(button);
        }
    }

    @Override
    public void setDescription(String description) {
        // The description may hold HTML markup, rendered by Html.fromHtml; null clears the text.
        tvDescription.setText(description == null ? "" : Html.fromHtml(description));
    }

    @Override
    public void setChartButtonTitle(String chartButtonTitle, String refImageUrl) {
        // The button shows only when it has both a title and a chart to open.
        if (TextUtils.isEmpty(chartButtonTitle) || TextUtils.isEmpty(refImageUrl)) {
            btnChart.setVisibility(View.GONE);
            return;
        }
        btnChart.setVisibility(View.VISIBLE);
        btnChart.setText(chartButtonTitle);
        btnChart.setOnClickListener(v -> {
            ImagePopupDialog dialog = new ImagePopupDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", refImageUrl);
            // These keys match ImagePopupDialog's arguments; image_details makes the chart fill
            // the screen.
            bundle.putBoolean("image_details", true);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
        });
    }

    @Override
    public void showSelectTypeError() {
        Utils.showSnackBar(rootView, getString(R.string.choose_option), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Asks the popups one after the other; the last answer finishes the task.
     */
    @Override
    public void showPopups(List<PopupModel> popupModelList) {
        // The queue is refilled and stoolFresh set back to true, so a repeated submit starts a new
        // round; an empty list goes straight to finishTask.
        pendingPopups.clear();
        pendingPopups.addAll(popupModelList);
        stoolFresh = true;
        showNextPopup();
    }

    /**
     * Each answer dismisses its dialog and asks the next popup, so only one dialog is open at a
     * time. Example: with popups A and B, where B defines image validity, answering B with its
     * failure button sets stoolFresh false, and the empty queue then calls finishTask with false.
     */
    private void showNextPopup() {
        if (pendingPopups.isEmpty()) {
            presenter.finishTask(taskID, imageUri.toString(), selectedType, stoolFresh, dateTime);
            return;
        }
        PopupModel popup = pendingPopups.remove(0);
        // An empty failure label becomes null, and an empty success label falls back to OK.
        String negative = TextUtils.isEmpty(popup.getFailureButton()) ? null : popup.getFailureButton();
        String positive = TextUtils.isEmpty(popup.getSuccessButton())
                ? getString(R.string.ok_uppercase) : popup.getSuccessButton();
        AlertDialogUtils.showMultiButtonAlertDialogHTML(this, positive, negative, popup.getTitle(),
                Html.fromHtml(popup.getBody() == null ? "" : popup.getBody()),
                (dialog, which) -> {
                    dialog.dismiss();
                    showNextPopup();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    // A failure answer to a popup that doesn't define validity only moves on.
                    if (popup.isDefineImageValidity()) {
                        stoolFresh = false;
                    }
                    showNextPopup();
                }).show();
    }

    @Override
    public void navigateToMainScreen() {
        // Flags a sync before leaving for the main screen.
        presenter.setNeedToSync(true);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing main screen and closes the screens
        // above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToImageList() {
        // The image list reloads when it shows again; the new image is uploaded meanwhile.
        startService();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up leaves without submitting anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

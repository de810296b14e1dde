/*
 * Screen that takes one photo for a stored task, previews it and submits it. On first creation it
 * starts PhotoCaptureActivity, and the returned file path goes to the presenter for compression.
 * The presenter answers through onImageCompressed, which keeps the compressed file's Uri and
 * reveals the preview. Submit passes the task id, the optional date and that Uri string to the
 * presenter. When the update succeeds the presenter calls finishTask, which sets the sync flag and
 * closes the screen, and the Uri survives recreation through the saved state bundle.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.OnSingleClickListener;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class CameraActivity extends BaseActivity implements CameraContract.View {
    
    /**
     * Request code checked in onActivityResult to recognise the reply from the capture screen.
     */
    private static final int REQUEST_CODE_CHOOSE = 1111;
    
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btnSubmit)
    AppCompatButton mBtnSubmit;
    @BindView(R.id.imgDisplay)
    ImageView imgDisplay;
    @BindView(R.id.linearPhoto)
    LinearLayout linearPhoto;
    
    /**
     * Uri of the compressed photo; null until onImageCompressed runs or the value is restored from
     * the saved bundle.
     */
    private Uri uri;
    private long taskID;
    
    @Inject
    CameraContract.Presenter presenter;
    /**
     * Optional date taken from the "millis" extra; stays null when the extra is absent or zero.
     */
    private DateTime dateTime;
    
    /**
     * The date travels as epoch milliseconds and is left out when null, so onCreate then leaves
     * dateTime null.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "id" extra reads as 0.
        taskID = getIntent().getLongExtra("id", 0);
        if (getIntent().hasExtra("millis")) {
            long millis = getIntent().getLongExtra("millis", 0);
            // Zero counts as no date, so the instant at epoch 0 can't be passed through this
            // extra.
            if (millis != 0) {
                dateTime = new DateTime(millis);
            }
        }
        // Sets the title from the stored task, then launches the capture screen at once on first
        // creation. The photo comes back later through onActivityResult.
        presenter.onCreate(taskID);
        // After recreation the earlier photo is reloaded instead of opening the camera again, so a
        // rotation does not start a second capture.
        if (savedInstanceState == null) {
            openCamera();
        } else {
            uri = savedInstanceState.getParcelable("uri");
            if (uri != null) {
                Picasso.get().load(uri).into(imgDisplay);
                linearPhoto.setVisibility(View.VISIBLE);
            }
        }
        mBtnSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The Uri string sent here becomes the file key of the ImageUpload row the
                // interactor stores.
                presenter.updateTask(taskID, dateTime, uri.toString());
            }
        });
    }
    
    private void openCamera() {
        Intent intent = new Intent(this, PhotoCaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }
    
    @Override
    protected void injectView() {
        App.getAppComponent()
           .plus(new CameraModule(this))
           .inject(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as a cancelled capture, closes the screen because there is no
        // photo to show.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The capture screen returns the photo's path in the "filename" extra; compression
            // runs asynchronously and answers through onImageCompressed.
            File file = new File(data.getStringExtra("filename"));
            presenter.onImageCompress(file);
        } else {
            finish();
        }
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo Uri so that both the preview and the submit target survive recreation.
        outState.putParcelable("uri", uri);
    }
    
    @Override
    public void finishTask() {
        presenter.needToSync(true);
        finish();
    }
    
    @Override
    public void onImageCompressed(String filename) {
        // From here on the compressed file, not the raw capture, is what submit sends.
        uri = Uri.fromFile(new File(filename));
        Picasso.get().load(uri).into(imgDisplay);
        linearPhoto.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void showError(String message) {
        Utils.showToast(this, message);
    }
    
    @Override
    public void setToolbarTitle(String name) {
        setTitle(name);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

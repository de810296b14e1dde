/*
 * Full-screen camera built on CameraKit that captures one photo, writes the JPEG bytes to an
 * Images folder in the app's external cache and returns the file's absolute path to the caller as
 * the "filename" extra with RESULT_OK. The buttons stay disabled until onStart's permission
 * request grants camera and storage access, and that grant also starts the camera view. The flash
 * button cycles one index through three parallel arrays of mode, icon and title. The switch button
 * toggles facing between 1 and 0. Lifecycle and permission callbacks are forwarded to
 * CameraKitView.
 */
package com.teltezo.claimit.presentation.imageupload.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camerakit.CameraKitView;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class PhotoCaptureActivity extends BaseActivity {
    //region variables
    // CameraKit flash modes: auto, off, on
    private static final int[] FLASH_OPTIONS = { 2, 0, 1, };

    /**
     * FLASH_OPTIONS, FLASH_ICONS and FLASH_TITLES must keep the same length and order, because the
     * single index mCurrentFlash selects from all three.
     */
    private static final int[] FLASH_ICONS = { R.drawable.ic_flash_auto, R.drawable.ic_flash_off, R.drawable.ic_flash_on, };

    private static final int[] FLASH_TITLES = { R.string.flash_auto, R.string.flash_off, R.string.flash_on, };

    /**
     * Index into the three flash arrays; it starts at 0 and changes only on flash taps.
     */
    private int mCurrentFlash;

    @BindView(R.id.camera)
    CameraKitView cameraKitView;
    @BindView(R.id.imgFlash)
    ImageView imgFlash;
    @BindView(R.id.imgCapture)
    ImageView imgCapture;
    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;
    @BindView(R.id.relativeBottom)
    RelativeLayout relativeBottom;

    @Inject
    ISettingsRepository repository;
    //endregion
    private Vibrator myVib;
    /**
     * Shutter click player, released in onDestroy.
     */
    private MediaActionSound shutterSound;
    @Override
    protected void injectView() {
        // Fills the @Inject field from the application-wide component.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        shutterSound = new MediaActionSound();
        setContentView(R.layout.activity_photo_capture);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set, and manageButton below uses those bound fields.
        ButterKnife.bind(this);

        // Buttons start disabled so nothing can reach the camera before permissions are granted;
        // requirePermission enables them again.
        manageButton(false);
    }

    private void manageButton(boolean isEnable) {
        imgFlash.setEnabled(isEnable);
        imgSwitch.setEnabled(isEnable);
        imgCapture.setEnabled(isEnable);
    }

    /**
     * requestEachCombined emits one result for all three permissions. It is granted only when all
     * are granted, and it has the rationale flag when any denied permission can still be asked
     * for. Any other result means a permanent denial.
     */
    private void requirePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        manageButton(true);
                        // The camera view is started here rather than directly in onStart, so it
                        // runs only once access is granted.
                        cameraKitView.onStart();
                    } else if (permission.shouldShowRequestPermissionRationale) {


                        // The Allow action calls requirePermission again, which shows the system
                        // permission dialog once more.
                        Snackbar snackbar = Utils.showSnackBar(
                                findViewById(android.R.id.content),
                                getString(R.string.camera_permission_confirmation),
                                Snackbar.LENGTH_LONG)
                                .setAction(R.string.allow, v -> requirePermission());
                        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                        // Allows up to five lines so the longer permission message is not cut
                        // short.
                        tv.setMaxLines(5);
                        snackbar.show();

                    } else {

                        Snackbar snackbar = Utils.showSnackBar(
                                findViewById(android.R.id.content),
                                getResources().getString(R.string.must_approve_permission),
                                Snackbar.LENGTH_LONG)
                                .setAction(R.string.settings, v -> {
                                    // After a permanent denial, only the user can restore access,
                                    // through this app's system details page, which is opened by
                                    // package name.
                                    startActivity(new Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse(
                                                    "package:" + getPackageName())));
                                });
                        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                        tv.setMaxLines(5);
                        snackbar.show();

                    }
                });
    }

    //region onClick
    @OnClick({ R.id.imgCapture, R.id.imgFlash, R.id.imgSwitch })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCapture:
                // vibrate(50) gives a 50 ms haptic pulse; every button press does the same.
                myVib.vibrate(50);
                shutterSound.play(MediaActionSound.SHUTTER_CLICK);
                // Capture is asynchronous; the activity finishes only from inside the callback,
                // once the file is written.
                captureImage();
                break;
            case R.id.imgFlash:
                myVib.vibrate(50);
                if (cameraKitView != null) {
                    // Worked example: from index 2 the modulo wraps to 0, so taps cycle 0, 1, 2,
                    // 0, and the toast, icon and camera mode always move together.
                    mCurrentFlash = (mCurrentFlash + 1) % FLASH_OPTIONS.length;
                    Utils.showToast(this,getString(FLASH_TITLES[mCurrentFlash]));
                    imgFlash.setImageResource(FLASH_ICONS[mCurrentFlash]);
                    cameraKitView.setFlash(FLASH_OPTIONS[mCurrentFlash]);
                }
                break;
            case R.id.imgSwitch:
                myVib.vibrate(50);
                if (cameraKitView != null) {
                    // The current facing is read on every tap, so the toggle follows the camera's
                    // actual state rather than a stored flag.
                    int facing = cameraKitView.getFacing();
                    // 1 is the front camera, anything else switches to it
                    cameraKitView.setFacing(
                            facing != 1 ? 1 : 0);
                }
                break;
        }
    }
    //endregion

    private void captureImage() {
        cameraKitView.captureImage((cameraKitView1, callbackImage) -> {

            // Uses the first app-specific external cache directory that is returned.
            File storageDir = ContextCompat.getExternalCacheDirs(this)[0];
            File imageDir = new File(storageDir, "Images");
            // mkdirs creates the Images folder and any missing parents on the first capture; if it
            // fails, opening the stream throws an IOException that the catch below handles.
            if (!imageDir.exists())
                imageDir.mkdirs();

            // The timestamp has one-second precision, so two captures within the same second get
            // the same name and the later one overwrites the earlier.
            File imgFile = new File(imageDir,
                    "IMG_" + new DateTime().toString("yyyy_MM_dd_HH_mm_ss") + ".jpg");
            try {
                FileOutputStream fos = new FileOutputStream(imgFile.getPath());
                try {
                    fos.write(callbackImage);
                } finally {
                    fos.close();
                }

                // The result is set only after the write and close succeed, so the caller gets a
                // path only to a completely written file.
                Intent intent = new Intent();
                intent.putExtra("filename", imgFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            } catch (IOException e) {
                // On failure the error is logged and the activity stays open with no result set.
                Log.e("PhotoCaptureActivity", "Could not write captured image", e);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Asking in onStart checks the permissions again each time the activity becomes visible,
        // for example after coming back from the settings page.
        requirePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraKitView.onResume();
    }

    @Override
    protected void onPause() {
        // The camera is paused and stopped before the superclass calls, the reverse of the resume
        // and start order.
        cameraKitView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        cameraKitView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees MediaActionSound's resources; the player must not be used after this.
        shutterSound.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so CameraKitView also learns the outcome of permission requests.
        cameraKitView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Shows a previously captured stool photo and lets the user either continue to the questionnaire
 * or retake the photo. The StoolModel passed under the "bundle" argument supplies the starting
 * file path. A retake goes through a storage permission request, the camera activity and a UCrop
 * crop step, and the cropped file becomes mFile. Pressing next copies mFile's path into the model
 * and pushes a questionnaire fragment that carries it.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolModel;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class StoolImageRetakeFragment extends BaseFragment {

    /**
     * Request code for PhotoCaptureActivity results; crop results come back under
     * UCrop.REQUEST_CROP instead.
     */
    private static final int REQUEST_CODE_CHOOSE = 1112;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.imgDisplay)
    ImageView imgDisplay;
    @BindView(R.id.btnRetake)
    AppCompatButton btnRetake;
    @BindView(R.id.btnNext)
    AppCompatButton btnNext;
    private Unbinder unbinder;
    /**
     * Image currently on screen; showImage sets it, and it supplies the path handed on when next
     * is pressed.
     */
    private File mFile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stool_retake, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StoolModel model = getArguments().getParcelable("bundle");
        // An empty file path in the model leaves mFile null, and no image is loaded.
        if (!TextUtils.isEmpty(model.getFilePath())) {
            mFile = new File(model.getFilePath());
            showImage(mFile);
        }
    }

    @Override
    protected void injectView() {

    }

    @OnClick({
            R.id.btnNext,
            R.id.btnRetake
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                StoolQuestionnaireFragment fragment = new StoolQuestionnaireFragment();
                // The model is read back from the arguments and its path is overwritten with the
                // current image, so a retaken photo replaces the original path before the
                // questionnaire sees it.
                StoolModel model = getArguments().getParcelable("bundle");
                if (mFile != null) {
                    model.setFilePath(mFile.getAbsolutePath());
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle", model);
                fragment.setArguments(bundle);
                mFragmentNavigation.pushFragment(fragment);
                break;

            case R.id.btnRetake:
                checkPermission();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two-stage result flow. A camera result's "filename" extra is sent to UCrop with the temp
        // image file as its destination, and the crop then reports back under UCrop.REQUEST_CROP,
        // whose output is displayed. A UCrop failure is shown as a snackbar.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("filename");
            UCrop.of(Uri.fromFile(new File(filePath)), Uri.fromFile(Utils.getTempImageFile(getContext())))
                    .start(getContext(), this);
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri selectedUri = UCrop.getOutput(data);
            showImage(new File(selectedUri.getPath()));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            showError(UCrop.getError(data).getMessage());
        }
    }

    public void showError(String message) {
        Utils.showSnackBar(container, message, Snackbar.LENGTH_SHORT).show();
    }

    private void showImage(File file) {
        mFile = file;

        // Caching is bypassed so that a path whose file has been rewritten, such as the crop
        // output, shows the new content and not an old bitmap.
        Picasso.get()
                .load(file)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imgDisplay);
    }

    private void checkPermission() {
        // requestEachCombined emits one result for both storage permissions: granted only if both
        // are granted, and marked for rationale if a denial may still be explained.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The previous temp image is deleted before the camera starts, so the new
                        // capture and crop do not begin from the old file.
                        Utils.deleteTempImage(Utils.getTempImageFile(getContext()).getAbsolutePath());
                        Intent intent = new Intent(getContext(), PhotoCaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // The snackbar's OK action runs the whole permission request again; the
                        // text may span up to five lines so the longer rationale is not cut off.
                        Snackbar snackbar = Utils.showSnackBar(container, getString(R.string.allow_storage_image_permission), Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok_uppercase, view -> checkPermission());
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are cleared here because the view hierarchy is gone while the fragment itself
        // may live on.
        unbinder.unbind();
    }
}

/*
 * Wires PhotoCaptureActivity's views for ButterKnife. The constructor finds each required view in
 * the source tree, casts it into the matching activity field and gives the flash, capture and
 * switch views a debouncing click listener that calls onClick. Those three clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears every field once and
 * throws if called again.
 */
package com.teltezo.claimit.presentation.imageupload.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camerakit.CameraKitView;
import com.teltezo.claimit.R;

public class PhotoCaptureActivity_ViewBinding implements Unbinder {
  private PhotoCaptureActivity target;

  private View imgFlashView;

  private View imgCaptureView;

  private View imgSwitchView;

  public PhotoCaptureActivity_ViewBinding(PhotoCaptureActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoCaptureActivity_ViewBinding(final PhotoCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.cameraKitView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraKitView'", CameraKitView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.imgFlash, "field 'imgFlash' and method 'onClick'");
    target.imgFlash = Utils.castView(view, R.id.imgFlash, "field 'imgFlash'", ImageView.class);
    imgFlashView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCapture, "field 'imgCapture' and method 'onClick'");
    target.imgCapture = Utils.castView(view, R.id.imgCapture, "field 'imgCapture'", ImageView.class);
    imgCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSwitch, "field 'imgSwitch' and method 'onClick'");
    target.imgSwitch = Utils.castView(view, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relativeBottom, "field 'relativeBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoCaptureActivity target = this.target;
    // target doubles as the bound flag: setting it to null below makes any second unbind throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraKitView = null;
    target.imgFlash = null;
    target.imgCapture = null;
    target.imgSwitch = null;
    target.relativeBottom = null;

    // Removing the listeners ends the views' references back to the activity through the anonymous
    // listener classes.
    imgFlashView.setOnClickListener(null);
    imgFlashView = null;
    imgCaptureView.setOnClickListener(null);
    imgCaptureView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
  }
}

/*
 * Finds the activity's four views by id and stores them in its fields, and unbind clears those
 * fields again.
 */
package com.teltezo.claimit.presentation.imageupload.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and the quoted
    // field name goes into that failure's message.
    target.imgDisplay = Utils.findRequiredViewAsType(source, R.id.imgDisplay, "field 'imgDisplay'", ImageView.class);
    target.linearPhoto = Utils.findRequiredViewAsType(source, R.id.linearPhoto, "field 'linearPhoto'", LinearLayout.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", AppCompatButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // unbind may run only once: the target is cleared first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDisplay = null;
    target.linearPhoto = null;
    target.mBtnSubmit = null;
    target.mToolbar = null;
  }
}

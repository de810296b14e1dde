/*
 * Binds ProfileFragment's three view fields from the fragment's root view. unbind clears them and
 * throws if called a second time.
 */
package com.teltezo.claimit.presentation.profile;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of a different type.
    target.profileView = Utils.findRequiredViewAsType(source, R.id.profileView, "field 'profileView'", ProfileView.class);
    target.changePasswordView = Utils.findRequiredViewAsType(source, R.id.changePasswordView, "field 'changePasswordView'", ChangePasswordView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileView = null;
    target.changePasswordView = null;
    target.viewFlipper = null;
  }
}

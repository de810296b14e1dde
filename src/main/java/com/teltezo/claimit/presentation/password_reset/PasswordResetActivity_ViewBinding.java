/*
 * Wires PasswordResetActivity's annotated fields and click handlers. The constructor looks up each
 * required view by id in the source view and assigns it to the activity's field. It also attaches
 * debounced listeners that call resetPasswordClick and loginNowClick, keeping both buttons so
 * unbind can detach them. unbind nulls every field and listener and may run only once.
 */
package com.teltezo.claimit.presentation.password_reset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  private PasswordResetActivity target;

  private View resetPasswordView;

  private View loginNowView;

  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    // With only the activity given, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'mRootCL'", CoordinatorLayout.class);
    target.mFlipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'mFlipper'", ViewFlipper.class);
    target.mEmailET = Utils.findRequiredViewAsType(source, R.id.emailET, "field 'mEmailET'", EditText.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetPasswordBTN, "method 'resetPasswordClick'");
    resetPasswordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap sends one reset
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginNowBTN, "method 'loginNowClick'");
    loginNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordResetActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRootCL = null;
    target.mFlipper = null;
    target.mEmailET = null;
    target.textView3 = null;

    // Listeners are removed so the buttons no longer hold references back to the activity.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    loginNowView.setOnClickListener(null);
    loginNowView = null;
  }
}

/*
 * Binds the change-password screen's widgets and click handlers to a ChangePasswordView, and
 * undoes that in unbind. The constructor looks up each view by id inside source and stores it in
 * the target's fields. It also attaches debouncing listeners to the save and cancel buttons.
 * unbind may then be called once, after which the target holds no view references.
 */
package com.teltezo.claimit.presentation.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ChangePasswordView_ViewBinding implements Unbinder {
  private ChangePasswordView target;

  private View btnSaveView;

  private View btnCancelView;

  public ChangePasswordView_ViewBinding(ChangePasswordView target) {
    // The target is its own source, so the ids are looked up among the ChangePasswordView's own
    // descendants.
    this(target, target);
  }

  public ChangePasswordView_ViewBinding(final ChangePasswordView target, View source) {
    this.target = target;

    View view;
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // The plain view is kept in btnSaveView so that unbind can remove its listener after the
    // target's field is cleared.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangePasswordView target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes' captured reference to the target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}

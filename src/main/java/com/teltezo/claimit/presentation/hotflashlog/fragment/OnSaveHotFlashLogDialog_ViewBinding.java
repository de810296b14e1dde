/*
 * Does the same wiring for OnSaveHotFlashLogDialog. The buttons with ids btnAdditional, btnReport
 * and btnRemind are found in the view inflated in onCreateView, assigned to the dialog's Button
 * fields, and routed to its onClick. unbind, called from onDestroyView, clears those fields and
 * detaches the listeners, and may run only once per binding.
 */
package com.teltezo.claimit.presentation.hotflashlog.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class OnSaveHotFlashLogDialog_ViewBinding implements Unbinder {
  private OnSaveHotFlashLogDialog target;

  private View view7f09005f;

  private View view7f090077;

  private View view7f090075;

  public OnSaveHotFlashLogDialog_ViewBinding(OnSaveHotFlashLogDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnAdditional, "field 'btnAdditionalHotFlash' and method 'onClick'");
    target.btnAdditionalHotFlash = Utils.castView(view, R.id.btnAdditional, "field 'btnAdditionalHotFlash'", Button.class);
    view7f09005f = view;
    // DebouncingOnClickListener ignores further taps that arrive in quick succession, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'btnReportHotFlash' and method 'onClick'");
    target.btnReportHotFlash = Utils.castView(view, R.id.btnReport, "field 'btnReportHotFlash'", Button.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemind, "field 'btnRemindHotFlash' and method 'onClick'");
    target.btnRemindHotFlash = Utils.castView(view, R.id.btnRemind, "field 'btnRemindHotFlash'", Button.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OnSaveHotFlashLogDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.btnAdditionalHotFlash = null;
    target.btnReportHotFlash = null;
    target.btnRemindHotFlash = null;

    // The listeners capture the dialog through the constructor's target parameter, so they must be
    // removed here; nulling this.target alone would leave each button holding the dialog.
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
